/*
 * Reads a PKCS#12 (PFX) file, takes the certificate and RSA private key out of it with one
 * password, and builds a detached PKCS#7 SignedData over caller-supplied content using SHA-1 with
 * RSA. signP7Detach drives the path: getPFX loads and decodes the file, getCertificate decrypts
 * the password-encrypted ContentInfo holding the certificate bag, getPrivateKey opens the plain
 * data ContentInfo and decrypts the shrouded key bag inside it, and createP7S assembles and
 * encodes the signature. Every method is static and works only on its arguments, so no state is
 * shared between calls.
 */
package kl.security.util;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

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
import kl.security.pki.pkcs7.Identifiers;
import kl.security.pki.pkcs7.IssuerAndSerialNumber;
import kl.security.pki.pkcs7.SignedData;
import kl.security.pki.pkcs7.SignerInfo;
import kl.security.pki.pkcs8.EncryptedPrivateKeyInfo;
import kl.security.pki.x501.Attribute;
import kl.security.pki.x501.AttributeValue;
import kl.security.pki.x509.Certificate;

/**
 * PKCS#7工具类
 * 
 *
 */

public class PKCS7Utils {

	/**
	 * P7分离签名
	 * 
	 * @param content      原文
	 * @param pfxPath      PFX路径
	 * @param keystorePwd  PFX口令
	 * @return
	 * @throws Exception
	 */
	public static byte[] signP7Detach(byte[] content, String pfxPath, String keystorePwd) throws Exception {
		// The PFX is decoded once and reused for both lookups, so the file is read a single time
		// and the same password unlocks both the certificate and the key.
		PFX pfx = getPFX(pfxPath);
		// 从PFX中获取证书、私钥
		Certificate clientCert = getCertificate(pfx, keystorePwd.toCharArray()); // 证书
		// getCertificate returns null only when the PFX holds no encryptedData ContentInfo; other
		// problems surface as exceptions.
		if (clientCert == null)
			throw new Exception("PFX中获取证书失败");

		PrivateKey clientKey = getPrivateKey(pfx, keystorePwd.toCharArray()); // 私钥
		// Null here likewise means no ContentInfo of type data was found.
		if (clientKey == null)
			throw new Exception("PFX中或去私钥失败");

		// The certificate is embedded in the result, and its issuer and serial number identify the
		// signer.
		return createP7S(clientCert, clientKey, content);
	}
	
	/**
	 * 生成PFX文件对象
	 * 
	 * @param path  PFX路径
	 * @return
	 * @throws Exception
	 */
	public static PFX getPFX(String path) throws Exception {
		// Existence is checked first so a missing path gives a message naming that path.
		File file = new File(path);
		if (!file.exists())
			throw new Exception("参数指定的PFX文件不存在：" + path);
		
		// The buffer is sized from the file length cast to int and filled by a single read call.
		byte[] data = new byte[(int) file.length()];
		FileInputStream input = new FileInputStream(file);
		// The finally block closes the stream whether or not the read throws.
		try {
			input.read(data);
		} finally {
			input.close();
		}

		// 取得PFX对象
		PFX pfx = new PFX();
		// Any decode failure is rethrown with a fixed message and the original exception kept as
		// its cause.
		try {
			pfx.decode(data);
			return pfx;
		} catch (Exception e) {
			throw new Exception("解析PFX文件失败：", e);
		}
	}

	/**
	 * 获取PFX中的证书
	 * 
	 * @param path      PFX文件路径
	 * @param keystorePwd 口令
	 * @return
	 * @throws Exception
	 */
	public static Certificate getCertificate(String path, char[] keystorePwd) throws Exception {
		PFX pfx = getPFX(path);
		return getCertificate(pfx, keystorePwd);
	}

	/**
	 * 从PFX中获取私钥
	 * 
	 * @param path
	 * @param pwd
	 * @return
	 * @throws Exception
	 */
	public static PrivateKey getPrivateKey(String path, char[] pwd) throws Exception {
		PFX pfx = getPFX(path);
		return getPrivateKey(pfx, pwd);
	}

	/**
	 * 从PFX中获取证书
	 * 
	 * @param pfx
	 * @param pwd
	 * @return
	 * @throws Exception
	 */
	public static Certificate getCertificate(PFX pfx, char[] pwd) throws Exception {
		// 从PFX中循环遍历PFX中的ContentInfo
		AuthenticatedSafe safe = pfx.getAuthenticatedSafe();
		Certificate clientCert = null;
		// Only the first ContentInfo of type encryptedData is handled; the break at the end stops
		// the scan, and if none exists the method returns null.
		for (int i = 0; i < safe.getComponentCount(); i++) {
			ContentInfo contentInfo = (ContentInfo) safe.getComponent(i);
			if (contentInfo.getContentType().equals(Identifiers.encryptedData)) { // 证书使用对称加密
				// 获取EncryptedContentInfo
				EncryptedData ed = (EncryptedData) contentInfo.getContent().getActual(); // 取得EncryptedData
				EncryptedContentInfo eci = ed.getEncryptedContentInfo(); // 取得EncryptedContentInfo

				// 取得对称加密算法标识
				ContentEncryptionAlgorithmIdentifier ceai = eci.getContentEncryptionAlgorithm(); // 取得内容加密算法标识
				// The cast assumes PKCS#12 PBE parameters (salt and iteration count); any other
				// parameter type throws ClassCastException.
				PKCS12PBEParams pbeParam = (PKCS12PBEParams) ceai.getParameters().getActual(); // 取得PBE算法参数
				byte[] salt = (byte[]) pbeParam.getSalt().getValue(); // 取得PBE算法SALT值
				int iterationCount = pbeParam.getIterations().getIntValue(); // 取得PBE算法迭代次数

				// The OID's string form is used directly as the JCA algorithm name for both the
				// key factory and the cipher, so an installed provider must register the PBE
				// algorithm under that OID.
				String algorithmName = ceai.getAlgorithm().toString(); // 取得PBE算法名称

				// 解密
				byte[] encryptedContent = (byte[]) eci.getEncryptedContent().getValue(); // 取得加密内容
				SecretKeyFactory skf = SecretKeyFactory.getInstance(algorithmName); // 生成密钥工厂
				// Only the password goes into the PBE key; the salt and iteration count from the
				// file are supplied separately through PBEParameterSpec.
				SecretKey secretKey = skf.generateSecret(new PBEKeySpec(pwd));
				// 创建PBE参数规约
				PBEParameterSpec pps = new PBEParameterSpec(salt, iterationCount);
				// 创建密码器
				Cipher cipher = Cipher.getInstance(algorithmName);
				cipher.init(Cipher.DECRYPT_MODE, secretKey, pps);

				// 解密内容
				byte[] content = cipher.doFinal(encryptedContent); // 取得解密数据

				// The decrypted bytes are decoded as a SafeContents, and only the first certBag in
				// it is used; later bags are ignored.
				SafeContents sc = new SafeContents("safeContents");
				sc.decode(content);
				SafeBag sb = null;
				for (int j = 0; j < sc.getComponentCount(); j++) {
					SafeBag bag = (SafeBag) sc.getComponent(j);
					if (bag.getBagId().equals(kl.security.pki.pkcs12.Identifiers.certBag)) { // 找到证书
						sb = bag;
						break;
					}
				}
				if (sb == null)
					throw new Exception("获取PFX中证书时，不存在certBag");

				CertBag cb = (CertBag) sb.getBagValue().getActual(); // 取得CertBag
				// Only X.509 certificate bags are accepted; any other certId stops with an
				// exception naming it.
				if (!cb.getCertId().equals(kl.security.pki.pkcs12.Identifiers.x509Certificate))
					throw new Exception("PFX中不存在证书：" + cb.getCertId());

				OctetString certOS = (OctetString) cb.getCertValue().getActual(); // 取得证书OCTETSTRING
				clientCert = new Certificate();
				clientCert.decode((byte[]) certOS.getValue()); // 解码证书
				// This break ends the outer loop after the first encryptedData entry.
				break;
			}
		}
		return clientCert;
	}

	/**
	 * 从PFX中获取私钥
	 * 
	 * @param pfx
	 * @param pwd
	 * @return
	 * @throws Exception
	 */
	public static PrivateKey getPrivateKey(PFX pfx, char[] pwd) throws Exception {
		// 从PFX中循环遍历PFX中的ContentInfo
		AuthenticatedSafe safe = pfx.getAuthenticatedSafe();
		PrivateKey clientKey = null;
		for (int i = 0; i < safe.getComponentCount(); i++) {
			ContentInfo contentInfo = (ContentInfo) safe.getComponent(i);
			// The key is sought only in the first ContentInfo of type data, whose content is not
			// encrypted as a whole; the key bag inside carries its own PBE encryption.
			if (contentInfo.getContentType().equals(Identifiers.data)) { // 私钥使用对称加密
				byte[] content = (byte[]) contentInfo.getContent().getActual().getValue();
				SafeContents sc = new SafeContents("safeContents");
				sc.decode(content);
				SafeBag sb = null;
				for (int j = 0; j < sc.getComponentCount(); j++) {
					SafeBag bag = (SafeBag) sc.getComponent(j);
					// Only the first pkcs8ShroudedKeyBag is used.
					if (bag.getBagId().equals(kl.security.pki.pkcs12.Identifiers.pkcs8ShroudedKeyBag)) { // 找到私钥
						sb = bag;
						break;
					}
				}
				if (sb == null)
					throw new Exception("获取PFX中私钥时，不存在pkcs8ShroudedKeyBag");

				EncryptedPrivateKeyInfo epki = (EncryptedPrivateKeyInfo) sb.getBagValue().getActual(); // 取得EncryptedPrivateKeyInfo
				ObjectIdentifier algorithm = epki.getEncryptionAlgorithm().getAlgorithm();
				PKCS12PBEParams pbeParam = (PKCS12PBEParams) epki.getEncryptionAlgorithm().getParameters().getActual();
				byte[] encryptedData = (byte[]) epki.getEncryptedData().getValue();

				// 解密私钥
				PKCS8EncodedKeySpec spec;
				{
					byte[] salt = (byte[]) pbeParam.getSalt().getValue();
					int iteration = pbeParam.getIterations().getIntValue();

					// Same OID-as-algorithm-name convention as in getCertificate.
					SecretKeyFactory skf = SecretKeyFactory.getInstance(algorithm.toString());
					SecretKey secretKey = skf.generateSecret(new PBEKeySpec(pwd));
					// 创建PBE参数规约
					PBEParameterSpec pps = new PBEParameterSpec(salt, iteration);
					// 创建密码器
					Cipher cipher = Cipher.getInstance(algorithm.toString());
					cipher.init(Cipher.DECRYPT_MODE, secretKey, pps);

					// 解密
					byte[] data = cipher.doFinal(encryptedData);
					// The decrypted bytes are treated as a PKCS#8 PrivateKeyInfo encoding.
					spec = new PKCS8EncodedKeySpec(data);
				}

				// 获取PrivateKey
				KeyFactory kf = KeyFactory.getInstance("RSA");
				// The key is always read as RSA; key material of another type fails here with
				// InvalidKeySpecException.
				clientKey = kf.generatePrivate(spec);
				break;
			}
		}
		return clientKey;
	}
	
	/**
	 * Create Detach
	 * 
	 * @param cert       用户证书
	 * @param tmpPriKey  签名私钥
	 * @param content    原文
	 * @return 返回P7
	 * @throws Exception
	 */
	private static byte[] createP7S(Certificate cert, PrivateKey tmpPriKey, byte[] content) throws Exception {
		// 1. ContentInfo
		ContentInfo contentInfo = new ContentInfo();

		// 2. SignedData
		SignedData signedData = new SignedData();

		// contentInfo里设置signedData
		/**
		 * ContentInfo ::= SEQUENCE { contentType ContentType, content [0] EXPLICIT ANY
		 * DEFINED BY contentType }
		 */
		contentInfo.getContentType().copy(Identifiers.signedData);

		// signedData里添加签名证书
		ExtendedCertificateOrCertificate ext = new ExtendedCertificateOrCertificate();
		// The certificate is copied into the CHOICE, and setActual then selects the certificate
		// alternative.
		ext.getCertificate().copy(cert);
		ext.setActual(ext.getCertificate());
		signedData.getCertificates().addComponent(ext); // 签名证书

		// signedData里设置version
		/**
		 * CMSVersion ::= INTEGER { v0(0), v1(1), v2(2), v3(3), v4(4), v5(5) }
		 */
		signedData.getVersion().setValue(BigInteger.valueOf(1));

		// signedData里添加摘要算法
		/**
		 * SEQUENCE OF DigestAlgorithmIdentifier
		 */
		DigestAlgorithmIdentifier dai = new DigestAlgorithmIdentifier();
		// SHA-1 with NULL parameters; the SignerInfo repeats this identifier and it must match the
		// digest computed below.
		dai.getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.id_SHA1); // SHA-1算法
		dai.addComponent(new Null()); // 参数
		// addUnique keeps the digestAlgorithms set free of duplicates.
		signedData.getDigestAlgorithms().addUnique(dai);

		// signedData里设置EncapsulatedContentInfo
		/**
		 * EncapsulatedContentInfo ::= SEQUENCE { eContentType ContentType, eContent [0]
		 * EXPLICIT OCTET STRING OPTIONAL }
		 */
		signedData.getContentInfo().getContentType().copy(Identifiers.data);

		// signedData里设置eContent
		signedData.getContentInfo().getContent().setActual(new OctetString());
		// The eContent is left without a value and the content bytes are never placed in the
		// structure, so the output is detached: a verifier needs the original bytes to check the
		// messageDigest attribute.
		signedData.getContentInfo().getContent().setValue(null);

		// signedData里设置SignerInfo
		/**
		 * SignerInfo ::= SEQUENCE { version Version, sid SignerIdentifier, digestAlgorithm
		 * DigestAlgorithmIdentifier, signedAttrs [0] IMPLICIT SignedAttributes OPTIONAL,
		 * signatureAlgorithm SignatureAlgorithmIdentifier, signature SignatureValue,
		 * unsignedAttrs [1] IMPLICIT UnsignedAttributes OPTIONAL }
		 */
		SignerInfo si = new SignerInfo();

		// version
		/**
		 * CMSVersion ::= INTEGER { v0(0), v1(1), v2(2), v3(3), v4(4), v5(5) }
		 */
		si.getVersion().setValue(BigInteger.valueOf(1));

		// SignerIdentifier
		/**
		 * SignerIdentifier ::= CHOICE { issuerAndSerialNumber IssuerAndSerialNumber,
		 * subjectKeyIdentifier [0] SubjectKeyIdentifier }
		 */
		IssuerAndSerialNumber ias = new IssuerAndSerialNumber();
		ias.getIssuer().copy(cert.getIssuer());
		ias.getSerialNumber().copy(cert.getSerialNumber());
		// The signer is identified by the issuer and serial number of the same certificate
		// embedded above, letting a verifier match this SignerInfo to it.
		si.getIssuerAndSerialNumber().copy(ias);

		// 摘要算法
		/**
		 * DigestAlgorithmIdentifier ::= AlgorithmIdentifier
		 */
		si.getDigestAlgorithm().getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.id_SHA1);
		si.getDigestAlgorithm().addComponent(new Null());

		// 摘要加密算法
		/**
		 * DigestEncryptionAlgorithmIdentifier ::= AlgorithmIdentifier
		 */
		si.getDigestEncryptionAlgorithm().getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.rsaEncryption);
		// rsaEncryption with NULL parameters must agree with the SHA1WITHRSA signature computed
		// below.
		si.getDigestEncryptionAlgorithm().addComponent(new Null());

		// authenticatedAttributes里设置属性
		/**
		 * SignedAttributes ::= SET OF Attribute
		 */
		
		// messageDigest
		Attribute attr = new Attribute();
		attr.getType().copy(kl.security.pki.pkcs9.Identifiers.messageDigest);
		OctetString value = new OctetString();
		// The whole content is hashed; content of any length gives a 20-byte SHA-1 digest, stored
		// as the OCTET STRING of the messageDigest attribute.
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		md.update(content);
		byte[] digest = md.digest();
		value.setValue(digest);

		AttributeValue av = new AttributeValue();
		av.setActual(value);
		attr.getValues().addComponent(av);
		// messageDigest is the only authenticated attribute added.
		si.getAuthenticatedAttributes().addComponent(attr);

		// 签名值
        Signature sign = Signature.getInstance("SHA1WITHRSA");
        sign.initSign(tmpPriKey);
        // The signature covers the encoded authenticated attributes rather than the content; the
        // content is bound through the digest inside messageDigest, so that attribute must be
        // added before this call.
        sign.update(si.getTobeSignedAuthenticatedAttributesEncoded());
        byte[] signature = sign.sign();

		// The RSA signature bytes go into the encryptedDigest field.
		si.getEncryptedDigest().setValue(signature);

		/**
		 * SET OF SignerInfo
		 */
		signedData.getSignerInfos().addComponent(si);

		// contentInfo里设置signedData
		contentInfo.getContent().setActual(signedData);

		// The outer ContentInfo carries the signedData type and wraps the SignedData; encode
		// returns the final bytes.
		return contentInfo.encode();
	}
}
