/*
 * A revocation-reason BIT STRING whose int constants are bit positions; getReason reports the
 * lowest-numbered bit that is set.
 */
package kl.security.pki.x509;

import kl.security.asn1.BitString;

public class ReasonFlags
        extends BitString {
	public static final int UNSPECIFIED = 0;
	public static final int KEYCOMPROMISE = 1;
	public static final int CACOMPROMISE = 2;
	public static final int AFFILIATIONCHANGED = 3;
	public static final int SUPERSEDED = 4;
	public static final int CESSATIONOFOPERATION = 5;
	public static final int CERTIFICATEHOLD = 6;
  	public static final int REMOVEFROMCRL = 8;
  	public static final int PRIVILEGEWITHDRAWN = 9;
  	public static final int AACOMPROMISE = 10;

	/**
     Default constructor.
     */
    public ReasonFlags()
    {

    }

    /**
     Constructor with identifier.

     @param ident Identifier
     */
    public ReasonFlags(String ident)
    {
        this();
        setIdentifier(ident);
    }

    /** Get reason for revocation
     *
     * @return reason
     */
    public int getReason() {

        // Scans upward from bit 0, so with bits 1 and 4 set the result is KEYCOMPROMISE (1).
        for(int x = 0; x < getBitCount(); x++) {
            if (getBit(x)) {
                return x;
            }
        }
        // No bits set also yields 0, the same result as a set bit 0.
        return UNSPECIFIED;
    }
}
