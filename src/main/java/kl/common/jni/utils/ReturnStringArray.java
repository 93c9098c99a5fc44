/*
 * Holds a fixed-length string array and gives callers their own copy of it.
 */
package kl.common.jni.utils;

public class ReturnStringArray {
    private String[] values;
    private int size;

    public ReturnStringArray(int size) {
        this.values = new String[size];
        this.size = size;
    }

    public String[] valuesWithCopy() {
        // A size of zero gives null, not an empty array, so callers must check for null.
        if (this.size < 1)
            return null;

        String[] cloneArr = new String[this.size];
        for (int i = 0; i < this.size; i++) {
            cloneArr[i] = this.values[i];
        }

        return cloneArr;
    }

    public int size() {
        return this.size;
    }
}
