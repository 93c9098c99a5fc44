/*
 * Builds and checks PKCS#7 SignedData signatures using SHA-1 with RSA, and pulls the signing
 * certificate and private key out of a PKCS#12 PFX. To sign, the data is hashed with SHA-1,
 * createSignerInfo places that hash in a messageDigest authenticated attribute, the DER encoding
 * of those attributes is signed with the private key, and createP7S wraps certificate, content and
 * signer info into an encoded ContentInfo. To verify, the structure is decoded,
 * resolveSignedContent picks the content to hash, the hash is compared to messageDigest, and the
 * RSA signature over the encoded attributes is checked. Every member is static, and no state is
 * shared between calls.
 */
package kl.certdevice.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import kl.certdevice.exception.DeviceException;
import kl.security.asn1.AsnInteger;
import kl.security.asn1.Null;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.pki.pkcs12.AuthenticatedSafe;
import kl.security.pki.pkcs12.CertBag;
import kl.security.pki.pkcs12.PFX;
import kl.security.pki.pkcs12.PKCS12PBEParams;
import kl.security.pki.pkcs12.SafeBag;
import kl.security.pki.pkcs12.SafeContents;
import kl.security.pki.pkcs7.ContentEncryptionAlgorithmIdentifier;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.pkcs7.EncryptedContentInfo;
import kl.security.pki.pkcs7.EncryptedData;
import kl.security.pki.pkcs7.ExtendedCertificateOrCertificate;
import kl.security.pki.pkcs7.IssuerAndSerialNumber;
import kl.security.pki.pkcs7.SignedData;
import kl.security.pki.pkcs7.SignerInfo;
import kl.security.pki.pkcs8.EncryptedPrivateKeyInfo;
import kl.security.pki.pkcs9.Identifiers;
import kl.security.pki.x501.Attribute;
import kl.security.pki.x501.AttributeValue;
import kl.security.pki.x509.Certificate;
import kl.security.pki.x509.Name;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

/**
 * PKCS7签名与验签工具类
 */
public class PKCS7Utils {

    /**
     * Item selectors shared by the four-argument p7Sign and parserP7SignData. When signing, they
     * control whether the data is embedded. When parsing, they pick which part of the signature is
     * returned.
     */
    public static final int PKCS7_CERT_INFO = 0;
    public static final int PKCS7_ENCRYPT_DIGEST_DATA = 1;
    public static final int PKCS7_PLAIN_TEXT = 2;

    /**
     * Takes a DER-encoded ContentInfo and checks only the first signer info. A digest mismatch
     * throws an exception, while a failed RSA check returns false.
     */
    public static boolean verify(PublicKey pubKey, byte[] inData, byte[] signature
    ) throws Exception {
        ContentInfo p7 = new ContentInfo();
        p7.decode(signature);
        SignedData actualSignedData = (SignedData) p7.getContent()
                .getActual();
        // The embedded content is read first. resolveSignedContent then hashes the embedded bytes
        // if present, otherwise inData, and throws if both are present but differ.
        byte[] oriData = (byte[]) ((OctetString) actualSignedData.getContentInfo()
                .getContent().getActual()).getValue();
        oriData = resolveSignedContent(oriData, inData);
        SignerInfo signerInfo = actualSignedData.getSignerInfo(0);
        byte[] digestData = null;
        // Stops at the first messageDigest attribute. If there is none, digestData stays null,
        // Arrays.equals(null, selfDigest) is false, and the tamper exception is thrown.
        for (int i = 0; i < signerInfo
                .getAuthenticatedAttributes()
                .getComponentCount(); i++) {
            Attribute attr = (Attribute) (signerInfo
                    .getAuthenticatedAttributes()
                    .getComponent(i));
            if (attr.getType().equals(Identifiers.messageDigest)) {
                digestData = (byte[]) ((OctetString) attr
                        .getAttributeValue(0))
                        .getValue();
                break;
            }
        }
        // The hash is always SHA-1 here, whatever digest algorithm the signer info records. This
        // matches the fixed SHA1WITHRSA used by p7Sign.
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(oriData);
        byte[] selfDigest = md.digest();
        if (!Arrays.equals(digestData, selfDigest)) {
            throw new Exception("原文被串改");
        }
        // The RSA signature covers the DER encoding of the authenticated attributes, not the raw
        // content. The content is bound to it only through the digest comparison above, so both
        // checks are needed.
        byte[] tobeSignedAuthenticatedAttributesEncoded = signerInfo
                .getTobeSignedAuthenticatedAttributesEncoded();
        byte[] signatureData = (byte[]) signerInfo.getEncryptedDigest()
                .getValue();
        Signature signatureCheck = Signature.getInstance("SHA1WITHRSA");
        signatureCheck.initVerify(pubKey);
        signatureCheck
                .update(tobeSignedAuthenticatedAttributesEncoded);
        boolean valid = signatureCheck.verify(signatureData);
        return valid;
    }

    /**
     * Same steps as the byte[] variant, but the signature arrives as Base64 text, decoded with
     * Apache Commons Codec. inData is turned into bytes with the platform default charset, so it
     * must match the bytes the signer hashed. A null inData means the embedded content is used.
     */
    public static boolean verify(PublicKey pubKey, String inData, String signature
    ) throws Exception {
        ContentInfo p7 = new ContentInfo();
        p7.decode(Base64.decodeBase64(signature.getBytes()));
        SignedData actualSignedData = (SignedData) p7.getContent()
                .getActual();
        byte[] oriData = (byte[]) ((OctetString) actualSignedData.getContentInfo()
                .getContent().getActual()).getValue();
        oriData = resolveSignedContent(oriData, inData != null ? inData.getBytes() : null);
        SignerInfo signerInfo = actualSignedData.getSignerInfo(0);
        byte[] digestData = null;
        for (int i = 0; i < signerInfo
                .getAuthenticatedAttributes()
                .getComponentCount(); i++) {
            Attribute attr = (Attribute) (signerInfo
                    .getAuthenticatedAttributes()
                    .getComponent(i));
            if (attr.getType().equals(Identifiers.messageDigest)) {
                digestData = (byte[]) ((OctetString) attr
                        .getAttributeValue(0))
                        .getValue();
                break;
            }
        }
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(oriData);
        byte[] selfDigest = md.digest();
        if (!Arrays.equals(digestData, selfDigest)) {
            throw new Exception("原文被串改");
        }
        byte[] tobeSignedAuthenticatedAttributesEncoded = signerInfo
                .getTobeSignedAuthenticatedAttributesEncoded();
        byte[] signatureData = (byte[]) signerInfo.getEncryptedDigest()
                .getValue();
        Signature signatureCheck = Signature.getInstance("SHA1WITHRSA");
        signatureCheck.initVerify(pubKey);
        signatureCheck
                .update(tobeSignedAuthenticatedAttributesEncoded);
        boolean valid = signatureCheck.verify(signatureData);
        return valid;
    }

    /**
     * Raw DER signature paired with a String original, converted with the default charset. It also
     * prints the hex of the encoded attributes to standard output before verifying.
     */
    public static boolean verify(PublicKey pubKey, String inData, byte[] signature
    ) throws Exception {
        ContentInfo p7 = new ContentInfo();
        p7.decode(signature);
        SignedData actualSignedData = (SignedData) p7.getContent()
                .getActual();
        byte[] oriData = (byte[]) ((OctetString) actualSignedData.getContentInfo()
                .getContent().getActual()).getValue();
        oriData = resolveSignedContent(oriData, inData != null ? inData.getBytes() : null);
        SignerInfo signerInfo = actualSignedData.getSignerInfo(0);
        byte[] digestData = null;
        for (int i = 0; i < signerInfo
                .getAuthenticatedAttributes()
                .getComponentCount(); i++) {
            Attribute attr = (Attribute) (signerInfo
                    .getAuthenticatedAttributes()
                    .getComponent(i));
            if (attr.getType().equals(Identifiers.messageDigest)) {
                digestData = (byte[]) ((OctetString) attr
                        .getAttributeValue(0))
                        .getValue();
                break;
            }
        }
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(oriData);
        byte[] selfDigest = md.digest();
        if (!Arrays.equals(digestData, selfDigest)) {
            throw new Exception("原文被串改");
        }
        byte[] tobeSignedAuthenticatedAttributesEncoded = signerInfo
                .getTobeSignedAuthenticatedAttributesEncoded();
        byte[] signatureData = (byte[]) signerInfo.getEncryptedDigest()
                .getValue();
        System.out.println(new String(Hex.encodeHex(
                tobeSignedAuthenticatedAttributesEncoded
        )));
        Signature signatureCheck = Signature.getInstance("SHA1WITHRSA");
        signatureCheck.initVerify(pubKey);
        signatureCheck.update(tobeSignedAuthenticatedAttributesEncoded);
        boolean valid = signatureCheck.verify(signatureData);
        return valid;
    }

    /**
     * 用RSA验证的公钥来验证签名
     *
     * @param signedData 签名数据
     * @param pubKey     RSA公钥
     * @param data       原始待测数据，可以为null
     * @return true表示验证成功，false表示验证失败
     * @throws Exception 验签过程出错
     */
    public static boolean verify(SignedData signedData, PublicKey pubKey,
                                 byte[] data) throws Exception {
        try {
            // Works on an already decoded SignedData, and only the first signer info is
            // considered.
            SignerInfo signerInfo = signedData.getSignerInfo(0);
            OctetString embedded = (OctetString) signedData.getContentInfo()
                    .getContent().getActual();
            // The embedded OctetString may be null, so the null case is guarded before getValue is
            // called.
            byte[] content = resolveSignedContent(
                    embedded != null ? (byte[]) embedded.getValue() : null, data);
            // Unlike the other overloads, a signature with no embedded content and no supplied
            // data skips the digest check entirely. Only the RSA signature over the attributes is
            // then verified.
            if (content != null) {
                byte[] digestData = null;
                for (int i = 0; i < signerInfo
                        .getAuthenticatedAttributes()
                        .getComponentCount(); i++) {
                    Attribute attr = (Attribute) (signerInfo
                            .getAuthenticatedAttributes()
                            .getComponent(i));
                    if (attr.getType().equals(Identifiers.messageDigest)) {
                        digestData = (byte[]) ((OctetString) attr
                                .getAttributeValue(0))
                                .getValue();
                        break;
                    }
                }
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                if (!Arrays.equals(digestData, md.digest(content))) {
                    throw new Exception("原文被串改");
                }
            }
            // This fetches the same first signer as signerInfo above, through getSignerInfos, and
            // takes the bytes that p7Sign signed.
            byte[] tobeSignedDigest = signedData.getSignerInfos()
                    .getSignerInfo(0)
                    .getTobeSignedAuthenticatedAttributesEncoded();
            byte[] signatureData = (byte[]) signedData.getSignerInfo(0)
                    .getEncryptedDigest().getValue();
            Signature signatureCheck = Signature.getInstance("SHA1WithRSA");
            signatureCheck.initVerify(pubKey);
            signatureCheck.update(tobeSignedDigest);
            boolean valid = signatureCheck.verify(signatureData);
            return valid;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Picks the bytes to hash. For example, embedded null and supplied "abc" returns "abc".
     * Embedded "abc" and supplied null returns "abc". Embedded "abc" and supplied "abd" throws.
     * Both null returns null.
     */
    private static byte[] resolveSignedContent(byte[] embedded, byte[] supplied)
            throws Exception {
        if (embedded == null) {
            return supplied;
        }
        if (supplied != null && !Arrays.equals(embedded, supplied)) {
            throw new Exception("原文被串改");
        }
        return embedded;
    }

    /**
     * Decodes a DER ContentInfo and delegates to the SignedData overload. The cast fails with a
     * ClassCastException if the content is not SignedData.
     */
    public static boolean verify(byte[] pkcs7, PublicKey pubKey, byte[] data
    ) throws Exception {
        try {
            ContentInfo p7 = new ContentInfo();
            p7.decode(pkcs7);
            return verify((SignedData) p7.getContent()
                    .getActual(), pubKey, data);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 获取PFX中的私钥
     *
     * @param pfx
     * @param password 私钥保护密码
     * @return 私钥
     */
    public static PrivateKey getPrivateKey(PFX pfx, char[] password
    ) throws Exception {
        // Only the first ContentInfo of type data, which is unencrypted, is used. Its octets are
        // decoded as SafeContents, and the first pkcs8ShroudedKeyBag inside is taken. If that safe
        // has no such bag, it throws rather than trying later safes. It returns null only when no
        // data-typed ContentInfo exists.
        AuthenticatedSafe authenticatedSafe = pfx.getAuthenticatedSafe();
        for (int i = 0; i < authenticatedSafe
                .getComponentCount(); i++) {
            ContentInfo ci = (ContentInfo) authenticatedSafe
                    .getComponent(i);
            if (ci.getContentType()
                    .equals(kl.security.pki.pkcs7.Identifiers.data)) {
                byte[] safeContentsBytes = (byte[]) (ci
                        .getContent()
                        .getActual().getValue());
                SafeContents safeContents = new SafeContents(
                        "safeContents");
                safeContents.decode(safeContentsBytes);
                SafeBag safeBag = null;
                for (int j = 0; j < safeContents
                        .getComponentCount(); j++) {
                    SafeBag candidate = (SafeBag) safeContents
                            .getComponent(j);
                    if (candidate
                            .getBagId()
                            .equals(kl.security.pki.pkcs12.Identifiers.pkcs8ShroudedKeyBag)) {
                        safeBag = candidate;
                        break;
                    }
                }
                if (safeBag == null)
                    throw new Exception("获取PFX中私钥时，不存在pkcs8ShroudedKeyBag");
                // The key bag value is an EncryptedPrivateKeyInfo. Its AlgorithmIdentifier carries
                // the PBE algorithm OID and a PKCS12PBEParams with the salt and iteration count.
                EncryptedPrivateKeyInfo encryptedPrivateKeyInfo = (EncryptedPrivateKeyInfo) (safeBag
                        .getBagValue()
                        .getActual());

                ObjectIdentifier oid = encryptedPrivateKeyInfo
                        .getEncryptionAlgorithm().getAlgorithm();
                PKCS12PBEParams pbeParams = (PKCS12PBEParams) (encryptedPrivateKeyInfo
                        .getEncryptionAlgorithm().getParameters()
                        .getActual());
                byte[] encryptedData = (byte[]) encryptedPrivateKeyInfo
                        .getEncryptedData().getValue();
                byte[] salt = (byte[]) (pbeParams.getSalt()
                        .getValue());
                int iterationCount = pbeParams.getIterations()
                        .getIntValue();

                // The OID's string form is used directly as the algorithm name for both
                // SecretKeyFactory and Cipher. The installed JCA provider must therefore recognise
                // that OID as a PBE algorithm alias, or getInstance throws.
                SecretKey key = SecretKeyFactory.getInstance(oid
                        .toString())
                        .generateSecret(
                                new PBEKeySpec(password));
                PBEParameterSpec pBEParameterSpec = new PBEParameterSpec(
                        salt, iterationCount);
                Cipher cipher = Cipher.getInstance(oid
                        .toString());
                cipher.init(Cipher.DECRYPT_MODE, key,
                        pBEParameterSpec);
                // The decrypted bytes are a PKCS#8 PrivateKeyInfo. They are parsed with an RSA
                // KeyFactory, so a key of another type makes generatePrivate throw.
                encryptedData = cipher.doFinal(encryptedData);
                PKCS8EncodedKeySpec p8ks = new PKCS8EncodedKeySpec(
                        encryptedData);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                return keyFactory.generatePrivate(p8ks);
            }
        }
        return null;
    }

    /**
     * 用pfx签名
     *
     * @param pfxPath  pfx路径
     * @param pwd      pfx保护口令
     * @param dataToSign 待签名的数据
     * @return PKCS7格式签名数据
     */
    public static byte[] p7Sign(byte[] dataToSign, String pfxPath,
                                String pwd) throws Exception {
        // Reads the whole PFX file into an array sized by file.length(), decodes it, and takes the
        // certificate and private key with the same password. It then delegates to the
        // three-argument p7Sign, which always embeds the data.
        File file = new File(pfxPath);
        if (!file.exists()) {
            throw new Exception("参数指定的PFX文件不存在：" + pfxPath);
        }
        byte[] pfxData = new byte[(int) file.length()];
        FileInputStream is = new FileInputStream(file);
        try {
            is.read(pfxData);
        } finally {
            is.close();
        }
        // Decode errors are wrapped with the original exception as cause, so parse failures stay
        // distinct from the password and bag failures below.
        PFX pfx = new PFX();
        try {
            pfx.decode(pfxData);
        } catch (Exception e) {
            throw new Exception("解析PFX文件失败：", e);
        }
        // The same password decrypts both the certificate safe and the key bag. getCertificate
        // returns null when the PFX has no encryptedData safe.
        Certificate cert = getCertificate(pfx, pwd.toCharArray());
        if (cert == null) {
            throw new Exception("PFX中获取证书失败");
        }

        PrivateKey priK = getPrivateKey(pfx, pwd.toCharArray());
        if (priK == null) {
            throw new Exception("PFX中或去私钥失败");
        }

        return p7Sign(cert, priK, dataToSign);
    }

    /**
     * 用pfx签名
     *
     * @param dataToSign    等签名的数据
     * @param pfx           PFX对象
     * @param pwd           pfx保护口令
     * @param signingOption 签名选项，具体参考PKCS7Utils的PKCS7_CERT_INFO、PKCS7_ENCRYPT_DIGEST_DATA和PKCS7_PLAIN_TEXT的
     *                      定义
     * @return PKCS7格式签名数据
     */
    public static byte[] p7Sign(byte[] dataToSign, PFX pfx, String pwd,
                                int signingOption) throws Exception {
        // Signs exactly like the three-argument p7Sign, except that signingOption decides the
        // shape. PKCS7_ENCRYPT_DIGEST_DATA produces a detached signature with no content.
        // PKCS7_CERT_INFO and PKCS7_PLAIN_TEXT both embed the data. Any other value returns null.
        Certificate cert = getCertificate(pfx, pwd.toCharArray());
        if (cert == null) {
            throw new Exception("PFX中获取证书失败");
        }

        PrivateKey priK = getPrivateKey(pfx, pwd.toCharArray());
        if (priK == null) {
            throw new Exception("PFX中或去私钥失败");
        }

        // The digest must exist before createSignerInfo, because it becomes the messageDigest
        // attribute that the signature then covers.
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] calculatedDigest = md.digest(dataToSign);
        String signAlgName = "SHA1WITHRSA";
        SignerInfo signerInfo = createSignerInfo(cert, calculatedDigest,
                signAlgName);

        // The private key signs the encoded authenticated attributes, not dataToSign. verify
        // recomputes this over the same encoding.
        Signature signature = Signature.getInstance(signAlgName);
        signature.initSign(priK);
        signature.update(signerInfo
                .getTobeSignedAuthenticatedAttributesEncoded());
        byte[] signatureValue = signature.sign();
        byte[] p7 = null;
        if (signingOption == PKCS7_CERT_INFO) {
            p7 = createP7S(cert, dataToSign, signerInfo, signatureValue);
        } else if (signingOption == PKCS7_ENCRYPT_DIGEST_DATA) {
            p7 = createP7S(cert, null, signerInfo, signatureValue);
        } else if (signingOption == PKCS7_PLAIN_TEXT) {
            p7 = createP7S(cert, dataToSign, signerInfo, signatureValue);
        }

        return p7;
    }

    /**
     * 获取PFX中的证书
     *
     * @param pfx
     * @param password 私钥保护密码
     * @return 证书
     */
    public static Certificate getCertificate(PFX pfx, char[] password
    ) throws Exception {
        // Only the first ContentInfo of type encryptedData is processed; the break below ends the
        // loop after it. Its content is decrypted with a password-based cipher named by its
        // algorithm OID, then decoded as SafeContents, and the first certBag is taken. It returns
        // null when no encryptedData safe exists.
        Certificate certificate = null;
        AuthenticatedSafe authenticatedSafe = pfx.getAuthenticatedSafe();
        for (int i = 0; i < authenticatedSafe
                .getComponentCount(); i++) {
            ContentInfo ci = (ContentInfo) authenticatedSafe
                    .getComponent(i);
            if (ci.getContentType()
                    .equals(kl.security.pki.pkcs7.Identifiers.encryptedData)) {
                EncryptedData encryptedData = (EncryptedData) ci
                        .getContent().getActual();
                EncryptedContentInfo encryptedContentInfo = encryptedData
                        .getEncryptedContentInfo();
                ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithm = encryptedContentInfo
                        .getContentEncryptionAlgorithm();
                // The salt and iteration count come from this safe's own PBE parameters,
                // independent of those protecting the key bag.
                PKCS12PBEParams pbeParams = (PKCS12PBEParams) contentEncryptionAlgorithm
                        .getParameters().getActual();
                byte[] salt = (byte[]) pbeParams.getSalt()
                        .getValue();
                int i_iterationCount = pbeParams.getIterations()
                        .getIntValue();

                String s_encryptionAlgorithm = contentEncryptionAlgorithm
                        .getAlgorithm().toString();
                byte[] encryptedKey = (byte[]) encryptedContentInfo
                        .getEncryptedContent().getValue();
                SecretKey key = SecretKeyFactory.getInstance(
                        s_encryptionAlgorithm).generateSecret(
                        new PBEKeySpec(password));
                PBEParameterSpec pBEParameterSpec = new PBEParameterSpec(
                        salt, i_iterationCount);
                Cipher cipher = Cipher.getInstance(s_encryptionAlgorithm);
                cipher.init(Cipher.DECRYPT_MODE, key,
                        pBEParameterSpec);
                // Despite the variable name, the plaintext is the DER encoding of a SafeContents,
                // which is decoded next.
                encryptedKey = cipher.doFinal(encryptedKey);

                SafeContents safeContents = new SafeContents(
                        "safeContents");
                safeContents.decode(encryptedKey);
                SafeBag safeBag = null;
                for (int j = 0; j < safeContents
                        .getComponentCount(); j++) {
                    SafeBag candidate = (SafeBag) safeContents
                            .getComponent(j);
                    if (candidate.getBagId().equals(
                            kl.security.pki.pkcs12.Identifiers.certBag)) {
                        safeBag = candidate;
                        break;
                    }
                }
                if (safeBag == null)
                    throw new Exception("获取PFX中证书时，不存在certBag");

                CertBag certBag = ((CertBag) safeBag
                        .getBagValue().getActual());
                // Only X.509 certificate bags are accepted. Any other certId throws, with the id
                // included in the message.
                if (!certBag.getCertId().equals(
                        kl.security.pki.pkcs12.Identifiers.x509Certificate)) {
                    throw new Exception("PFX中不存在证书：" + certBag.getCertId());
                }
                OctetString certValue = (OctetString) certBag
                        .getCertValue().getActual();
                certificate = new Certificate();
                // The certificate's DER bytes sit inside an OctetString within the CertBag and are
                // decoded into a fresh Certificate.
                certificate
                        .decode((byte[]) (certValue.getValue()));
                break;
            }
        }
        return certificate;
    }

    /**
     * 用证书和私钥生成p7签名
     *
     * @param cert       签名证书
     * @param priK       签名私钥
     * @param dataToSign 原文
     * @return PKCS7格式签名数据
     */
    public static byte[] p7Sign(Certificate cert, PrivateKey priK,
                                byte[] dataToSign) throws Exception {
        // Always produces an attached signature. SHA-1 over dataToSign goes into messageDigest,
        // the private key signs the encoded attributes, and createP7S embeds the data itself.
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] originHash = md.digest(dataToSign);
        String signAlgName = "SHA1WITHRSA";
        SignerInfo signerInfo = createSignerInfo(cert, originHash,
                signAlgName);

        Signature signature = Signature.getInstance(signAlgName);
        signature.initSign(priK);
        signature.update(signerInfo
                .getTobeSignedAuthenticatedAttributesEncoded());
        byte[] signatureValue = signature.sign();

        byte[] p7 = createP7S(cert, dataToSign, signerInfo, signatureValue);

        return p7;
    }

    public static SignerInfo createSignerInfo(Certificate cert,
                                              byte[] digestedData, String signAlgName)
            throws NoSuchAlgorithmException {
        // The digest is not computed here. Callers pass a hash made with the digest algorithm
        // implied by signAlgName, which is SHA-1 for SHA1WITHRSA in this class.
        Args.notNull(digestedData, "digestedData");
        Args.notNull(signAlgName, "signAlgName");

        // Both the digest and encryption algorithm names are derived from the combined signature
        // name. Their OIDs are then looked up through DigestAlgorithmUtil and AsymmAlgorithmUtil.
        String digestAlgName = SignAlgorithmUtil
                .getDigestAlgorithm(signAlgName);
        String encryptionAlgName = SignAlgorithmUtil
                .getEncryptAlgorithm(signAlgName);
        SignerInfo signerInfo = new SignerInfo();
        signerInfo.getVersion().setValue(BigInteger.valueOf(1));

        IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber();
        // The signer is identified by the certificate's issuer and serial number. With a null
        // cert, a fixed issuer name with a single C RDN and a fixed serial number are used
        // instead.
        if (cert != null) {
            issuerAndSerialNumber.getIssuer().copy(
                    cert.getIssuer());
            issuerAndSerialNumber.getSerialNumber().copy(
                    cert.getSerialNumber());
        } else {
            Name issuerName = new Name();
            issuerName.addRDN("C", "CN");
            issuerAndSerialNumber.getIssuer().copy(issuerName);
            AsnInteger serialNumber = new AsnInteger();
            serialNumber.setValue(BigInteger.valueOf(1234567890));
            issuerAndSerialNumber.getSerialNumber().copy(serialNumber);
        }
        signerInfo.getIssuerAndSerialNumber().copy(issuerAndSerialNumber);

        signerInfo
                .getDigestAlgorithm()
                .getAlgorithm()
                .copy(DigestAlgorithmUtil
                        .getDigestAlgorithmOID(digestAlgName));
        // Each AlgorithmIdentifier gets an explicit ASN.1 NULL parameter after its OID.
        signerInfo.getDigestAlgorithm().addComponent(new Null());
        signerInfo
                .getDigestEncryptionAlgorithm()
                .getAlgorithm()
                .copy(AsymmAlgorithmUtil
                        .getAsymEncryptionOIdByName(encryptionAlgName));
        signerInfo.getDigestEncryptionAlgorithm().addComponent(new Null());

        // 原文摘要作为messageDigest认证属性
        Attribute signAttr = new Attribute();
        signAttr.getType().copy(Identifiers.messageDigest);
        OctetString signAttrOctDigest = new OctetString();
        signAttrOctDigest.setValue(digestedData);
        AttributeValue signAttrValue = new AttributeValue();
        signAttrValue.setActual(signAttrOctDigest);
        signAttr.getValues().addComponent(signAttrValue);
        // messageDigest is the only authenticated attribute. This set is what
        // getTobeSignedAuthenticatedAttributesEncoded encodes for signing, so it must be complete
        // before the signature is computed.
        signerInfo.getAuthenticatedAttributes().addComponent(signAttr);
        return signerInfo;
    }

    public static byte[] createP7S(Certificate cert, byte[] dataToSign,
                                   SignerInfo signerInfo, byte[] signatureValue) throws Exception {
        // Assembles and DER-encodes the final ContentInfo. The signature value is written into the
        // caller's signerInfo object before it is added, so that object is changed by this call.
        ContentInfo contentInfo = new ContentInfo();

        // RSA证书使用PKCS7 signedData类型，其他使用国密signedData类型
        if (cert.getPublicKey() instanceof RSAPublicKey) {
            // The outer content type depends on the certificate's public key. An RSA key gives the
            // PKCS#7 signedData OID, and any other key gives the Chinese national-standard
            // signedData OID. parserP7SignData accepts both.
            contentInfo.getContentType().copy(kl.security.pki.pkcs7.Identifiers.signedData);
        } else {
            contentInfo
                    .getContentType()
                    .copy(kl.security.gb.Identifiers.id_cn_gmj_std_base_security_msg_signedData);
        }

        SignedData signedData = new SignedData();
        ExtendedCertificateOrCertificate extCert = new ExtendedCertificateOrCertificate();
        if (cert != null) {
            extCert.getCertificate().copy(cert);
        }
        // The CHOICE wrapper must be pointed at its certificate alternative, or it would hold no
        // selected value when encoded.
        extCert.setActual(extCert.getCertificate());
        signedData.getCertificates().addComponent(extCert);

        signedData.getVersion().setValue(BigInteger.valueOf(1));
        DigestAlgorithmIdentifier daid = new DigestAlgorithmIdentifier();
        daid.getAlgorithm().copy(signerInfo.getDigestAlgorithm().getAlgorithm());
        daid.addComponent(new Null());
        // addUnique records the signer's digest algorithm in the digestAlgorithms set, again with
        // a NULL parameter.
        signedData.getDigestAlgorithms().addUnique(daid);
        signedData.getContentInfo().getContentType().copy(kl.security.pki.pkcs7.Identifiers.data);
        // The inner content is always typed data and holds an OctetString. A null dataToSign
        // leaves its value null, which yields a detached signature.
        signedData.getContentInfo().getContent().setActual(new OctetString());
        if (dataToSign != null)
            signedData.getContentInfo().getContent().setValue(dataToSign);
        else
            signedData.getContentInfo().getContent().setValue(null);

        signerInfo.getEncryptedDigest().setValue(signatureValue);

        signedData.getSignerInfos().addComponent(signerInfo);

        contentInfo.getContent().setActual(signedData);
        // Returns DER bytes. The verify overloads decode this directly, and parserP7SignData
        // decodes it after Base64.
        byte[] side = contentInfo.encode();
        return side;
    }

    /**
     * Takes an Android Base64 string of a ContentInfo and returns one item, re-encoded with
     * Android Base64 DEFAULT flags, which wrap lines. It returns null when the chosen item has no
     * value. Any failure is logged under the tag SKF-JNI and surfaces as a DeviceException with
     * code 1.
     */
    public static String parserP7SignData(String chainOfP7Sign, int signDataItem
    ) throws DeviceException {
        String ret = null;
        try {
            SignedData signedData = new SignedData();
            byte[] rawContnent = android.util.Base64.decode(chainOfP7Sign, android.util.Base64.DEFAULT);
            ContentInfo contentInfo = new ContentInfo();
            contentInfo.decode(rawContnent);
            byte[] rawData = null;
            // Content types are compared as raw long arrays of OID arcs. Only the PKCS#7 and
            // national-standard signedData OIDs pass.
            if (!Arrays.equals((long[]) contentInfo.getContentType().getValue(),
                    (long[]) kl.security.pki.pkcs7.Identifiers.signedData.getValue())
                    && !Arrays.equals((long[]) contentInfo.getContentType().getValue(),
                    (long[]) kl.security.gb.Identifiers.id_cn_gmj_std_base_security_msg_signedData.getValue())) {
                throw new DeviceException(1, "不正常的P7 SignData格式");
            }
            signedData = (SignedData) (contentInfo.getContent().getActual());
            switch (signDataItem) {
                case PKCS7_CERT_INFO:
                    // Returns the first certificate in the certificates set, which is the single
                    // one createP7S stores.
                    Certificate cert = signedData.getCertificates().getExtendedCertificateOrCertificate(0).getActualCertificate();
                    if (cert != null) {
                        ret = android.util.Base64.encodeToString(cert.getEncoded(), android.util.Base64.DEFAULT);
                    }
                    break;
                case PKCS7_ENCRYPT_DIGEST_DATA:
                    // The encrypted digest is the raw RSA signature over the authenticated
                    // attributes, not a hash of the content.
                    rawData = (byte[]) signedData.getSignerInfo(0).getEncryptedDigest().getValue();
                    if (rawData != null) {
                        ret = android.util.Base64.encodeToString(rawData, android.util.Base64.DEFAULT);
                    }
                    break;
                case PKCS7_PLAIN_TEXT:
                    // For a detached signature built by createP7S, the OctetString value is null,
                    // so this returns null.
                    rawData = (byte[]) signedData.getContentInfo().getContent().getActual().getValue();
                    if (rawData != null) {
                        ret = android.util.Base64.encodeToString(rawData, android.util.Base64.DEFAULT);
                    }
                    break;
                default:
                    throw new DeviceException(1, "不支持的解析项");
            }
        } catch (Exception e) {
            Log.e("SKF-JNI", "pkcs7 parser error " + e.toString());
            // An existing DeviceException is rethrown unchanged, keeping its code. Any other
            // exception is wrapped with code 1.
            throw e instanceof DeviceException ? (DeviceException) e : new DeviceException(1, e);
        }
        return ret;
    }
}
