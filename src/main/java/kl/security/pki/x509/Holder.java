/*
 * SEQUENCE identifying a holder through three tagged components: the issuer and serial of a base
 * certificate, entity GeneralNames, and object digest information. The components use tag numbers
 * 0, 1 and 2. Each component's identifier string is its type name, not the field name that the
 * getters expose.
 */
package kl.security.pki.x509;

import kl.security.asn1.Sequence;

public class Holder extends Sequence
{

    private IssuerSerial m_baseCertificateID;
    private GeneralNames m_entityName;
    private ObjectDigestInfo m_objectDigestInfo;

    public Holder()
    {
        m_baseCertificateID = new IssuerSerial("IssuerSerial");
        m_baseCertificateID.setTag(128, 0x0, 0x1, true);
        addComponent(m_baseCertificateID);
        m_entityName = new GeneralNames("GeneralNames");
        m_entityName.setTag(128, 0x1, 0x1, true);
        addComponent(m_entityName);
        m_objectDigestInfo = new ObjectDigestInfo("ObjectDigestInfo");
        m_objectDigestInfo.setTag(128, 0x2, 0x1, true);
        addComponent(m_objectDigestInfo);
    }

    public Holder(String identifier)
    {
        this();
        setIdentifier(identifier);
    }

    public IssuerSerial getBaseCertificateID()
    {
        return m_baseCertificateID;
    }

    public GeneralNames getEntityName()
    {
        return m_entityName;
    }

    public ObjectDigestInfo getObjectDigestInfo()
    {
        return m_objectDigestInfo;
    }
}
