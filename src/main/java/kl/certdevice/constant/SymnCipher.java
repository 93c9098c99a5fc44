/*
 * Maps each envelope cipher to a fixed id, 1 to 5 in declaration order, for the P7 engine.
 */
package kl.certdevice.constant;

/**
 * P7数字信封使用的对称算法
 */
public enum SymnCipher {
    AES_128_CBC(1), AES_192_CBC(2), AES_256_CBC(3), DES_EDE3_CBC(4), SM4_CBC(5);

    private final int id;

    SymnCipher(int id) {
        this.id = id;
    }

    /**
     * 传给 P7 引擎的算法编号
     */
    public int getId() {
        return id;
    }
}
