/*
 * Reads an RSA public key blob laid out as algId and bitLen (4 bytes each), a 256-byte modulus and
 * a 4-byte exponent, 268 bytes in all. It turns these fields into an RSA key object.
 */
package kl.certdevice.bean;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import kl.security.provider.rsa.RSAPublicKeyImpl;
import kl.security.util.BlobUtil;

public class RSAPublicKeyBlob {
	private int algId;
	private int bitLen;
	private byte[] modulus = new byte[256];
	private byte[] publicExponent = new byte[4];
	
	public static RSAPublicKeyBlob valueOf(byte[] rpbb) {
		RSAPublicKeyBlob r = new RSAPublicKeyBlob();
		ByteBuffer b = ByteBuffer.wrap(rpbb);
		((Buffer) b).position(0);
		r.algId = BlobUtil.little2BigEndian(b.getInt());
		r.bitLen = BlobUtil.little2BigEndian(b.getInt());
		b.get(r.modulus);
		b.get(r.publicExponent);
		return r;
	}

	public int getAlgId() {
		return algId;
	}

	public void setAlgId(int algId) {
		this.algId = algId;
	}

	public int getBitLen() {
		return bitLen;
	}

	public void setBitLen(int bitLen) {
		this.bitLen = bitLen;
	}

	public byte[] getModulus() {
		return modulus;
	}

	public void setModulus(byte[] modulus) {
		this.modulus = modulus;
	}

	public byte[] getPublicExponent() {
		return publicExponent;
	}

	public void setPublicExponent(byte[] publicExponent) {
		this.publicExponent = publicExponent;
	}

	public RSAPublicKeyImpl toRSAPublicKey() {
        // Both arrays are read as unsigned big-endian magnitudes, so leading zero bytes drop out;
        // exponent bytes 00 01 00 01 give 65537. bitLen and algId are not used here.
        BigInteger m = new BigInteger(1, modulus);
        BigInteger e = new BigInteger(1, publicExponent);
        return new RSAPublicKeyImpl(m, e);
	}
}
