/*
 * Int selectors 0 to 2 that name which part of a PKCS7 message to extract.
 */
package com.kl.saic.constant;

public class PKCS7InfoType {
    public static final int PKCS7_CERT_INFO = 0;             // 提取PKCS7消息中的证书链包数量
    public static final int PKCS7_ENCRYPT_DIGEST_DATA = 1;   // 提取PKCS7消息中的加密摘要/数据
    public static final int PKCS7_PLAIN_TEXT = 2;            // 提取PKCS7消息中的明文
}
