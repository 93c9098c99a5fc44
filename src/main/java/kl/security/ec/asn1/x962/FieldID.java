/*
 * Describes the field as an algorithm OID followed by an open-typed parameters value. A listener
 * on the OID chooses the concrete parameter type once the OID has been decoded, so the parameters
 * that follow are read as an INTEGER. Only the prime-field OID is accepted; any other OID throws.
 * The prime constructor sets the same OID and supplies an INTEGER holding p directly.
 */
package kl.security.ec.asn1.x962;

import java.math.BigInteger;

import kl.security.asn1.Any;
import kl.security.asn1.AsnInteger;
import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;

/**
 * 选择椭圆曲线建立的域:一个描述域的算法和参数的对象
 */
public class FieldID extends Sequence {
    /**
     * 域的算法
     */
    private ObjectIdentifier mAlgorithm = new ObjectIdentifier("algorithm");

    /**
     * 域的参数
     */
    private Any mParameters;

    /**
     * 默认的构造函数
     */
    public FieldID() {
        super();
        this.addComponent(this.mAlgorithm);
        // 当前选用素数域
        mParameters = new Any("parameters");

        this.addComponent(this.mParameters);

        // The listener is registered in the constructor, so it is in place before any decode.
        // Because the OID comes first in the sequence, parameters receives its type before its own
        // bytes are reached.
        mAlgorithm.addDecodeListener(new DecodeListener() {

            public void objectDecoded(AsnObject asnObject) {
                FieldID.this.chooseParameters();
            }
        });
    }

    /**
     * 通过指定素数构造椭圆曲线域
     * 
     * @param p
     *            该椭圆曲线创建的域
     */
    public FieldID(BigInteger p) {
        this();

        mAlgorithm.copy(X9ObjectIdentifier.id_fieldType_prime_field);
        AsnInteger q = new AsnInteger();
        q.setValue(p);
        mParameters.setActual(q);
    }

    /**
     * @return 返回算法
     */
    public ObjectIdentifier getAlgorithm() {
        return this.mAlgorithm;
    }

    /**
     * @return 返回算法的参数
     */
    public Any getParameters() {
        return mParameters;
    }
    
    /**
     * 当算法参数为 ecFieldFp 时，mParameters 为 {@link AsnInteger}<br>
     * 
     * 进行选择算法的参数
     */
    public void chooseParameters() {
        if (this.mAlgorithm.equals(X9ObjectIdentifier.id_fieldType_prime_field)) {
            AsnInteger q = new AsnInteger();
            // A new, empty INTEGER becomes the actual type that decoding of the parameters then
            // fills.
            mParameters.setActual(q);
        } else {
            // Any field type other than prime makes decoding of this structure fail with an
            // unchecked exception.
            throw new RuntimeException("FieldID now only support prime_field");
        }
    }

}
