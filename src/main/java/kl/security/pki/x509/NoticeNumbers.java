package kl.security.pki.x509;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.SequenceOf;

/**
 * Notice numbers - a sequence of integers
 *
 * <pre>
 * NoticeNumbers ::= SEQUENCE OF INTEGER
 * </pre>
 */
public class NoticeNumbers extends SequenceOf {
    /**
     * Default NoticeNumbers constructor.
     */
    public NoticeNumbers() {
        // Each element of the sequence is created as an AsnInteger.
        setComponentClass(AsnInteger.class);

        // The type places no lower bound on the number of INTEGERs.
        setMinimumSize(0);
    }

    /**
     * Default NoticeNumbers constructor.
     * @param identifier component identifier
     */
    public NoticeNumbers(String identifier) {
        this();

        setIdentifier(identifier);
    }
}
