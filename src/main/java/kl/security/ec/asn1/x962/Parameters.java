/*
 * Offers the three alternatives of the X9.62 parameters choice: explicit ECParameters, a
 * named-curve OID, or a NULL for implicitlyCA. Each alternative is created up front and added in
 * that order. Callers fill the alternative they want through its getter.
 */
package kl.security.ec.asn1.x962;

import kl.security.asn1.Choice;
import kl.security.asn1.Null;
import kl.security.asn1.ObjectIdentifier;

/**
 * 用于表示椭圆曲线参数的 ASN.1 对象，它可以是明确给出椭圆曲线的各个参数，也可以仅仅标识出选取的曲线
 * <p>
 * 表示椭圆参数的封装
 */
public class Parameters extends Choice {
    private ECParameters ecParameters = new ECParameters();

    /**
     * 命名曲线对象标识号
     */
    private ObjectIdentifier namedCurve;

    /**
     * X9.62 中使用的椭圆曲线对象
     */
    private Null implicitlyCA;

    /**
     * 构造椭圆曲线参数
     */
    public Parameters() {
        super();
        // The order of the addComponent calls fixes the order of the alternatives within the
        // choice.
        this.addComponent(this.ecParameters);
        this.namedCurve = new ObjectIdentifier();
        this.addComponent(this.namedCurve);
        this.implicitlyCA = new Null();
        this.addComponent(this.implicitlyCA);
    }

    public Parameters(String identifier) {
        this();
        this.setIdentifier(identifier);
    }

    public ECParameters getEcParameters() {
        return ecParameters;
    }

    public ObjectIdentifier getNamedCurve() {
        return namedCurve;
    }

    public Null getImplicitlyCA() {
        return implicitlyCA;
    }
}
