package kl.common.jni.utils;

/**
 * native方法的输出参数，value由native代码填写
 */
public class ReturnLong {
    private long value;

    public ReturnLong() {
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
