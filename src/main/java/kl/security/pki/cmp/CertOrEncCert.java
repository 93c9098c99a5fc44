/*
 * Holds either a plain certificate or an encrypted certificate as an ASN.1 choice. setCertificate
 * picks the certificate alternative and copies the value into it.
 */
package kl.security.pki.cmp;

import kl.security.asn1.Choice;
import kl.security.pki.crmf.EncryptedValue;
import kl.security.pki.x509.Certificate;

public class CertOrEncCert extends Choice
{
 private Certificate m_certificate=new Certificate("certificate");
 private EncryptedValue m_encryptedCert;


 public CertOrEncCert()
  {
   // The two alternatives get distinct tag numbers, 0 and 1, so a decoder can tell which one is
   // present.
   m_certificate.setTag(128,0,2,false);
   addComponent(m_certificate);

   m_encryptedCert=new EncryptedValue("encryptedCert");
   m_encryptedCert.setTag(128,1,2,false);
   addComponent(m_encryptedCert);
  }

 public CertOrEncCert(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }

 public void setCertificate(Certificate value)
  {
   // The alternative is chosen before the copy, so the choice encodes the certificate even if the
   // encrypted one was chosen earlier.
   setActual(m_certificate);
   m_certificate.copy(value);
  }

 public Certificate getCertificate()
  {
   return(m_certificate);
  }

 public EncryptedValue getEncryptedCert()
  {
   return(m_encryptedCert);
  }
}
