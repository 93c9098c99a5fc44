package kl.security.pki.x509;

/**
 * The algorithm identifier of a symmetric (content or key encryption) cipher; its parameters are
 * usually the IV.
 */
public class SymmetricKeyAlgorithmIdentifier extends AlgorithmIdentifier {

    public SymmetricKeyAlgorithmIdentifier() {
        super();
    }

    public SymmetricKeyAlgorithmIdentifier(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
