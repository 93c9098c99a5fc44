/*
 * Models a certified key pair as an ASN.1 sequence. It holds the certificate or encrypted
 * certificate, a tagged private key carried as SignedAndEnvelopedData and tagged publication info.
 * toOldCertifiedKeyPair converts it to the layout of CertifiedKeyPairOld, in which the private key
 * is an EncryptedValue.
 */
package kl.security.pki.cmp;

import kl.security.asn1.Sequence;
import kl.security.pki.crmf.EncryptedValue;
import kl.security.pki.crmf.PKIPublicationInfo;
import kl.security.pki.pkcs7.RecipientInfo;
import kl.security.pki.pkcs7.SignedAndEnvelopedData;

public class CertifiedKeyPair extends Sequence
{
 private CertOrEncCert m_certOrEncCert=new CertOrEncCert("certOrEncCert");
 private SignedAndEnvelopedData m_envelopedData;
 private PKIPublicationInfo m_publicationInfo;


 public CertifiedKeyPair()
  {
   //add the certOrEncCert field to the sequence
   addComponent(m_certOrEncCert);

   m_envelopedData=new SignedAndEnvelopedData();
   // Tags 0 and 1 on the private key and publication info keep the two fields apart on the wire.
   m_envelopedData.setTag(128,0,2,true);
   addComponent(m_envelopedData);

   m_publicationInfo=new PKIPublicationInfo("publicationInfo");
   m_publicationInfo.setTag(128,1,2,true);
   addComponent(m_publicationInfo);
  }

 public CertifiedKeyPair(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }

 public CertOrEncCert getCertOrEncCert()
  {
   return(m_certOrEncCert);
  }

 public SignedAndEnvelopedData getPrivateKey()
  {
   return(m_envelopedData);
  }

 public PKIPublicationInfo getPublicationInfo()
  {
   return(m_publicationInfo);
  }


 /**
  * Builds a new CertifiedKeyPairOld each time; this object is not changed.
  */
 public CertifiedKeyPairOld toOldCertifiedKeyPair()
  {
   CertifiedKeyPairOld oldCertifiedKeyPair=new CertifiedKeyPairOld("CertifiedKeyPairOld");

   oldCertifiedKeyPair.getCertOrEncCert().copy(m_certOrEncCert);
   oldCertifiedKeyPair.getPublicationInfo().copy(m_publicationInfo);

   // An unset private key leaves the old EncryptedValue at its default.
   if (!m_envelopedData.isDefaultValue())
    {
     // Reads element 0 of the set form of the recipient infos, so at least one recipient must be
     // present there.
     RecipientInfo recipientInfo=(RecipientInfo)m_envelopedData.getRecipientInfos().getSetofRecipientInfos().getComponent(0);

     EncryptedValue emptyKey=oldCertifiedKeyPair.getPrivateKey();
     emptyKey.getKeyAlg().copy(recipientInfo.getKeyEncryptionAlgorithmIdentifier());
     emptyKey.getEncSymmKey().setValue(recipientInfo.getEncryptedKey().getValue());
     emptyKey.getSymmAlg().copy(m_envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm());
     emptyKey.getEncValue().setValue(m_envelopedData.getEncryptedContentInfo().getEncryptedContent().getValue());
    }

   return(oldCertifiedKeyPair);
  }
}
