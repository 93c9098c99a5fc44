package kl.common.jni.utils;

/**
 * native方法的输出参数，value由native代码填写
 */
public class ReturnBoolean {
    private boolean value;

    public ReturnBoolean() {
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
