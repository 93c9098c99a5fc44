/*
 * Reads PKCS#12 (PFX) data and extracts its certificate to classify it by key usage and public-key
 * algorithm. It also builds and opens PKCS#7 SignedAndEnvelopedData envelopes. makeEnvelop
 * encrypts data with a fresh symmetric key, wraps that key with an RSA or SM2 public key, and
 * passes both results to makeSignedAndEnvelopedData for assembly. EnvelopedDecrypt reverses this
 * with the matching private key.
 */
package kl.certdevice.util;

import kl.security.asn1.Null;
import kl.security.asn1.ObjectIdentifier;
import kl.security.pki.cms.IV;
import kl.security.pki.pkcs7.ContentEncryptionAlgorithmIdentifier;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.pkcs7.RecipientInfo;
import kl.security.pki.pkcs7.SignedAndEnvelopedData;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.Name;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import kl.security.asn1.DecodeException;
import kl.security.asn1.OctetString;
import kl.security.pki.pkcs12.PFX;
import kl.security.pki.x509.Certificate;
import kl.security.pki.x509.Identifiers;
import kl.security.pki.x509.KeyUsage;

import kl.crypto.gb.SM2Engine;

/**
 * 此工具用于解析PFX数据，获取密钥信息
 */
public class PFXUtils {
	/**
	 * Reads the whole file into memory in 1024-byte chunks. A missing path fails with
	 * FileNotFoundException before any stream is opened.
	 */
	public static byte[] getPfxByte(String pfxPath) throws IOException {
		File pFile = new File(pfxPath);
		if (!pFile.exists()) {
			throw new FileNotFoundException(pfxPath);
		}
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(pFile));
		try {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int BUFFER_SIZE = 1024;
		byte[] buf = new byte[BUFFER_SIZE];
		int size = 0;
		while ((size = bis.read(buf, 0, BUFFER_SIZE)) != -1) {
			bos.write(buf, 0, size);
		}
		return bos.toByteArray();
		} finally {
			bis.close();
		}
	}

	/**
	 * Returns true only when the certificate has a keyUsage extension that decodes and has
	 * digitalSignature set. A missing extension or a decode failure yields false.
	 */
	public static boolean isSignCert(Certificate cert) {
		OctetString extension = cert.getExtension(Identifiers.id_ce_keyUsage);
		if (extension == null) {
			return false;
		}
		KeyUsage keyUsage = new KeyUsage("KeyUsage");
		try {
			// The octet string holds the encoded KeyUsage bits, which decode parses into the bit
			// set.
			byte[] value = (byte[]) extension.getValue();
			keyUsage.decode(value);
		} catch (DecodeException localDecodeException) {
			localDecodeException.printStackTrace();
			return false;
		}
		return keyUsage.isDigitalSignature();
	}

	/**
	 * Maps the subject public key OID to a name through SignAlgorithmUtil. Any name containing
	 * "SM2" gives "SM2", and every other algorithm is reported as "RSA".
	 */
	public static String getCertType(Certificate cert) {
		String pubkeytype = cert.getSubjectPublicKeyInfo().getAlgorithm().getAlgorithm().toString();
		if (SignAlgorithmUtil.getAlgorithmByOID(pubkeytype).contains("SM2")) {
			return "SM2";
		} else {
			return "RSA";
		}
	}

	public static boolean isSignCert(byte[] pfxbytes, String AppPassword) throws Exception {
		Certificate cert = getPFXCert(pfxbytes, AppPassword);
		return isSignCert(cert);
	}

	public static String getCertType(byte[] pfxbytes, String AppPassword) throws Exception {
		Certificate cert = getPFXCert(pfxbytes, AppPassword);
		return getCertType(cert);
	}

	/**
	 * AppPassword must be non-null, since it is converted with toCharArray before the certificate
	 * is pulled from the decoded PFX.
	 */
	public static Certificate getPFXCert(byte[] pfxbytes, String AppPassword) throws Exception {
		PFX pfx = new PFX();
		pfx.decode(pfxbytes);
		Certificate cert = PKCS7Utils.getCertificate(pfx, AppPassword.toCharArray());
		return cert;
	}

	/**
	 * 加密
	 * 
	 * @param AlgorithmName
	 *            对称加密算法名称
	 * @param inputdata:
	 *            被加密的内容(二进制形式)
	 * @param publicKey:对方公钥
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("restriction")
	public static SignedAndEnvelopedData makeEnvelop(String AlgorithmName, byte[] inputdata, PublicKey publicKey)
			throws Exception {
		// AlgorithmName must be accepted by both KeyGenerator and Cipher in the installed
		// providers. For example, "DES" yields a DES key and the provider's default mode and
		// padding.
		SecretKey secretKey = KeyGenerator.getInstance(AlgorithmName).generateKey();
		System.out.println("encrpyt key" + secretKey.getEncoded());
		byte[] encryptedData;
		Cipher cipher = Cipher.getInstance(AlgorithmName);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		encryptedData = cipher.doFinal(inputdata);
		byte[] encryptSessionKey;
		ObjectIdentifier id_KeyEncAlgo;
		// The key type decides how the session key is wrapped. RSA keys use the JCE "RSA" cipher,
		// and every other key goes to SM2Engine. The matching OID is recorded for the recipient.
		if (publicKey instanceof RSAPublicKey) {
			// rsa
			cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			encryptSessionKey = cipher.doFinal(secretKey.getEncoded());
			id_KeyEncAlgo = kl.security.pki.pkcs1.Identifiers.rsaEncryption;
		} else {
			// sm2
			SM2Engine sm2 = new SM2Engine();
			encryptSessionKey = sm2.pubEnc(publicKey, secretKey.getEncoded());
			id_KeyEncAlgo = kl.security.gb.Identifiers.id_cn_gmj_algo_sm2_enc;
		}
		// Only the name "DES", in any case, maps to an OID here. Other names leave
		// contentEncryptionOid null.
		ObjectIdentifier contentEncryptionOid = null;
		if ("DES".equalsIgnoreCase(AlgorithmName)) {
			contentEncryptionOid = kl.security.pki.custom.Identifiers.id_koal_pki_3des;
		}
		// The IV argument is null, so the content algorithm gets no parameters. SHA-1 is recorded
		// as the digest algorithm.
		SignedAndEnvelopedData pkcs7St = makeSignedAndEnvelopedData(contentEncryptionOid, id_KeyEncAlgo,
				kl.security.pki.pkcs1.Identifiers.id_SHA1, null, encryptSessionKey, encryptedData);
		System.out.println("sessionKey" + new String(encryptSessionKey));
		return pkcs7St;
	}

	/**
	 * Every envelope built here names the same recipient: issuer CN=CA with serial number 1.
	 */
	private static SignedAndEnvelopedData makeSignedAndEnvelopedData(ObjectIdentifier algid, ObjectIdentifier keyAlgOid,
			ObjectIdentifier hashAlgOid, byte[] iv, byte[] sessionKey, byte[] encrptyedData) throws Exception {
		// 构建SignedAndEnvelopedData数据

		SignedAndEnvelopedData pkcs7Std = new SignedAndEnvelopedData();
		// IssuerAndSerialNumbe
		// issuerName
		Name issuerName = new Name();
		issuerName.addRDNs("CN=CA");

		// serialNumber
		CertificateSerialNumber serialNumber = new CertificateSerialNumber();
		serialNumber.setValue(BigInteger.valueOf(1L));

		// 内容加密算法(ContentEncryptionAlgorithm)
		ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithmIdentifier = null;
		contentEncryptionAlgorithmIdentifier = new ContentEncryptionAlgorithmIdentifier();
		contentEncryptionAlgorithmIdentifier.getAlgorithm().setValue(algid);
		// An IV, when given, is stored as the content-encryption algorithm's parameters.
		if (iv != null) {
			IV iv_senc = new IV("iv");
			iv_senc.setValue(iv);
			contentEncryptionAlgorithmIdentifier.getParameters().setActual(iv_senc);
		}

		DigestAlgorithmIdentifier digestAlgm = null;
		// 摘要算法
		digestAlgm = new DigestAlgorithmIdentifier();
		digestAlgm.getAlgorithm().setValue(hashAlgOid);
		// The digest and key-encryption identifiers both carry explicit NULL parameters.
		digestAlgm.getParameters().setActual(new Null());

		// 会话密钥加密算法
		AsymmetricKeyAlgorithmIdentifier signatureAlgm = null;
		signatureAlgm = new AsymmetricKeyAlgorithmIdentifier();
		signatureAlgm.getAlgorithm().setValue(keyAlgOid);
		signatureAlgm.getParameters().setActual(new Null());

		// The content type is set to id_envelopedData, even though the structure is a
		// SignedAndEnvelopedData.
		pkcs7Std.setEncPrvKeyValue(issuerName, serialNumber, signatureAlgm, sessionKey, digestAlgm,
				contentEncryptionAlgorithmIdentifier, encrptyedData, kl.security.pki.cms.Identifiers.id_envelopedData);
		return pkcs7Std;
	}

	/**
	 * 解密
	 * 
	 * @param privateKey
	 *            自己的私钥
	 * @param deData
	 *            加密好的二进制数据
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("restriction")
	public static byte[] EnvelopedDecrypt(PrivateKey privateKey, byte[] deData) throws Exception {
		SignedAndEnvelopedData pkcs7St = new SignedAndEnvelopedData();
		pkcs7St.decode(deData);
		// Only the first recipient info is used. Its key-encryption OID picks how the session key
		// is unwrapped.
		RecipientInfo recipientInfo = (RecipientInfo) pkcs7St.getRecipientInfos().getSetofRecipientInfos()
				.getComponent(0);
		byte[] encryptedKey = (byte[]) recipientInfo.getEncryptedKey().getValue();
		System.out.println("decrypt sessionKey" + new String(encryptedKey));
		byte[] sessionkey;
		// Any OID other than rsaEncryption is treated as SM2, mirroring the branch in makeEnvelop.
		if (recipientInfo.getKeyEncryptionAlgorithmIdentifier().getAlgorithm()
				.equals(kl.security.pki.pkcs1.Identifiers.rsaEncryption)) {
			// rsa
			Cipher cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			sessionkey = cipher.doFinal(encryptedKey);
		} else {
			// sm2
			SM2Engine sm2 = new SM2Engine();
			sessionkey = sm2.priDec(privateKey, encryptedKey);
		}
		byte[] encryptedContent = (byte[]) pkcs7St.getEncryptedContentInfo().getEncryptedContent().getValue();
		// Content is always decrypted as DES with the unwrapped key, so this opens envelopes that
		// makeEnvelop produced when called with "DES".
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionkey, "DES"));
		return cipher.doFinal(encryptedContent);
	}

}
