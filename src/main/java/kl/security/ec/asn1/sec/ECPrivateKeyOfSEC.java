/*
 * Builds the SEC1 ECPrivateKey sequence from four components, added in layout order: version,
 * privateKey, parameters under tag [0] and publicKey under tag [1]. Each component is exposed
 * through a getter so callers can fill it or read it. createInstace fills only the version, with
 * 1, and the private value, padded or cut to the byte length of the curve's field. The parameters
 * and publicKey components are left as the constructor built them.
 */
package kl.security.ec.asn1.sec;

import java.math.BigInteger;
import java.security.spec.EllipticCurve;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.BitString;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.ec.asn1.x962.Parameters;
import kl.security.ec.asn1.x962.X9Converter;

/**
 * <b>SEC1-C.4</b> 中私钥的编码
 * 
 * <pre>
 * ECPrivateKey ::= SEQUENCE {
 *   version        INTEGER { ecPrivkeyVer1(1) } (ecPrivkeyVer1),
 *   privateKey     OCTET STRING,
 *   parameters [0] Parameters OPTIONAL,
 *   publicKey  [1] BIT STRING OPTIONAL
 * }
 * </pre>
 * 
 */
public class ECPrivateKeyOfSEC extends Sequence {

    private AsnInteger version = new AsnInteger();
    private OctetString privateKey;
    private Parameters parameters;
    private BitString publicKey;

    /**
     * ecPrivkeyVer1 的构造函数
     */
    public ECPrivateKeyOfSEC() {
        super();
        addComponent(version);
        privateKey = new OctetString();
        addComponent(privateKey);
        parameters = new Parameters();
        // Gives parameters the context tag [0] of the SEC1 layout, which is explicit.
        parameters.setTag(0x80, 0x00, 2, true);
        addComponent(parameters);
        publicKey = new BitString();
        // Gives publicKey the explicit context tag [1].
        publicKey.setTag(0x80, 0x01, 2, true);
        addComponent(publicKey);
    }

    public ECPrivateKeyOfSEC(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public AsnInteger getVersion() {
        return version;
    }

    public OctetString getPrivateKey() {
        return privateKey;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public BitString getPublicKey() {
        return publicKey;
    }

    public static ECPrivateKeyOfSEC createInstace(EllipticCurve ellipticCurve, BigInteger privateValue) {
        ECPrivateKeyOfSEC rtn = new ECPrivateKeyOfSEC();
        // 1.版本号
        {
            rtn.getVersion().setValue(BigInteger.valueOf(1));
        }
        // 2.私钥的八进制编码
        {
            // Example: on a 256-bit field the length is 32. A private value whose toByteArray
            // gives 33 bytes, led by a 0x00 sign byte, loses that leading byte. A value that gives
            // 31 bytes gets one leading zero byte.
            byte[] privateKeyBytes = X9Converter.integerToBytes(privateValue, X9Converter.getByteLength(ellipticCurve));
            rtn.getPrivateKey().setValue(privateKeyBytes);
        }
        return rtn;
    }

    public static ECPrivateKeyOfSEC createInstace(EllipticCurve ellipticCurve, byte[] privateValue) {
        // The bytes are read as an unsigned magnitude, so a top bit of 1 does not make the value
        // negative. An empty array gives zero, which is then encoded as field-length zero bytes.
        return createInstace(ellipticCurve, new BigInteger(1, privateValue));
    }

}
