/*
 * Models a PKCS#10 certification request as an ASN.1 sequence of three parts: the request info,
 * the signature algorithm and the signature bit string. The nested CertificationRequestInfo holds
 * the version, subject name, subject public key info and attributes. The outer getters reach
 * straight into its private fields, which Java allows for an inner class. Callers therefore read
 * and fill the very objects that the sequence encodes and decodes.
 */
package kl.security.pki.pkcs10;

import java.math.BigInteger;

import kl.security.asn1.BitString;
import kl.security.asn1.Sequence;
import kl.security.pki.pkcs6.Attributes;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.Name;
import kl.security.pki.x509.SignatureAlgorithmIdentifier;
import kl.security.pki.x509.SubjectPublicKeyInfo;
import kl.security.pki.x509.Version;
import kl.security.pki.x520.Identifiers;

public class CertificationRequest extends Sequence {
   private CertificationRequestInfo m_certificationRequestInfo;
   private SignatureAlgorithmIdentifier m_signatureAlgorithm;
   private BitString m_signature;

   public CertificationRequest() {
      // CertificationRequestInfo is an inner class, so this instance is bound to the enclosing
      // request; each field object is created once and kept, which keeps the getters pointing at
      // the sequence's own components.
      m_certificationRequestInfo = new CertificationRequestInfo("certificationRequestInfo");
      addComponent(m_certificationRequestInfo);

      m_signatureAlgorithm = new SignatureAlgorithmIdentifier("signatureAlgorithm");
      addComponent(m_signatureAlgorithm);

      m_signature = new BitString("signature");
      addComponent(m_signature);
   }

   public CertificationRequest(String identifier) {
      this();
      setIdentifier(identifier);
   }

   /**
    * @return Version
    */
   public Version getVersion() {
      return m_certificationRequestInfo.m_version;
   }

   /**
    * @return Name
    */
   public Name getSubject() {
      return m_certificationRequestInfo.m_subject;
   }

   /**
    * @return SubjectPublicKeyInfo
    */
   public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
      return m_certificationRequestInfo.m_subjectPKInfo;
   }

   /**
    * A convenience method.
    * @return String
    */
   public String getSubjectCommonName() {
      Identifiers.touch();
      // Returns whatever the subject name yields for the commonName attribute; Identifiers.touch()
      // is run first on every call.
      return getSubject().getAttributeValue(Identifiers.commonName);
   }

   /**
    * @return CertificationRequestInfo
    */
   public CertificationRequestInfo getCertificationRequestInfo() {
      return m_certificationRequestInfo;
   }

   /**
    * @return kl.security.asn1.BitString
    */
   public BitString getSignature() {
      return m_signature;
   }

   /**
    * @return AlgorithmIdentifier
    */
   public AlgorithmIdentifier getSignatureAlgorithm() {
      return m_signatureAlgorithm;
   }

   /**
    * @return Attributes
    */
   public Attributes getAttributes() {
      return m_certificationRequestInfo.m_attributes;
   }

   public class CertificationRequestInfo extends Sequence {
      private Version m_version;
      private Name m_subject;
      private SubjectPublicKeyInfo m_subjectPKInfo;
      private Attributes m_attributes;

      public CertificationRequestInfo() {
         m_version = new Version("version");
         // A new request starts at version 0; decoding replaces this value with the one read from
         // the bytes.
         m_version.setValue(BigInteger.valueOf(0));
         addComponent(m_version);

         m_subject = new Name("subject");
         addComponent(m_subject);

         m_subjectPKInfo = new SubjectPublicKeyInfo("subjectPKInfo");
         addComponent(m_subjectPKInfo);

         m_attributes = new Attributes("attributes");
         // Attributes is re-tagged through setTag(128, 0, 1, false) before it is added, so it is
         // encoded and matched under that tag instead of its default one.
         m_attributes.setTag(128, 0, 1, false);
         addComponent(m_attributes);
      }

      public CertificationRequestInfo(String identifier) {
         this();
         setIdentifier(identifier);
      }
   }
}
