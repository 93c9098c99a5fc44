/*
 * Converts an ECC ciphertext structure between a flat byte array and fields: two 64-byte
 * coordinates, a 32-byte hash, a length and the cipher bytes. valueOf parses the array and getByte
 * rebuilds it in the same layout.
 */
package kl.certdevice.bean;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kl.security.util.BlobUtil;

public class ECCCipherBlob {

	private byte[] xCoordinate = new byte[64]; // 椭圆曲线的公钥的x坐标
	private byte[] yCoordinate = new byte[64]; // 椭圆曲线的公钥的y坐标
	private byte[] hash = new byte[32]; // 杂凑值
	private int cipherLen; // 密文长度
	private byte[] cipher; // 密文数据

	/**
	 * Reads x at offset 0, y at 64, the hash at 128 and a 4-byte length at 160, then takes that
	 * many cipher bytes from 164. A 16-byte cipher needs at least 180 bytes, a shorter array
	 * throws BufferUnderflowException, and trailing bytes are ignored.
	 */
	public static ECCCipherBlob valueOf(byte[] cipherBlob) {
		ByteBuffer buffer = ByteBuffer.wrap(cipherBlob);
		((Buffer) buffer).position(0);
		ECCCipherBlob cbEntity = new ECCCipherBlob();
		buffer.get(cbEntity.xCoordinate);
		buffer.get(cbEntity.yCoordinate);
		buffer.get(cbEntity.hash);
		cbEntity.cipherLen = BlobUtil.little2BigEndian(buffer.getInt());
		cbEntity.cipher = new byte[cbEntity.cipherLen];
		buffer.get(cbEntity.cipher, 0, cbEntity.cipherLen);
		return cbEntity;
	}

	public byte[] getxCoordinate() {
		return xCoordinate;
	}

	public void setxCoordinate(byte[] xCoordinate) {
		this.xCoordinate = xCoordinate;
	}

	public byte[] getyCoordinate() {
		return yCoordinate;
	}

	public void setyCoordinate(byte[] yCoordinate) {
		this.yCoordinate = yCoordinate;
	}

	public byte[] getHash() {
		return hash;
	}

	public void setHash(byte[] hash) {
		this.hash = hash;
	}

	public int getCipherLen() {
		return cipherLen;
	}

	public void setCipherLen(int cipherLen) {
		this.cipherLen = cipherLen;
	}

	public byte[] getCipher() {
		return cipher;
	}

	public void setCipher(byte[] cipher) {
		this.cipher = cipher;
	}

	public byte[] getByte() {
	    // The length in the header comes from getCipherLen while the copy below uses
	    // cipher.length, so both must match for valueOf to read the result back.
	    byte[] ss = BlobUtil.intToByteArray(getCipherLen());
	    byte[] ss1 = BlobUtil.endianReverse(ss);
		byte[] b = new byte[64 * 2 + 32 + ss1.length + cipher.length];
		System.arraycopy(xCoordinate, 0, b, 0, xCoordinate.length);
		System.arraycopy(yCoordinate, 0, b, xCoordinate.length, yCoordinate.length);
		System.arraycopy(hash, 0, b, 64 * 2, 32);
		System.arraycopy(ss1, 0, b, 64 * 2 + 32, ss1.length);
		System.arraycopy(cipher, 0, b, 64 * 2 + 32 + ss1.length, cipher.length);
		return b;
	}
}
