/*
 * Wraps a PKCS#7 ContentInfo of type encryptedData, together with the EncryptedData inside it, and
 * encrypts or decrypts its content with password-based encryption through the JCE. The two fields
 * are kept in step: the no-argument constructor builds both and links them, while the ContentInfo
 * constructor and decode take the EncryptedData out of a given or decoded ContentInfo. setData
 * stores the salt and iteration count as PKCS12PBEParams in the algorithm parameters and the
 * ciphertext in the encrypted content. getData reads those same fields back to rebuild the key and
 * decrypt. setCert wraps a certificate in a cert bag inside SafeContents and encrypts that
 * encoding.
 */
package kl.security.pki.pkcs12;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.DecodeException;
import kl.security.asn1.EncodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.TypeMapper;
import kl.security.pki.pkcs7.ContentEncryptionAlgorithmIdentifier;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.ContentType;
import kl.security.pki.pkcs7.EncryptedContentInfo;
import kl.security.pki.pkcs7.EncryptedData;
import kl.security.pki.pkcs9.FriendlyName;
import kl.security.pki.pkcs9.LocalKeyId;
import kl.security.pki.x509.Certificate;

/**
 * The EncryptedDataContentInfo class provides the contentType
 * to hold EncryptedData objects in a PKCS number 12 file or
 * EncryptedContent in an EncryptedData object in other file types.
 *
*/
public class EncryptedDataContentInfo {   
   private EncryptedData mEncryptedData;   
   private ContentInfo mContentInfo;

   /**
    * Iteration count used by the two-argument setData.
    */
   private static final int DEFAULT_ITERATION_COUNT = 2000;
   /**
    * Algorithm used by the two-argument setData; setCert uses its own.
    */
   private static final ObjectIdentifier KEY_ALGORITHM = Identifiers.pbeWithSHAAnd3_KeyTripleDES_CBC;
   
   public EncryptedDataContentInfo() {
      mEncryptedData = new EncryptedData("encryptedData");
      // A newly built EncryptedData is version 0 and its inner content type is data; setData
      // copies the data type again on each call.
      mEncryptedData.getVersion().setValue(AsnInteger.makeValue(0));
      mEncryptedData.getEncryptedContentInfo().getContentType().setValue(kl.security.pki.pkcs7.Identifiers.data.getValue());

      mContentInfo = new ContentInfo("contentInfo");
      // The outer ContentInfo is marked encryptedData and holds mEncryptedData as its content, so
      // encode() emits the EncryptedData through it.
      mContentInfo.getContentType().copy(kl.security.pki.pkcs7.Identifiers.encryptedData);
      mContentInfo.getContent().setActual(mEncryptedData);
   }

   /**
    * Wraps an existing PKCS#7 ContentInfo holding EncryptedData.
    *
    * @param ci the ContentInfo underlying this class.
    */
   public EncryptedDataContentInfo(ContentInfo ci) {
      mContentInfo = ci;
      // The content must already be an EncryptedData or the cast throws; unlike decode, the
      // content type is not checked here.
      mEncryptedData = (EncryptedData)mContentInfo.getContent().getActual();
   }

   public void setData(byte[] data, char[] password) throws EncodeException {
      setData(data, password, DEFAULT_ITERATION_COUNT, KEY_ALGORITHM);
   }

    /**
    * Encrypts the data into this EncryptedData object using a random salt.
    *
    * @param data the data to be encrypted.
    * @param password the password to derive the key from.
    * @param iterationCount the PBE iteration count.
    * @param algorithm the algorithm to use to encrypt the
    *        contents of the EncryptedData object.
    * @throws EncodeException if the data cannot be encrypted.
    */
   public void setData(byte[] data,
                       char[] password,
                       int iterationCount,
                       ObjectIdentifier algorithm) throws EncodeException {

      // A fresh 20-byte random salt is drawn on each call, so encrypting the same data with the
      // same password twice gives different ciphertext.
      SecureRandom random = new SecureRandom();
      byte[] salt = new byte[20];
      random.nextBytes(salt);
      setData(data, password, iterationCount, salt, algorithm);
   }

   public void setData(byte[] data,
                       char[] password,
                       int iterationCount,
                       byte[] salt,
                       ObjectIdentifier algorithm) throws EncodeException {
      // Writes into the existing EncryptedContentInfo, replacing the algorithm, parameters and
      // ciphertext of any earlier call.
      EncryptedContentInfo eci = mEncryptedData.getEncryptedContentInfo();
      eci.getContentType().copy(kl.security.pki.pkcs7.Identifiers.data);

      // Salt and iterations are stored in the ASN.1 parameters so getData can read back exactly
      // the values used here.
      PKCS12PBEParams p12pbep = new PKCS12PBEParams("PKCS12PBEParams");
      p12pbep.getSalt().setValue(salt);
      p12pbep.getIterations().setValue(AsnInteger.makeValue(iterationCount));

      ContentEncryptionAlgorithmIdentifier eAlgid = eci.getContentEncryptionAlgorithm();
      eAlgid.getParameters().setActual(p12pbep);

      try {
         // The string form of the object identifier is the name looked up for both
         // SecretKeyFactory and Cipher, so a provider must register the algorithm under that name.
         String algId = algorithm.toString();
         eAlgid.getAlgorithm().copy(algorithm);

         SecretKeyFactory keyfact = SecretKeyFactory.getInstance(algId);
         // The key is made from the password alone; salt and iteration count enter through the
         // PBEParameterSpec at cipher init.
         SecretKey password_key = keyfact.generateSecret(new PBEKeySpec(password));
         PBEParameterSpec pbeparm = new PBEParameterSpec(salt, iterationCount);

         Cipher encrypt = Cipher.getInstance(algId);
         encrypt.init(Cipher.ENCRYPT_MODE, password_key, pbeparm);

         // The whole input is encrypted in one doFinal call, and the ciphertext replaces the
         // encrypted content value.
         byte[] encryptedBytes = encrypt.doFinal(data);
         eci.getEncryptedContent().setValue(encryptedBytes);
      }
      catch(NoSuchAlgorithmException nae) {
         throw new EncodeException("Could not find necessary algorithm - " + algorithm, nae);
      }
      catch(InvalidKeySpecException ike) {
         throw new EncodeException("Problem with SecretKeyFactory", ike);
      }
      catch(InvalidKeyException iek) {
         throw new EncodeException("Key generated by SecretKeyFactory is not compatible with Cipher", iek);
      }
      catch(IllegalBlockSizeException ibe) {
         throw new EncodeException("Problem with padding in cipher", ibe);
      }
      catch(NoSuchPaddingException npe) {
         throw new EncodeException("Unable to find PKCS5Padding", npe);
      }
      catch(InvalidAlgorithmParameterException iape) {
         throw new EncodeException("Cipher doesn't want to play with PBEParameterSpec", iape);
      }
      catch(BadPaddingException bpe) {
         throw new EncodeException("Problem with padding in cipher", bpe);
      }
      catch(Exception e) {
         throw new EncodeException(e);
      }
   }

   public void setCert(Certificate cert,
                       char[] password,
                       int iterationCount,
                       byte salt[],
                       String friendlyName) throws PKIException, EncodeException
   {
      // Certificates are always encrypted with this algorithm here, whatever the default of
      // setData is.
      ObjectIdentifier certAlg = Identifiers.pbewithSHAAnd40BitRC2_CBC;
      try {
         OctetString oos = new OctetString("certOctetString");
         // The certificate's encoding goes into an octet string that becomes the cert bag value
         // under the x509Certificate id.
         oos.setValue(cert.encode());

         CertBag bag = new CertBag("certBag");
         bag.getCertId().copy(Identifiers.x509Certificate);
         bag.getCertValue().setActual(oos);

         SafeBag sb = new SafeBag("safeBag");
         sb.getBagId().copy(Identifiers.certBag);
         sb.getBagValue().setActual(bag);

         FriendlyName fn = new FriendlyName("friendlyName");
         fn.setValue(friendlyName);
         sb.addAttribute(kl.security.pki.pkcs9.Identifiers.friendlyName, fn);

         // The local key id is built from the certificate and attached to the bag beside the
         // friendly name.
         LocalKeyId lki = new LocalKeyId(cert);
         sb.addAttribute(kl.security.pki.pkcs9.Identifiers.localKeyId, lki);

         SafeContents sc = new SafeContents("safeContents");
         sc.addComponent(sb);

         // The single-bag SafeContents is encoded and that byte array is what gets encrypted,
         // using the caller's salt and iteration count.
         setData(sc.encode(), password, iterationCount, salt, certAlg);
      }
      catch(Exception e) {
         // Every failure, including an EncodeException from setData, is rethrown as PKIException
         // with the original as cause.
         throw new PKIException("Unable to encode the certificate: " + e.getMessage(), e);
      }
   }

   /**
    * Returns the decrypted contents of this EncryptedData object.
    * @param password the password used to encrypt the EncryptedData 
    * object and is required to decrypt it. 
    * @return the decrypted data.
    * @throws DecodeException if there is an error decoding the data.
    */
   public byte[] getData(char[] password) throws DecodeException 
   {
      EncryptedContentInfo eci = mEncryptedData.getEncryptedContentInfo();
      ContentEncryptionAlgorithmIdentifier eAlgid = eci.getContentEncryptionAlgorithm();
      // These reads happen before the try, so a parameter that is missing or not a PKCS12PBEParams
      // is not turned into a DecodeException.
      PKCS12PBEParams p12pbep = (PKCS12PBEParams)eAlgid.getParameters().getActual();
      PBEParameterSpec pbeparm = new PBEParameterSpec((byte[])p12pbep.getSalt().getValue(), 
                                                      p12pbep.getIterations().getIntValue());
      byte[] encryptedBytes = (byte[])eci.getEncryptedContent().getValue();

      try {
         // The algorithm name comes from the stored object identifier, mirroring setData, so data
         // written there is decrypted with the same salt, iterations and algorithm.
         String algId = eAlgid.getAlgorithm().toString();

         SecretKeyFactory keyfact = SecretKeyFactory.getInstance(algId);
         SecretKey password_key = keyfact.generateSecret(new PBEKeySpec(password));

         Cipher decrypt = Cipher.getInstance(algId);
         decrypt.init(Cipher.DECRYPT_MODE, password_key, pbeparm);
         // A wrong password usually shows up here as a padding failure, which is reported as a
         // DecodeException.
         byte[] decrypted = decrypt.doFinal(encryptedBytes);
         return decrypted;
      }
      catch(NoSuchAlgorithmException nsa) {
         throw new DecodeException("Unable to find algorithm specified in ASN object", nsa);
      }
      catch(InvalidKeySpecException ksp) {
         throw new DecodeException("Problem with SecretKeyFactory", ksp);
      }
      catch(InvalidKeyException ike) {
         throw new DecodeException("Key generated by SecretKeyFactory is not compatible with Cipher", ike);
      }
      catch(IllegalBlockSizeException ibs) {
         throw new DecodeException("Problem with padding in cipher", ibs);
      }
      catch(NoSuchPaddingException nsp) {
         throw new DecodeException("Unable to find PKCS5Padding", nsp);
      }
      catch(InvalidAlgorithmParameterException ia) {
         throw new DecodeException("Cipher doesn't want to play with PBEParameterSpec", ia);
      }
      catch(BadPaddingException bpe) {
         throw new DecodeException("Problem with padding in cipher", bpe);
      }
      catch(Exception e) {
         throw new DecodeException(e);
      }
   }

   public void decode(byte[] bytes) throws DecodeException
   {
      // Defaults to non-relaxed decoding with no caller type mapper.
      decode(bytes, false);
   }

   public void decode(byte[] bytes,
                      boolean relax) throws DecodeException
   {
      decode(bytes, null, relax);
   }

   public void decode(byte[] bytes,
                      TypeMapper tm,
                      boolean relax) throws DecodeException
   {
      // The caller's mapper, which may be null, is wrapped so that the PKCS#9 contentType
      // attribute still resolves when the caller does not map it.
      TypeMapper amc = new AuthAttrTypeMapper(tm);
      // A new ContentInfo replaces the current one, so any ContentInfo passed to the constructor
      // is dropped.
      mContentInfo = new ContentInfo("contentInfo");
      mContentInfo.setAuthenticatedTypeMapper(amc);
      mContentInfo.decode(bytes);
      if (kl.security.pki.pkcs7.Identifiers.encryptedData.equals(mContentInfo.getContentType()) == false) {
         // After this failure the object keeps the decoded ContentInfo but has no EncryptedData.
         mEncryptedData = null;
         throw new DecodeException("contentType of decoded PKCS#7 message must be encryptedData");
      }
      mEncryptedData = (EncryptedData)mContentInfo.getContent().getActual();
   }

   public byte[] encode() throws EncodeException
   {
      return encode(false);
   }

   public byte[] encode(boolean relax) throws EncodeException
   {
      // Encodes the outer ContentInfo, which carries the EncryptedData as its content.
      return mContentInfo.encode();
   }

   /**
    * A convenience method to access the underlying ContentInfo.
    * @return the underlying ContentInfo object.
    */
   public ContentInfo getContentInfo() {
      return mContentInfo;
   }

   /**
    *  This class is necessary to assist in resolving actual classes bound
    *  to objects in Authenticated 12 messages.
    */
   public class AuthAttrTypeMapper implements TypeMapper
   {
      /**
       * Consulted first for every lookup; null means only the built-in mapping applies.
       */
      private TypeMapper mClientTypeMapper;

      public AuthAttrTypeMapper()
      {
         this(null);
      }

      /**
        *  @param dialogMapper the TypeMapper class to which this class should 
        *  defer actual class mapping (if any).  May be null.
        */
      public AuthAttrTypeMapper(TypeMapper dialogMapper)
      {
         mClientTypeMapper = dialogMapper;
      }

      /**
        *  @param oid the oid of the type.
        */
      public Class getActualClass(ObjectIdentifier oid)
      {
         // Example: with no client mapper, the PKCS#9 contentType id gives ContentType.class and
         // any other id gives null; a non-null class from the client mapper always wins.
         Class rval = null;

         if (mClientTypeMapper != null) {
            rval = mClientTypeMapper.getActualClass(oid);
         }

         if (rval == null && oid.equals(kl.security.pki.pkcs9.Identifiers.contentType)) {
            rval = ContentType.class;
         }

         return rval;
      }
   }
}
