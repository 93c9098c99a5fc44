/*
 * Holds an elliptic-curve ciphertext as an ASN.1 SEQUENCE of X coordinate, Y coordinate, hash and
 * cipher bytes, and flattens it into one byte array. The constructor's addComponent order fixes
 * the field order of the encoded SEQUENCE.
 */
package kl.security.util;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;

public class SM2CipherStruct extends Sequence {

	@SuppressWarnings("unused")
	AsnInteger cipherLen;

	AsnInteger X;
	AsnInteger Y;

	OctetString hash;
	OctetString cipher;

	public SM2CipherStruct() {
		X = new AsnInteger("XCoordinate");
		addComponent(X);

		Y = new AsnInteger("YCoordinate");
		addComponent(Y);

		hash = new OctetString("HASH");
		addComponent(hash);

		cipher = new OctetString("Cipher");
		addComponent(cipher);
	}

	public AsnInteger getX() {
		return X;
	}

	public AsnInteger getY() {
		return Y;
	}

	public OctetString getHash() {
		return hash;
	}

	public OctetString getCipher() {
		return cipher;
	}

	/**
	 * 将ASN.1结构的密文转换为字节数组结构的密文
	 * 
	 * @return
	 * @throws Exception
	 */
	public byte[] toByteArray() throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The leading 0x04 byte marks an uncompressed point, with X and Y following in full.
		bos.write(0x04);

		// Each coordinate is requested at a fixed 32 bytes, since BigInteger.toByteArray may add a
		// sign byte or return fewer bytes for small values.
		byte[] x = BlobUtil.fixedSizeTrimOrPaddingZero(((BigInteger) X.getValue()).toByteArray(), 32);
		byte[] y = BlobUtil.fixedSizeTrimOrPaddingZero(((BigInteger) Y.getValue()).toByteArray(), 32);
		byte[] hash = (byte[]) this.hash.getValue();
		byte[] cipher = (byte[]) this.cipher.getValue();

		bos.write(x);
		bos.write(y);
		// Output order is 0x04, X, Y, cipher, then hash, unlike the SEQUENCE order; for 16 cipher
		// bytes and a 32-byte hash the result is 1+32+32+16+32 = 113 bytes.
		bos.write(cipher);
		bos.write(hash);

		return bos.toByteArray();
	}
}
