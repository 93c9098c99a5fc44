/*
 * Models the older certified key pair layout, in which the private key is an EncryptedValue
 * holding the key-encryption and content algorithms, the encrypted symmetric key and the encrypted
 * value. toNewCertifiedKeyPair turns it into a CertifiedKeyPair by wrapping those pieces in a
 * SignedAndEnvelopedData. Conversion copies the certificate and publication info as they are and
 * rebuilds the private key only when it was set. CertifiedKeyPair.toOldCertifiedKeyPair performs
 * the reverse mapping.
 */
package kl.security.pki.cmp;

import java.math.BigInteger;

import kl.security.asn1.Null;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;
import kl.security.pki.cms.IV;
import kl.security.pki.crmf.EncryptedValue;
import kl.security.pki.crmf.PKIPublicationInfo;
import kl.security.pki.pkcs1.Identifiers;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.pkcs7.SignedAndEnvelopedData;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.Name;
import kl.security.pki.x509.SymmetricKeyAlgorithmIdentifier;

public class CertifiedKeyPairOld extends Sequence
{
 private CertOrEncCert m_certOrEncCert;
 private EncryptedValue m_privateKey;
 private PKIPublicationInfo m_publicationInfo;


 public CertifiedKeyPairOld()
  {
   // Starts from an empty component list, so the three fields added below are the only components,
   // in this order.
   clearComponents();

   //create the certOrEncCert field within the sequence
   m_certOrEncCert=new CertOrEncCert("certOrEncCert");
   addComponent(m_certOrEncCert);

   m_privateKey=new EncryptedValue("privateKey");
   // Tags 0 and 1 on the private key and publication info keep the two fields apart on the wire.
   m_privateKey.setTag(128,0,2,true);
   addComponent(m_privateKey);

   m_publicationInfo=new PKIPublicationInfo("publicationInfo");
   m_publicationInfo.setTag(128,1,2,true);
   addComponent(m_publicationInfo);
  }

 public CertifiedKeyPairOld(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }

 public CertOrEncCert getCertOrEncCert()
  {
   return(m_certOrEncCert);
  }

 public EncryptedValue getPrivateKey()
  {
   return(m_privateKey);
  }

 public PKIPublicationInfo getPublicationInfo()
  {
   return(m_publicationInfo);
  }

 /**
  * Builds a new CertifiedKeyPair each time; this object is not changed.
  */
 public CertifiedKeyPair toNewCertifiedKeyPair()
  {
   CertifiedKeyPair newCertifiedKeyPair=new CertifiedKeyPair("CertifiedKeyPair");

   newCertifiedKeyPair.getCertOrEncCert().copy(m_certOrEncCert);
   newCertifiedKeyPair.getPublicationInfo().copy(m_publicationInfo);

   // A private key left at its default is skipped, so the new pair's private key keeps its own
   // default.
   if (!m_privateKey.isDefaultValue())
    {
     // The digest algorithm is fixed to SHA-1 and the IV is null, so the content algorithm
     // identifier gets NULL parameters; the encrypted key and value bytes are passed through
     // unchanged.
     SignedAndEnvelopedData envelopedData=makeSignedAndEnvelopedData(m_privateKey.getSymmAlg().getAlgorithm(),
                                                                     m_privateKey.getKeyAlg().getAlgorithm(),
                                                                     Identifiers.id_SHA1,
                                                                     null,
                                                                     (byte[])m_privateKey.getEncSymmKey().getValue(),
                                                                     (byte[])m_privateKey.getEncValue().getValue());
     newCertifiedKeyPair.getPrivateKey().copy(envelopedData);
    }

   return(newCertifiedKeyPair);
  }


 /**
  * Wraps an already encrypted key and content in an enveloped-data structure without encrypting
  * anything. The recipient is named by the fixed name CN=CA and serial number 1, and the digest
  * and key-encryption algorithm identifiers always carry NULL parameters.
  */
 private static SignedAndEnvelopedData makeSignedAndEnvelopedData(ObjectIdentifier symmKeyAlgID,
                                                                  ObjectIdentifier assymKeyAlgID,
                                                                  ObjectIdentifier digestAlgID,
                                                                  byte[] iv,
                                                                  byte[] encryptedKey,
                                                                  byte[] encryptedContent)
  {
   SignedAndEnvelopedData signedAndEnvelopedData=new SignedAndEnvelopedData();

   Name name=new Name();
   name.addRDNs("CN=CA");

   CertificateSerialNumber serialNumber=new CertificateSerialNumber();
   serialNumber.setValue(BigInteger.valueOf(1));

   SymmetricKeyAlgorithmIdentifier contentEncryptionAlgorithmIdentifier=new SymmetricKeyAlgorithmIdentifier();
   contentEncryptionAlgorithmIdentifier.getAlgorithm().setValue(symmKeyAlgID);

   // A null iv gives NULL parameters; otherwise the bytes are wrapped as an IV object.
   if (iv==null)
    contentEncryptionAlgorithmIdentifier.getParameters().setActual(new Null("Null"));
   else
    {
     IV ivObject=new IV("iv");
     ivObject.setValue(iv);
     contentEncryptionAlgorithmIdentifier.getParameters().setActual(ivObject);
    }

   DigestAlgorithmIdentifier digestAlgorithmIdentifier=new DigestAlgorithmIdentifier();
   digestAlgorithmIdentifier.getAlgorithm().setValue(digestAlgID);
   digestAlgorithmIdentifier.getParameters().setActual(new Null());

   AsymmetricKeyAlgorithmIdentifier keyEncryptionAlgorithmIdentifier=new AsymmetricKeyAlgorithmIdentifier();
   keyEncryptionAlgorithmIdentifier.getAlgorithm().setValue(assymKeyAlgID);
   keyEncryptionAlgorithmIdentifier.getParameters().setActual(new Null());

   // The last argument sets the content type to CMS enveloped data.
   signedAndEnvelopedData.setEncPrvKeyValue(name,
                                            serialNumber,
                                            keyEncryptionAlgorithmIdentifier,
                                            encryptedKey,
                                            digestAlgorithmIdentifier,
                                            contentEncryptionAlgorithmIdentifier,
                                            encryptedContent,
                                            kl.security.pki.cms.Identifiers.id_envelopedData);

   return(signedAndEnvelopedData);
  }
}
