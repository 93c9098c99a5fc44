package kl.certdevice.constant;

/**
 * P7数字信封使用的对称算法
 */
public enum SymnCipher {
    AES_128_CBC, AES_192_CBC, AES_256_CBC, DES_EDE3_CBC, SM4_CBC
}
