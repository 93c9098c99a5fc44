package kl.security.pki.x509;

import kl.security.asn1.AsnBoolean;
import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;

/**
 * (javabc X509) <br>
 * 功能：X.509基本限制 <br>
 * 说明：-
 * 
 */
// BasicConstraints ::= SEQUENCE {
// cA BOOLEAN DEFAULT FALSE,
// pathLenConstraint INTEGER (0..MAX) OPTIONAL }
public class BasicConstraints extends Sequence {
    private AsnBoolean m_cA;

    private AsnInteger m_pathLenConstraint;

    public BasicConstraints() {
	m_cA = new AsnBoolean("cA");
	addComponent(m_cA);

	m_pathLenConstraint = new AsnInteger("pathLenConstraint"); // Optional
	// pathLenConstraint may be absent. No 0..MAX range is set here.
	m_pathLenConstraint.setOptional(true);
	addComponent(m_pathLenConstraint);
    }

    public BasicConstraints(String identifier) {
	this();
	setIdentifier(identifier);
    }

    /**
     * Returns the live component, so setting its value changes what is encoded.
     */
    public AsnBoolean getCA() {
	return m_cA;
    }

    public AsnInteger getPathLenConstraint() {
	return m_pathLenConstraint;
    }
}
