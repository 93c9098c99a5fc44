package kl.security.ec.asn1;

import java.math.BigInteger;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;

/**
 * ECDSA 产生的数字签名结构
 */
public class ECDSASignature extends Sequence {
	static{
		// Printed to standard output once, when the class is first loaded.
		System.out.println("20121031 fixed: ECDSASignature adjust to use AsnInteger.(03)");
	}
	/**
	 * r
	 */
	private AsnInteger m_r = new AsnInteger();

	/**
	 * s
	 */
	private AsnInteger m_s = new AsnInteger();

	/**
	 * 默认的构造函数
	 */
	public ECDSASignature() {
		// 只包含两个 BigInteger的序列
		this.addComponent(this.m_r);
		// Components encode in the order they are added, so r must be added before s to give
		// SEQUENCE { r, s }.
		this.addComponent(this.m_s);
	}

	/**
	 * 构造函数，指定对象的 identifier，便于在调试时识别
	 * 
	 * @param identifier
	 *            当前结构的识别名
	 */
	public ECDSASignature(String identifier) {
		this();
		this.setIdentifier(identifier);
	}

	/**
	 * 指定 r/s 的 BigInteger值，构造 ECDSASignature 对象
	 * 
	 * @param identifier
	 *            当前结构的识别名
	 * @param r
	 *            第一个整数，DSA 算法中称为 r
	 * @param s
	 *            第二个整数，DSA 算法中称为 s
	 */
	public ECDSASignature(String identifier, BigInteger r, BigInteger s) {
		this();
		this.setIdentifier(identifier);
		this.m_r.setValue(r);
		this.m_s.setValue(s);
	}

	/**
	 * 指定 r/s 的原始字节，构造 ECDSASignature 对象
	 * 
	 * @param identifier
	 *            当前结构的识别名
	 * @param r
	 *            第一个整数的二进制编码
	 * @param s
	 *            第二个整数的二进制编码
	 */
	public ECDSASignature(String identifier, byte[] r, byte[] s) {
		this();
		this.setIdentifier(identifier);
		// Sign 1 reads the bytes as unsigned, so a leading byte with its high bit set still gives
		// a positive r or s.
		this.m_r.setValue(new BigInteger(+1, r));
		this.m_s.setValue(new BigInteger(+1, s));
	}

	/**
	 * @return 返回第一个整数
	 */
	public AsnInteger getR() {
		// Returns the live component, so setting its value changes what this signature encodes.
		return this.m_r;
	}

	/**
	 * @return 返回第二个整数
	 */
	public AsnInteger getS() {
		return this.m_s;
	}

}
