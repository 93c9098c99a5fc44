package kl.common.jni.utils;

/**
 * An out-parameter of a native call: the native side sets {@code value}.
 */
public class ReturnBoolean {
    public boolean value;

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
