package kl.common.jni.utils;

/**
 * An out-parameter of a native call: the native side sets {@code value}.
 */
public class ReturnLong {
    public long value;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
