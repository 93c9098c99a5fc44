/*
 * Holds a byte buffer of fixed length and hands out copies only, so callers cannot change the
 * stored bytes. A negative size fails in the constructor.
 */
package kl.common.jni.utils;

/**
 * 该类中的数组不能直接访问。在使用该类的值的时候，
 * 需要调用valuesWithCopy()函数取得其中的值
 */
public class ReturnByteArray {
    private byte[] value;
    private int size;

    public ReturnByteArray(int size) {
        this.value = new byte[size];
        this.size = size;
    }

    public byte[] valuesWithCopy() {
        int nEleSize = size;
        byte[] cloneArr = new byte[nEleSize];
        // Copies exactly size bytes; a size of zero yields an empty array.
        System.arraycopy(this.value, 0, cloneArr, 0, nEleSize);
        return cloneArr;
    }

    public int size() {
        return size;
    }
}
