package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 ASN.1 structure that represents a Revoked Certificate:
 <pre>
 revokedCertificate SEQUENCE {
 userCertificate         CertificateSerialNumber,
 revocationDate          Time,
 crlEntryExtensions      Extensions OPTIONAL}
 </pre>
 */
public class RevokedCertificate
        extends Sequence
{
    /**
     * userCertificate
     */
    private CertificateSerialNumber m_userCertificate =
            new CertificateSerialNumber("certificateSerialNumber");

    /**
     * revocationDate
     */
    private Time m_revocationDate;

    /**
     * crlEntryExtensions
     */
    private Extensions m_crlEntryExtensions;

    /**
     Default constructor.
     */
    public RevokedCertificate()
    {
        // m_userCertificate comes from its field initializer. Components are added in definition
        // order: serial number, revocation date, extensions.
        super();

        addComponent(m_userCertificate);

        m_revocationDate = new Time("revocationDate");
        addComponent(m_revocationDate);

        m_crlEntryExtensions = new Extensions("crlEntryExtensions");
        // Marked optional so that an entry without crlEntryExtensions still encodes and decodes.
        m_crlEntryExtensions.setOptional(true);
        addComponent(m_crlEntryExtensions);
    }


    /**
     Constructor with identifier.

     @param ident Identifier
     */
    public RevokedCertificate(String ident)
    {
        this();
        setIdentifier(ident);
    }


    /**
     Accessor.
     */
    public Time getRevocationDate()
    {
        return m_revocationDate;
    }


    /**
     Accessor.
     */
    public CertificateSerialNumber getUserCertificate()
    {
        return m_userCertificate;
    }


    /**
     Accessor.
     */
    public Extensions getCrlEntryExtensions()
    {
        return m_crlEntryExtensions;
    }


}
