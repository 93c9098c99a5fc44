package kl.security.pki.pkcs12;

/**
 * Thrown when a PKCS#12 structure can't be built or read.
 */
public class PKIException extends Exception {

    public PKIException(String message) {
        super(message);
    }

    public PKIException(Throwable cause) {
        super(cause);
    }

    public PKIException(String message, Throwable cause) {
        super(message, cause);
    }
}
