/*
 * Holds an ECC signature in the SKF layout and converts it to an ECDSASignature; the setters store
 * the arrays as given, and each starts as 64 zero bytes.
 */
package kl.certdevice.bean;

import java.math.BigInteger;

import kl.security.ec.asn1.ECDSASignature;

/**
 * SKF ECC签名值结构：r、s 各64字节（右对齐）
 */
public class ECCSignatureBlob {
	private byte[] r = new byte[64];
	private byte[] s = new byte[64];

	public byte[] getR() {
		return r;
	}

	public void setR(byte[] r) {
		this.r = r;
	}

	public byte[] getS() {
		return s;
	}

	public void setS(byte[] s) {
		this.s = s;
	}

	public ECDSASignature toECDSASignature() {
		// Signum 1 reads each array as an unsigned big-endian number, so the zero bytes to the
		// left of a right-aligned 32-byte value do not change it.
		return new ECDSASignature("ECCSignatureBlob", new BigInteger(1, r), new BigInteger(1, s));
	}
}
