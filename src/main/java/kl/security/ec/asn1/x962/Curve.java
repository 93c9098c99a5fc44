/*
 * Holds the curve coefficients a and b as fixed-length field elements, followed by an optional
 * seed bit string, in that order. The four-argument constructor converts a and b using the prime's
 * byte length. It then copies them into the component objects the sequence was built with, instead
 * of reassigning the fields, so the objects that were added stay the ones in the sequence.
 */
package kl.security.ec.asn1.x962;

import java.math.BigInteger;

import kl.security.asn1.BitString;
import kl.security.asn1.Sequence;

/**
 * 关于椭圆曲线的定义
 */
public class Curve extends Sequence {
    /**
     * 曲线的系数
     */
    private FieldElement m_a = new FieldElement();

    /**
     * 椭圆曲线方程的另一个系数
     */
    private FieldElement m_b;

    private BitString m_seed;

    public Curve() {
        addComponent(this.m_a);
        m_b = new FieldElement();
        this.addComponent(this.m_b);
        m_seed = new BitString();
        m_seed.setOptional(true);
        this.addComponent(this.m_seed);
    }


    /**
     * @param identifier 标识名
     */
    public Curve(String identifier) {
        this();
        this.setIdentifier(identifier);
    }

    public Curve(BigInteger prime, BigInteger a, BigInteger b, byte[] seed) {
        this();
        FieldElement paramA = new FieldElement(prime, a);
        // The fields are not reassigned here, because the sequence already holds references to the
        // objects created in the no-argument constructor.
        this.m_a.copy(paramA);
        FieldElement paramB = new FieldElement(prime, b);
        this.m_b.copy(paramB);
        this.m_seed.setValue(seed);
    }

    /**
     * @return 返回a
     */
    public FieldElement getA() {
        return this.m_a;
    }

    /**
     * @return 返回b
     */
    public FieldElement getB() {
        return this.m_b;
    }

    /**
     * @return 返回m_seed
     */
    public BitString getSeed() {
        return this.m_seed;
    }
}
