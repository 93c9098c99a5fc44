/*
 * Models explicit X9.62 curve parameters as a sequence of version, field ID, curve, base point,
 * order and an optional cofactor, added in that order. The detailed constructor fills every part
 * from a prime-field curve. It sets version 1, derives the field ID and the curve from the prime,
 * and encodes the base point uncompressed through X9Converter. It stores the order and the
 * cofactor as integers. decode does nothing beyond the sequence's own decoding.
 */
package kl.security.ec.asn1.x962;

import java.io.InputStream;
import java.math.BigInteger;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.DecodeException;
import kl.security.asn1.Sequence;

/**
 * <b>椭圆曲线参数对象</b>
 */
public class ECParameters extends Sequence {

    /**
     * 版本号
     */
    private AsnInteger version = new AsnInteger();

    /**
     * 域选择
     */
    private FieldID fieldID;

    private Curve curve;

    private ECPoint base;

    private AsnInteger order;

    private AsnInteger cofactor;

    /**
     * 构造函数，采用默认的版本号构造对象
     */
    public ECParameters() {
        super();
        addComponent(this.version);
        this.fieldID = new FieldID();
        addComponent(this.fieldID);
        this.curve = new Curve();
        addComponent(this.curve);
        this.base = new ECPoint();
        addComponent(this.base);
        this.order = new AsnInteger();
        addComponent(this.order);
        this.cofactor = new AsnInteger();
        // Of the components added here, only the cofactor is marked optional.
        this.cofactor.setOptional(true);
        addComponent(this.cofactor);
    }

    /**
     * 通过直接设置 Java 标准对象 ECParameterSpec 中的内容创建椭圆曲线参数
     * 
     * @param prime
     *            椭圆曲线域 Fp 中的素数 p
     * @param a
     *            椭圆曲线的参数
     * @param b
     *            椭圆曲线的参数
     * @param seed
     *            椭圆曲线参数的来源
     * @param order
     *            基点的阶
     * @param cofactor
     *            余因子
     * @param g
     *            椭圆曲线基点
     */
    public ECParameters(BigInteger prime, BigInteger a, BigInteger b, byte[] seed, BigInteger order, int cofactor,
            java.security.spec.ECPoint g) {
        this();
        this.version.setValue(BigInteger.valueOf(1));
        FieldID paramFieldID = new FieldID(prime);
        this.fieldID.copy(paramFieldID);
        Curve paramCurve = new Curve(prime, a, b, seed);
        this.curve.copy(paramCurve);
        // For a 256-bit prime this yields 65 bytes: 0x04, then a 32-byte x and a 32-byte y. If g
        // is the point at infinity, a one-byte zero array is stored instead.
        byte[] gEncoded = X9Converter.encodePoint(prime, g, false);
        this.base.setValue(gEncoded);
        this.order.setValue(order);
        // The int cofactor is widened to a BigInteger and set even when it is 1.
        this.cofactor.setValue(BigInteger.valueOf(cofactor));
    }

    /**
     * @return 返回m_version
     */
    public AsnInteger getVersion() {
        return this.version;
    }

    /**
     * @return 返回m_fieldID
     */
    public FieldID getFieldID() {
        return this.fieldID;
    }

    /**
     * @return 返回m_curve
     */
    public Curve getCurve() {
        return this.curve;
    }

    /**
     * @return 返回m_base
     */
    public ECPoint getBase() {
        return this.base;
    }

    /**
     * @return 返回m_order
     */
    public AsnInteger getOrder() {
        return this.order;
    }

    /**
     * @return 返回m_cofactor
     */
    public AsnInteger getCofactor() {
        return this.cofactor;
    }

    @Override
    public void decode(InputStream input) throws DecodeException {
        
        super.decode(input);
    }

}
