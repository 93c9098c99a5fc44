package kl.security.pki.x509;

import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeListener;
import kl.security.pki.cms.IV;
import kl.security.pki.cms.Identifiers;

/**
 * The algorithm identifier of a symmetric (content or key encryption) cipher. For the CBC ciphers
 * (DES, 3DES, AES-128, AES-256) the parameters are the IV, chosen as soon as the OID is decoded.
 */
public class SymmetricKeyAlgorithmIdentifier extends AlgorithmIdentifier {

    public SymmetricKeyAlgorithmIdentifier() {
        getAlgorithm().addDecodeListener(new DecodeListener() {
            public void objectDecoded(AsnObject object) {
                if (object.equals(Identifiers.des_cbc) || object.equals(Identifiers.des_ede3_cbc)
                        || object.equals(Identifiers.id_aes_128_cbc) || object.equals(Identifiers.id_aes_256_cbc))
                    getParameters().setActual(new IV("iv"));
            }
        });
    }

    public SymmetricKeyAlgorithmIdentifier(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
