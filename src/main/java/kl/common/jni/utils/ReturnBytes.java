package kl.common.jni.utils;

/**
 * An out-parameter of a native call: the native side sets {@code value}.
 */
public class ReturnBytes {
    public byte[] value;

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
