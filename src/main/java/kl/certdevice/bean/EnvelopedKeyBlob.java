/*
 * Parses a flat enveloped key structure into its parts: three 4-byte header values, a 64-byte
 * encrypted private key, an ECC public key blob and an ECC cipher blob. The last two are handed to
 * their own valueOf parsers.
 */
package kl.certdevice.bean;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kl.security.util.BlobUtil;

public class EnvelopedKeyBlob {
	/**
	 * These defaults apply only to objects built with new; valueOf overwrites all three header
	 * values.
	 */
	private int version = 1;
	private int ulSymmAlgID;
	private int ulBits = 256;
	private byte[] cbEncryptedPriKey = new byte[64];
	private ECCPublicKeyBlob pubKey;
	private ECCCipherBlob eCCCipherBlob;

	public static EnvelopedKeyBlob valueOf(byte[] envelopedKeyBlob) {
		ByteBuffer buffer = ByteBuffer.wrap(envelopedKeyBlob);
		((Buffer) buffer).position(0);
		EnvelopedKeyBlob ekEntity = new EnvelopedKeyBlob();
		ekEntity.version = BlobUtil.little2BigEndian(buffer.getInt());
		ekEntity.ulSymmAlgID = BlobUtil.little2BigEndian(buffer.getInt());
		ekEntity.ulBits = BlobUtil.little2BigEndian(buffer.getInt());
		buffer.get(ekEntity.cbEncryptedPriKey);
		// The header and encrypted key take 4+4+4+64 = 76 bytes, and the 132-byte public key blob
		// ends at 208. Everything after that is the cipher blob; for example a 404-byte input
		// leaves 196 bytes, enough for a 32-byte cipher. Shorter input throws
		// BufferUnderflowException.
		byte[] pubKeyBlob = new byte[(32 * 2 + 4 + 32 * 2)];
		buffer.get(pubKeyBlob);
		ekEntity.pubKey = ECCPublicKeyBlob.valueOf(pubKeyBlob);
		byte[] cipherBlob = new byte[envelopedKeyBlob.length - 4 - 4 - 4 - ekEntity.cbEncryptedPriKey.length - pubKeyBlob.length];
		buffer.get(cipherBlob);
		ekEntity.eCCCipherBlob = ECCCipherBlob.valueOf(cipherBlob);
		return ekEntity;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getUlSymmAlgID() {
		return ulSymmAlgID;
	}

	public void setUlSymmAlgID(int ulSymmAlgID) {
		this.ulSymmAlgID = ulSymmAlgID;
	}

	public int getUlBits() {
		return ulBits;
	}

	public void setUlBits(int ulBits) {
		this.ulBits = ulBits;
	}

	public byte[] getCbEncryptedPriKey() {
		return cbEncryptedPriKey;
	}

	public void setCbEncryptedPriKey(byte[] cbEncryptedPriKey) {
		this.cbEncryptedPriKey = cbEncryptedPriKey;
	}

	public ECCPublicKeyBlob getPubKey() {
		return pubKey;
	}

	public void setPubKey(ECCPublicKeyBlob pubKey) {
		this.pubKey = pubKey;
	}

	public ECCCipherBlob geteCCCipherBlob() {
		return eCCCipherBlob;
	}

	public void seteCCCipherBlob(ECCCipherBlob eCCCipherBlob) {
		this.eCCCipherBlob = eCCCipherBlob;
	}

}
