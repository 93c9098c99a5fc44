/*
 * Prefixes a hash with the fixed DER header for SHA1 or SHA256 to form a DigestInfo block.
 */
package kl.certdevice.util;

import org.apache.commons.lang3.ArrayUtils;

/**
 * PKCS#1 DigestInfo 编码：算法的 DER 前缀加上杂凑值
 */
public class DigestInfoUtil {
	private static final byte[] SHA1 = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00,
			0x04, 0x14};
	private static final byte[] SHA256 = {0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65,
			0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20};

	public static byte[] encodeASNDigestInfo(String digestName, byte[] hash) {
		// Names match ignoring case but must otherwise be exact, so "sha256" works while "SHA-256"
		// throws; the hash length is not checked against the algorithm.
		if ("SHA1".equalsIgnoreCase(digestName)) {
			return ArrayUtils.addAll(SHA1, hash);
		}
		if ("SHA256".equalsIgnoreCase(digestName)) {
			return ArrayUtils.addAll(SHA256, hash);
		}
		throw new IllegalArgumentException("unsupported digest " + digestName);
	}
}
