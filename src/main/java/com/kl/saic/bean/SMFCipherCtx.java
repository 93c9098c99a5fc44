/*
 * Holds one JCE Cipher; CheckKit treats a null cipher as invalid.
 */
package com.kl.saic.bean;

import javax.crypto.Cipher;

/**
 * 对称运算上下文
 */
public class SMFCipherCtx {
    public Cipher cipher;
}
