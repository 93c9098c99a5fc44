package kl.common.jni.utils;

/**
 * native方法的输出参数，value由native代码填写
 */
public class ReturnBytes {
    private byte[] value;

    public ReturnBytes() {
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
