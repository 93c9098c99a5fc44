/*
 * Produces a PKCS#7 signature over caller data, either as DER bytes or wrapped in a
 * multipart/signed S/MIME text. generatePkcs7 builds the SignedData with four authenticated
 * attributes, including a SHA-1 message digest of the data. It then signs the encoding of those
 * attributes with SHA1withRSA. The two flags decide whether the signer certificate and the data
 * itself are embedded. generateP7sStr makes a random boundary, puts the data text in the first
 * part and the line-wrapped Base64 signature in the second, and joins them through the nested
 * envelope class.
 */
package kl.security.util;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Date;
import java.util.Random;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Null;
import kl.security.asn1.OctetString;
import kl.security.asn1.UTCTime;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.pkcs7.ExtendedCertificateOrCertificate;
import kl.security.pki.pkcs7.Identifiers;
import kl.security.pki.pkcs7.IssuerAndSerialNumber;
import kl.security.pki.pkcs7.SignedData;
import kl.security.pki.pkcs7.SignerInfo;
import kl.security.pki.pkcs9.SMIMECapabilities;
import kl.security.pki.pkcs9.SMIMECapability;
import kl.security.pki.x501.Attribute;
import kl.security.pki.x501.AttributeValue;
import kl.security.pki.x509.Certificate;

public class P7SGenerator {
	/**
	 * The boundary starts with this prefix; the separator lines add another "--" before it.
	 */
	private static final String BOUNDARY_HEAD = "----";
	public boolean needCert = true;
	/**
	 * When false the data is left out of the message, but it is still digested and signed, so it
	 * must travel separately, as in the multipart text.
	 */
	public boolean needOriData = false;

	public P7SGenerator() {
	}

	public P7SGenerator(boolean needCert, boolean needOriData) {
		this.needCert = needCert;
		this.needOriData = needOriData;
	}

	/**
	 * cert supplies the issuer and serial number even when needCert is false, and oridata is
	 * digested in both modes, so both must be given.
	 */
	public byte[] generatePkcs7(Certificate cert, PrivateKey prik, byte[] oridata) throws Exception {
		ContentInfo cInfo = new ContentInfo();
		SignedData sData = new SignedData();
		cInfo.getContentType().copy(Identifiers.signedData);
		if (needCert) {
			ExtendedCertificateOrCertificate extendedCert = new ExtendedCertificateOrCertificate();
			extendedCert.getCertificate().copy(cert);
			extendedCert.setActual(extendedCert.getCertificate());
			sData.getCertificates().addComponent(extendedCert);
		}
		sData.getVersion().setValue(BigInteger.valueOf(1));
		DigestAlgorithmIdentifier digAlgId = new DigestAlgorithmIdentifier();
		digAlgId.getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.id_SHA1);
		digAlgId.addComponent(new Null());
		sData.getDigestAlgorithms().addUnique(digAlgId);
		sData.getContentInfo().getContentType().copy(Identifiers.data);
		sData.getContentInfo().getContent().setActual(new OctetString());
		// With needOriData false the inner content value is set to null, so the message carries no
		// copy of the signed bytes.
		if (needOriData)
			sData.getContentInfo().getContent().setValue(oridata);
		else
			sData.getContentInfo().getContent().setValue(null);
		// set SignerInfos
		SignerInfo signerInfo = new SignerInfo();
		signerInfo.getVersion().setValue(BigInteger.valueOf(1));
		IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber();
		issuerAndSerialNumber.getIssuer().copy(cert.getIssuer());
		issuerAndSerialNumber.getSerialNumber().copy(cert.getSerialNumber());
		signerInfo.getIssuerAndSerialNumber().copy(issuerAndSerialNumber);
		signerInfo.getDigestAlgorithm().getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.id_SHA1);
		signerInfo.getDigestAlgorithm().addComponent(new Null());
		signerInfo.getDigestEncryptionAlgorithm().getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.rsaEncryption);
		signerInfo.getDigestEncryptionAlgorithm().addComponent(new Null());
		// Set contentType
		Attribute attribute = new Attribute();
		attribute.getType().copy(kl.security.pki.pkcs9.Identifiers.contentType);
		AttributeValue attributeValue = new AttributeValue();
		// The contentType attribute names the id-data type, matching the inner content type set
		// earlier.
		attributeValue.setActual(Identifiers.data);
		attribute.getValues().addComponent(attributeValue);
		signerInfo.getAuthenticatedAttributes().addComponent(attribute);
		// Set signing-time

		attribute = new Attribute();
		attribute.getType().copy(kl.security.pki.pkcs9.Identifiers.signingTime);
		attributeValue = new AttributeValue();
		UTCTime utctime = new UTCTime();
		// The signing time is the local clock at the moment of the call, so two runs over the same
		// data sign different attribute bytes.
		utctime.setValue(new Date());
		attributeValue.setActual(utctime);
		attribute.getValues().addComponent(attributeValue);
		signerInfo.getAuthenticatedAttributes().addComponent(attribute);

		// Set Digest
		attribute = new Attribute();
		attribute.getType().copy(kl.security.pki.pkcs9.Identifiers.messageDigest);

		OctetString os = new OctetString();
		String digAlg = "SHA-1";
		MessageDigest md = MessageDigest.getInstance(digAlg);
		// The digest covers the raw oridata bytes whether or not they are embedded; a verifier
		// compares it with the data it is handed.
		md.update(oridata);

		os.setValue(md.digest());


		attributeValue = new AttributeValue();
		attributeValue.setActual(os);
		attribute.getValues().addComponent(attributeValue);
		signerInfo.getAuthenticatedAttributes().addComponent(attribute);
		//
		// Set SMIME Capabilities
		//
		attribute = new Attribute();
		attribute.getType().copy(kl.security.pki.pkcs9.Identifiers.SMIMECapabilities);
		attributeValue = new AttributeValue();
		SMIMECapabilities smimeCaps = new SMIMECapabilities();
		// Capabilities are listed in preference order, as S/MIME reads them: triple DES, RC2 with
		// 128, 64 and 40 bit keys, and single DES in between.
		SMIMECapability cap = new SMIMECapability();
		cap.getCapabilityID().copy(kl.security.pki.cms.Identifiers.des_ede3_cbc);
		smimeCaps.addComponent(cap);

		cap = new SMIMECapability();
		cap.getCapabilityID().copy(kl.security.pki.cms.Identifiers.rc2_cbc);
		AsnInteger keyLength = new AsnInteger();
		keyLength.setValue(BigInteger.valueOf(128));
		cap.getParameters().setActual(keyLength);
		smimeCaps.addComponent(cap);

		cap = new SMIMECapability();
		cap.getCapabilityID().copy(kl.security.pki.cms.Identifiers.rc2_cbc);
		keyLength = new AsnInteger();
		keyLength.setValue(BigInteger.valueOf(64));
		cap.getParameters().setActual(keyLength);
		smimeCaps.addComponent(cap);

		cap = new SMIMECapability();
		cap.getCapabilityID().copy(kl.security.pki.cms.Identifiers.des_cbc);
		smimeCaps.addComponent(cap);

		cap = new SMIMECapability();
		cap.getCapabilityID().copy(kl.security.pki.cms.Identifiers.rc2_cbc);
		keyLength = new AsnInteger();
		keyLength.setValue(BigInteger.valueOf(40));
		cap.getParameters().setActual(keyLength);
		smimeCaps.addComponent(cap);
		attributeValue.setActual(smimeCaps);
		attribute.getValues().addComponent(attributeValue);
		signerInfo.getAuthenticatedAttributes().addComponent(attribute);

		String signalg = "SHA1WITHRSA";
		Signature signature = Signature.getInstance(signalg);
		signature.initSign(prik);
		// The signature covers the encoded authenticated attributes, not the data. The data is
		// bound only through the messageDigest attribute, so the attributes must be complete
		// before this call.
		byte[] signByteOfAttributes = signerInfo.getTobeSignedAuthenticatedAttributesEncoded();
		signature.update(signByteOfAttributes);
		byte[] signdata = signature.sign();
		signerInfo.getEncryptedDigest().setValue(signdata);

		sData.getSignerInfos().addComponent(signerInfo);
		cInfo.getContent().setActual(sData);
		return cInfo.encode();
	}

	/**
	 * Holds the text parts of the multipart message, and toString joins them in a fixed order.
	 */
	class P7SEnvelope implements Serializable {
		private static final long serialVersionUID = 1L;
		String head;
		String boundary;
		String contentTypeDesc;
		String oriData;
		String signedData;

		public String getContentTypeDesc() {
			return contentTypeDesc;
		}

		public void setContentTypeDesc(String contentTypeDesc) {
			this.contentTypeDesc = contentTypeDesc;
		}

		public String getBoundary() {
			return boundary;
		}

		public void setBoundary(String boundary) {
			this.boundary = boundary;
		}

		public String getHead() {
			return head;
		}

		public void setHead(String head) {
			this.head = head;
		}

		public String getOriData() {
			return oriData;
		}

		public void setOriData(String oriData) {
			this.oriData = oriData;
		}

		public String getSignedData() {
			return signedData;
		}

		public void setSignedData(String signedData) {
			this.signedData = signedData;
		}

		public String toString() {
			// Output: head, blank line, "--boundary", data, "--boundary", content headers, an
			// empty line separating those headers from the body, the Base64 signature, a blank
			// line, then "--boundary--".
			String templete = "%s" + "\n\n" + "%s" + "\n" + "%s" + "\n" + "%s" + "\n" + "%s" + "\n" + "%s" + "\n"
					+ "%s" + "\n\n" + "%s" + "\n\n";
			String P7SStr = String.format(templete, head, "--" + boundary, oriData, "--" + boundary,
					contentTypeDesc, "", signedData, "--" + boundary + "--");
			return P7SStr;
		}
	}

	public String generateP7sStr(Certificate cert, PrivateKey prik, byte[] oridata) throws Exception {
		P7SEnvelope env = genP7SEnvelope();

		// The first part decodes oridata with the platform default charset, while the signature
		// covers the original bytes.
		env.setOriData(new String(oridata));
		byte[] data = generatePkcs7(cert, prik, oridata);
		String signedData = new String(Base64.encode(data));
		StringBuilder signedSB = new StringBuilder();
		// A newline goes before every 64th character. For example, 130 characters become lines of
		// 64, 64 and 2.
		for (int idx = 0; idx < signedData.length(); idx++) {
			if ((idx % 64) == 0 && idx != 0)
				signedSB.append("\n");
			signedSB.append(signedData.charAt(idx));
		}
		env.setSignedData(signedSB.toString());
		return env.toString();
	}

	public String genBoundary() {
		StringBuilder boundary = new StringBuilder();
		boundary.append(BOUNDARY_HEAD);
		// Seeding with the current time means two calls in the same millisecond give the same
		// boundary. The result is "----" plus 32 uppercase hex digits, 36 characters in all.
		Random random = new Random(System.currentTimeMillis());
		for (int idx = 0; idx < 32; idx++) {

			boundary.append(Integer.toHexString(random.nextInt(16)).toUpperCase());
		}
		return boundary.toString();
	}

	private P7SEnvelope genP7SEnvelope() {
		P7SEnvelope env = new P7SEnvelope();

		String baseboundary = genBoundary();
		env.setBoundary(baseboundary);
		// The same boundary string goes into the header and into the separators that toString
		// builds, so they match.
		env.setHead(genEnvelopeHead(baseboundary));
		env.setContentTypeDesc(genContentTypeDesc());
		return env;
	}

	private String genEnvelopeHead(String boundary) {
		// micalg=sha1 declares the same SHA-1 digest that generatePkcs7 computes.
		String templete = "MIME-Version: 1.0" + "\n"
				+ "Content-Type: multipart/signed; protocol=\"application/x-pkcs7-signature\"; micalg=sha1; boundary="
				+ "\"%s\"" + "\n" + "\n" + "This is an S/MIME signed message";
		return String.format(templete, boundary);
	}

	private String genContentTypeDesc() {
		// The headers are fixed and name the attachment smime.p7s, sent as Base64, matching how
		// generateP7sStr encodes the signed data.
		String templete = "Content-Type: application/x-pkcs7-signature; name=\"smime.p7s\"" + "\n"
				+ "Content-Transfer-Encoding: base64" + "\n" + "Content-Disposition: attachment; filename=\"smime.p7s\"";
		return templete;
	}
}
