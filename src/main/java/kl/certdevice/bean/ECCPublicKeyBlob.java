/*
 * Represents an ECC public key as a 4-byte bit length followed by 64-byte X and Y fields, 132
 * bytes in all. It parses and writes that blob and fills it from an encoded key object. It turns
 * the blob back into SM2 key objects by building an uncompressed point from the two fields.
 */
package kl.certdevice.bean;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kl.certdevice.provider.ProviderMgr;
import kl.security.ec.GbEcPublicKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.gb.Identifiers;
import kl.security.pki.x509.SubjectPublicKeyInfo;
import kl.security.util.BlobUtil;

public class ECCPublicKeyBlob {
	private int bitLen;
	private byte[] XCoordinate = new byte[64];
	private byte[] YCoordinate = new byte[64];

	public int getBitLen() {
		return bitLen;
	}

	public void setBitLen(int bitLen) {
		this.bitLen = bitLen;
	}

	public byte[] getxCoordinate() {
		return XCoordinate;
	}

	public void setxCoordinate(byte[] xCoordinate) {
		XCoordinate = xCoordinate;
	}

	public byte[] getyCoordinate() {
		return YCoordinate;
	}

	public void setyCoordinate(byte[] yCoordinate) {
		YCoordinate = yCoordinate;
	}

	public static ECCPublicKeyBlob valueOf(byte[] pubKeyBlob) {
		// Copies the input into a fresh buffer, so the blob does not share the caller's array;
		// input shorter than 132 bytes throws BufferUnderflowException.
		ByteBuffer buffer = ByteBuffer.allocate(pubKeyBlob.length);
		buffer.put(pubKeyBlob);
		((Buffer) buffer).position(0);
		ECCPublicKeyBlob pb = new ECCPublicKeyBlob();
		pb.bitLen = BlobUtil.little2BigEndian(buffer.getInt());
		buffer.get(pb.XCoordinate);
		buffer.get(pb.YCoordinate);
		return pb;
	}

	/**
	 * Takes the raw point from the key's SubjectPublicKeyInfo and skips its first byte. bitLen
	 * stays 128 unless the first registered provider has one of the listed names, which makes it
	 * 256; an empty provider array throws on index 0.
	 */
	public static ECCPublicKeyBlob valueOf(KoalEcPublicKey pub) throws Exception {
		ECCPublicKeyBlob pb = new ECCPublicKeyBlob();

		// 解析公钥信息
		SubjectPublicKeyInfo pki = new SubjectPublicKeyInfo();
		pki.decode(pub.getEncoded());
		ByteBuffer buffer = ByteBuffer.wrap((byte[]) pki.getPublicKeyValue());
		((Buffer) buffer).position(1); // 第一个字节是04标识
		pb.bitLen = 128;

		String name = ProviderMgr.getProviders()[0].getName();
		if (name.equals("LMTFv1.0") || name.equals("TYSimKeyv1.0") || name.equals("HaiSiv1.0") || name.equals("ZFSimKeyv1.0")) {
			pb.bitLen = 256;
		}
		
		if ((ProviderMgr.getProviders()[0]).getName().equals("LMTFv1.0")
				|| (ProviderMgr.getProviders()[0]).getName().equals("TYSimKeyv1.0")
				|| (ProviderMgr.getProviders()[0]).getName().equals("HaiSiv1.0")) {
			pb.bitLen = 256;
		}
		// 32 字节坐标存入 64 字节字段的后半部分
		buffer.get(pb.XCoordinate, 32, 32);
		buffer.get(pb.YCoordinate, 32, 32);
		return pb;
	}

	public byte[] toBlobBytes() {
		ByteBuffer buffer = ByteBuffer.allocate(4 + 64 + 64);
		buffer.putInt(BlobUtil.big2LittelEndian(bitLen));
		buffer.put(XCoordinate);
		buffer.put(YCoordinate);
		return buffer.array();
	}

	public KoalEcPublicKey toECPublicKey() throws Exception {
		// The buffer is 129 bytes: one prefix byte plus both full 64-byte fields, so any zero
		// bytes in their front halves go into the SM2 key as well.
		ByteBuffer buffer = ByteBuffer.allocate(129);
		buffer.put((byte) 4); // 未压缩点标识
		buffer.put(XCoordinate);
		buffer.put(YCoordinate);
		KoalEcPublicKey nakedKey = KoalEcPublicKey.createInstanceFromNakedKeyData(Identifiers.id_cn_gmj_algo_sm2, buffer.array());
		return nakedKey;
	}

	public GbEcPublicKey toGbEcPublicKey() throws Exception {
		// GbEcPublicKey.createInstance reads a SubjectPublicKeyInfo, not a naked point.
		return GbEcPublicKey.createInstance(toECPublicKey().getEncoded());
	}
}
