/*
 * Names the integer values of the CRL reason code as constants for an Enumerated value: 0 through
 * 6 and 8 through 10, with 7 having no constant, as the definition notes. The class adds only
 * constructors and these constants.
 */
package kl.security.pki.x509;

import kl.security.asn1.Enumerated;

/**
 * (javabc X509) <br>
 * 功能：X.509扩展项禁用代码 <br>
 * 说明：- <br>
 * 原文：-
 */
public class CRLReason extends Enumerated {
    // -- reasonCode ::= { CRLReason }
    //
    // CRLReason ::= ENUMERATED {
    public final static int CRLREASON_unspecified = 0;

    public final static int CRLREASON_keyCompromise = 1;

    public final static int CRLREASON_cACompromise = 2;

    public final static int CRLREASON_affiliationChanged = 3;

    public final static int CRLREASON_superseded = 4;

    public final static int CRLREASON_cessationOfOperation = 5;

    public final static int CRLREASON_certificateHold = 6;
    // -- value 7 is not used
    public final static int CRLREASON_removeFromCRL = 8;

    public final static int CRLREASON_privilegeWithdrawn = 9;

    public final static int CRLREASON_aACompromise = 10;

    // }
    /**
     * [构造]
     */
    public CRLReason() {
    }

    public CRLReason(String identifier) {
	this();
	setIdentifier(identifier);
    }
}
