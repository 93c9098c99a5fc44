/*
 * Models PKCS#12 MAC data: a sequence of a digest info holding the MAC, the MAC salt and an
 * iteration count. The four-argument constructor fills all three. It stores the salt and
 * iterations, then derives an HMAC key from the password through the PKCS#12 secret key factory
 * and key converter. It computes an HMAC-SHA1 over the raw content bytes of the given ContentInfo
 * and records SHA-1 with NULL parameters as the digest algorithm, together with the resulting
 * digest.
 */
package kl.security.pki.pkcs12;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;

import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Null;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.pkcs7.DigestInfo;
import kl.security.provider.mac.SHA1HMac;
import kl.security.provider.pbe.PBEPKCS12SecretKeyFactory;
import kl.security.provider.pbe.PKCS12KeyConvertor;

public class MacData extends Sequence {
   private DigestInfo mMac;
   private OctetString mMacSalt;
   private AsnInteger mIterations;

   public MacData() {
      mMac = new DigestInfo("mac");
      addComponent(mMac);

      mMacSalt = new OctetString("macSalt");
      addComponent(mMacSalt);

      mIterations = new AsnInteger("iterations");
      // The default of 1 follows the PKCS#12 definition of the iterations field.
      mIterations.setDefaultValue(new BigInteger("1"));
      addComponent(mIterations);
   }

   public MacData(String id) {
      this();
      setIdentifier(id);
   }

   public MacData(byte[] salt, 
                  int iterations, 
                  ContentInfo ci, 
                  char[] password) throws Exception 
   {
      // Builds the three components first so the setters below fill the objects held in the
      // sequence.
      this("macData");

      try {
         getMacSalt().setValue(salt);
         getIterations().setValue(AsnInteger.makeValue(iterations));

         PBEParameterSpec pbeSpec = new PBEParameterSpec(salt, iterations);
         PBEKeySpec keySpec = new PBEKeySpec(password);
         PBEPKCS12SecretKeyFactory factory = new PBEPKCS12SecretKeyFactory();
         // The converter is handed to SHA1HMac, which is then initialised with the password key
         // and the salt and iteration spec.
         PKCS12KeyConvertor convertor = new PKCS12KeyConvertor("SHA1", 0, 0);
         SHA1HMac hmac = new SHA1HMac(convertor);

         hmac.engineInit(factory.engineGenerateSecret(keySpec), pbeSpec);

         // The MAC covers the raw value of the ContentInfo's content, not its DER encoding, and
         // the cast requires that value to be a byte array.
         byte[] digestData = (byte[])ci.getContent().getActual().getValue();

         hmac.engineUpdate(digestData, 0, digestData.length);
         byte[] digest = hmac.engineDoFinal();

         DigestAlgorithmIdentifier dai = new DigestAlgorithmIdentifier();
         dai.getAlgorithm().setValue(kl.security.pki.pkcs1.Identifiers.id_SHA1);
         dai.getParameters().setActual(new Null("null"));
         // The digest algorithm is copied into the DigestInfo, and the computed HMAC is stored as
         // its digest.
         getMac().getDigestAlgorithm().copy(dai);
         getMac().getDigest().setValue(digest);
      }
      catch(InvalidAlgorithmParameterException iape) {
         throw new PKIException("MAC doesn't like the PBEParameterSpec", iape);
      }
      catch(Exception e) {
         throw new PKIException(e);
      }
   }

   public DigestInfo getMac() {
      return mMac;
   }

   public OctetString getMacSalt() {
      return mMacSalt;
   }

   public AsnInteger getIterations() {
      return mIterations;
   }
}
