/*
 * Holds one MessageDigest; CheckKit treats a null digest as invalid.
 */
package com.kl.saic.bean;

import java.security.MessageDigest;

/**
 * 摘要运算上下文
 */
public class SMFDigestCtx {
    public MessageDigest messageDigest;
}
