/*
 * SEQUENCE OF ESSCertID elements, declared with a minimum size of one.
 */
package kl.security.pki.ess;

import kl.security.asn1.SequenceOf;

/**
 * esscertIDs
 */
public class ESSCertIDs extends SequenceOf
{
	public ESSCertIDs()
	{
		setComponentClass(ESSCertID.class);
        setMinimumSize(1);
	}

    public ESSCertIDs(String id)
    {
        this();
        setIdentifier(id);
    }
}
