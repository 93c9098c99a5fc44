package kl.security.pki.x509;

import kl.security.asn1.SequenceOf;

/**
 ASN.1 structure that represents a SEQUENCE OF Revoked Certificate:
 <pre>
 revokedCertificates   SEQUENCE OF SEQUENCE  {
 userCertificate         CertificateSerialNumber,
 revocationDate          Time,
 crlEntryExtensions      Extensions OPTIONAL}
 </pre>
 */
public class RevokedCertificates
        extends SequenceOf
{
    /**
     Default constructor.
     */
    public RevokedCertificates()
    {
        super();
        setComponentClass(RevokedCertificate.class);
        // At least one entry is required, so an empty list is out of range for this type.
        setMinimumSize(1);
    }


    /**
     Constructor with an identifier.

     @param ident Identifier
     */
    public RevokedCertificates(String ident)
    {
        this();
        setIdentifier(ident);
    }
}
