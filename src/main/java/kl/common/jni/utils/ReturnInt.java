package kl.common.jni.utils;

/**
 * native方法的输出参数，value由native代码填写
 */
public class ReturnInt {
    private int value;

    public ReturnInt() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
