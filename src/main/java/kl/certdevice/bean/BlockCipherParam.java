/*
 * Holds the settings for a block cipher call: an IV buffer with its length, a padding type and a
 * feedback bit length. It also holds string pieces that join into algorithm names; for example
 * AES_CBC followed by PKCS5Padding gives "AES/CBC/PKCS5Padding".
 */
package kl.certdevice.bean;

/**
 * 块加密参数
 */
public class BlockCipherParam {
    /**
     * 初始化向量
     */
    private byte[] iv = new byte[32];
    /**
     * 初始化向量长度
     */
    private int ivLen;
    /**
     * 填充方式
     */
    private int paddingType;
    /**
     * 加解密反馈值的比特长度
     */
    private int feedBitLen;
    /**
     * 填充模式
     */
    public static final String Nopadding = "/NoPadding";
    /**
     * 填充模式
     */
    public static final String PKCS5Padding = "/PKCS5Padding";
    /**
     * 算法与工作模式
     */
    public static final String AES_ECB = "AES/ECB";
    /**
     * 算法与工作模式
     */
    public static final String AES_CBC = "AES/CBC";

    public byte[] getIv() {
        return iv;
    }

    /**
     * Stores the array as given and leaves ivLen unchanged, so callers set ivLen themselves; until
     * this is called, iv is 32 zero bytes.
     */
    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public int getIvLen() {
        return ivLen;
    }

    public void setIvLen(int ivLen) {
        this.ivLen = ivLen;
    }

    public int getPaddingType() {
        return paddingType;
    }

    public void setPaddingType(int paddingType) {
        this.paddingType = paddingType;
    }

    public int getFeedBitLen() {
        return feedBitLen;
    }

    public void setFeedBitLen(int feedBitLen) {
        this.feedBitLen = feedBitLen;
    }
}
