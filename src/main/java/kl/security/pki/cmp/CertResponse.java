/*
 * Represents one certificate response as an ASN.1 sequence of request id, status, an optional
 * certified key pair and optional response info, and converts it to and from an older layout. A
 * class-wide version setting picks the wire form for every instance: V1_0_X routes encoding and
 * decoding through kl.security.old.CertResponse, while V1_5_X or any other value uses this
 * sequence directly and falls back to the old layout when decoding fails. The new layout carries
 * the private key as a SignedAndEnvelopedData, the old one as an EncryptedValue, and the
 * conversions map one onto the other field by field.
 */
package kl.security.pki.cmp;

import java.math.BigInteger;

import kl.security.AsnVersion;
import kl.security.asn1.AsnInteger;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.EncodeException;
import kl.security.asn1.Null;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.cms.IV;
import kl.security.pki.crmf.EncryptedValue;
import kl.security.pki.pkcs1.Identifiers;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.pkcs7.RecipientInfo;
import kl.security.pki.pkcs7.RecipientInfos;
import kl.security.pki.pkcs7.SignedAndEnvelopedData;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.Name;
import kl.security.pki.x509.SymmetricKeyAlgorithmIdentifier;

public class CertResponse extends Sequence
{
 /**
  * Static, so changing it through setKoalAsnVersion switches the encode and decode path of every
  * CertResponse in the process at once, including instances already built.
  */
 private static AsnVersion m_koalAsnVersion=AsnVersion.V1_5_X;


 private AsnInteger m_certReqId=new AsnInteger("certReqId");
 private PKIStatusInfo m_status;
 private CertifiedKeyPair m_certifiedKeyPair;
 private OctetString m_rspInfo;


 public CertResponse()
  {
   addComponent(m_certReqId);

   m_status=new PKIStatusInfo("status");
   addComponent(m_status);

   m_certifiedKeyPair=new CertifiedKeyPair("certifiedKeyPair");
   m_certifiedKeyPair.setOptional(true);
   addComponent(m_certifiedKeyPair);

   m_rspInfo=new OctetString("rspInfo");
   m_rspInfo.setOptional(true);
   addComponent(m_rspInfo);
  }

 public CertResponse(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }

 public CertifiedKeyPair getCertifiedKeyPair()
  {
   return(m_certifiedKeyPair);
  }

 public AsnInteger getCertReqId()
  {
   return(m_certReqId);
  }

 public OctetString getRspInfo()
  {
   return(m_rspInfo);
  }

 public PKIStatusInfo getStatus()
  {
   return(m_status);
  }

 /**
  * Takes effect on the next makeContentsOctets or decode call of any instance; nothing is stored
  * per object.
  */
 public static void setKoalAsnVersion(AsnVersion koalAsnVersion)
  {
   m_koalAsnVersion=koalAsnVersion;
  }


 @Override
 public byte[] makeContentsOctets() throws EncodeException
  {
   switch(m_koalAsnVersion)
    {
     case V1_0_X:
      // The old-layout object is rebuilt on each call, and only its contents octets are returned.
      kl.security.old.CertResponse oldCertResponse=new kl.security.old.CertResponse("old.oldCertResponse");

      oldCertResponse.getCertReqId().copy(m_certReqId);
      oldCertResponse.getStatus().copy(m_status);
      oldCertResponse.getRspInfo().copy(m_rspInfo);

      oldCertResponse.getCertifiedKeyPairOld().getCertOrEncCert().copy(m_certifiedKeyPair.getCertOrEncCert());
      oldCertResponse.getCertifiedKeyPairOld().getPublicationInfo().copy(m_certifiedKeyPair.getPublicationInfo());

      // A private key field left at its default is not converted, so the old EncryptedValue also
      // stays at its default.
      if (!m_certifiedKeyPair.getPrivateKey().isDefaultValue())
       {
        SignedAndEnvelopedData envelopedData=m_certifiedKeyPair.getPrivateKey();

        RecipientInfos recipientInfos=envelopedData.getRecipientInfos();
        RecipientInfo recipientInfo;

        // Recipient infos may be held as a set or as a sequence; the set is used when it has any
        // element, otherwise element 0 of the sequence is taken.
        if (recipientInfos.getSetofRecipientInfos().getComponentCount()>0)
         recipientInfo=(RecipientInfo)recipientInfos.getSetofRecipientInfos().getComponent(0);
        else
         recipientInfo=(RecipientInfo)recipientInfos.getSeqenceofRecipientInfos().getComponent(0);

        // The old form keeps only the first recipient's key-encryption algorithm and encrypted key
        // plus the content algorithm and ciphertext; the recipient's issuer, serial number and the
        // digest algorithm are not carried over.
        EncryptedValue emptyKey=oldCertResponse.getCertifiedKeyPairOld().getPrivateKeyOld();
        emptyKey.getKeyAlg().copy(recipientInfo.getKeyEncryptionAlgorithmIdentifier());
        emptyKey.getEncSymmKey().setValue(recipientInfo.getEncryptedKey().getValue());
        emptyKey.getSymmAlg().copy(envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm());
        emptyKey.getEncValue().setValue(envelopedData.getEncryptedContentInfo().getEncryptedContent().getValue());
       }

      return(oldCertResponse.makeContentsOctets());

     case V1_5_X:
     default:
      // New layout: each component is encoded in order and the encodings are joined.
      return(catentateComponentEncodings(encodeComponents()));
    }
  }


 @Override
 public void decode(DecodeStream decodeStream) throws DecodeException
  {
   switch(m_koalAsnVersion)
    {
     case V1_0_X:
      {
       kl.security.old.CertResponse oldCertResponse=new kl.security.old.CertResponse("old.oldCertResponse");
       oldCertResponse.decode(decodeStream);
       parse(oldCertResponse);
       break;
      }

     case V1_5_X:
     default:
      // Saved so a failed attempt can restart reading from the start of this element.
      int position=decodeStream.getPosition();

      try
       {
        //attempt to decode as new format
        super.decode(decodeStream);
       }

      catch(DecodeException e)
       {
        //failed to decode as new format, so may be old format, try to decode as old format
        byte[] buffer=decodeStream.getBytes();
        // The old decoder gets a fresh array of every byte from the saved position to the end of
        // the buffer, since the stream may have moved on during the failed attempt.
        byte[] oldFormatBuffer=new byte[buffer.length-position];
        System.arraycopy(buffer,position,oldFormatBuffer,0,oldFormatBuffer.length);

        kl.security.old.CertResponse oldCertResponse=new kl.security.old.CertResponse("old.oldCertResponse");
        oldCertResponse.decode(oldFormatBuffer);

        byte[] oldCertResponseBuffer=null;

        try
         {
          // Re-encoding the decoded old object yields its length, which tells how many bytes the
          // old element took up in the stream.
          oldCertResponseBuffer=oldCertResponse.encode();
         }

        catch(EncodeException encodeException)
         {
         }

        // skip takes a distance from the current position: with position 10, a 50-byte old
        // encoding and the stream left at 30, this skips 30 and lands at 60, just past the
        // element.
        decodeStream.skip(position+oldCertResponseBuffer.length-decodeStream.getPosition());

        parse(oldCertResponse);
       }
      break;
    }
  }

 /**
  * decode without old version compatibility.
  *
  * @param decodeStream to read info from
  * @throws DecodeException if failed on decoding.
  */
 public void standDecode(DecodeStream decodeStream) throws DecodeException
  {
   // Also ignores the setKoalAsnVersion setting entirely.
   super.decode(decodeStream);
  }


 /**
  * Copies every field of an old-layout response into this one; the private key is rebuilt as a
  * SignedAndEnvelopedData only when the old EncryptedValue is not at its default, otherwise this
  * object's private key field is left unchanged.
  */
 private void parse(kl.security.old.CertResponse oldCertResponse)
  {
   m_certReqId.copy(oldCertResponse.getCertReqId());
   m_status.copy(oldCertResponse.getStatus());
   m_rspInfo.copy(oldCertResponse.getRspInfo());

   m_certifiedKeyPair.getCertOrEncCert().copy(oldCertResponse.getCertifiedKeyPairOld().getCertOrEncCert());
   m_certifiedKeyPair.getPublicationInfo().copy(oldCertResponse.getCertifiedKeyPairOld().getPublicationInfo());

   EncryptedValue encryptedValue=oldCertResponse.getCertifiedKeyPairOld().getPrivateKeyOld();
   if (!encryptedValue.isDefaultValue())
    {
     // The digest algorithm is fixed to SHA-1 and no IV is passed, so the content algorithm gets
     // NULL parameters.
     SignedAndEnvelopedData envelopedData=makeSignedAndEnvelopedData(encryptedValue.getSymmAlg().getAlgorithm(),
                                                                     encryptedValue.getKeyAlg().getAlgorithm(),
                                                                     Identifiers.id_SHA1,
                                                                     null,
                                                                     (byte[])encryptedValue.getEncSymmKey().getValue(),
                                                                     (byte[])encryptedValue.getEncValue().getValue());
     m_certifiedKeyPair.getPrivateKey().copy(envelopedData);
    }
  }

 /**
  * Wraps an already encrypted key and content in an enveloped-data structure; nothing is encrypted
  * here. The recipient is named by the fixed name CN=CA and serial number 1, and the digest and
  * key-encryption identifiers always carry NULL parameters.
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
