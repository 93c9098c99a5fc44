package kl.common.jni.utils;

/**
 * An out-parameter of a native call: the native side sets {@code value}.
 */
public class ReturnInt {
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
