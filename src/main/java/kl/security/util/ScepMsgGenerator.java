/*
 * Builds SCEP response messages as DER-encoded CMS structures. The isSM2 flag switches between
 * PKCS#7 and GB object identifiers and signature algorithms. Subclasses supply encryption,
 * signing, digesting and the CRL list; this class only assembles the ASN.1 objects. A caller first
 * gets an envelope from genPkcsPKIEnvelop and a SignerInfo from genSignerInfo, then passes both to
 * genSCEPpkiMessage, which wraps them in the outer SignedData. Inside the envelope, cmcRespData
 * serves as the symmetric content key, wrapped with each recipient certificate's public key, and
 * csrReqData serves as the IV.
 */
package kl.security.util;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.PublicKey;
import java.util.Date;
import java.util.List;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.DecodeException;
import kl.security.asn1.EncodeException;
import kl.security.asn1.Null;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.pem2.CertificateRevocationList;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.pkcs7.EnvelopedData;
import kl.security.pki.pkcs7.ExtendedCertificateOrCertificate;
import kl.security.pki.pkcs7.IssuerAndSerialNumber;
import kl.security.pki.pkcs7.RecipientInfo;
import kl.security.pki.pkcs7.SignedAndEnvelopedData;
import kl.security.pki.pkcs7.SignedData;
import kl.security.pki.pkcs7.SignerInfo;
import kl.security.pki.pkcs7.SigningTime;
import kl.security.pki.pkcs8.PrivateKeyInfo;
import kl.security.pki.pkcs9.Identifiers;
import kl.security.pki.scep.FailInfo;
import kl.security.pki.scep.MessageType;
import kl.security.pki.scep.PKIStatus;
import kl.security.pki.scep.RecipientNonce;
import kl.security.pki.scep.ScepSignedData;
import kl.security.pki.scep.SenderNonce;
import kl.security.pki.scep.TransactionID;
import kl.security.pki.x501.Attribute;
import kl.security.pki.x501.AttributeValue;
import kl.security.pki.x509.Certificate;

public abstract class ScepMsgGenerator implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * When true, the id_* helpers return GB identifiers, genSignerInfo records the SM2 signature
	 * OID, and each key wrapped by encryptData is re-encoded through
	 * parseEncryptedData2SM2CipherData.
	 */
	private boolean isSM2 = false;
	
	public ScepMsgGenerator(boolean isSM2) {
		this.isSM2 = isSM2;
	}
	
	/**
	 * Called in two ways here: with a certificate's encoded public key to wrap cmcRespData, and
	 * with cmcRespData itself as the key to encrypt content. iv is csrReqData and may be null.
	 */
	public abstract byte[] encryptData(byte[] bytes, byte[] publicKey, byte[] iv, ObjectIdentifier contentEncryptionAlgorithm) throws Exception;
	
	/**
	 * Receives the signer certificate's public key as its key argument; the returned bytes are
	 * stored unchanged as the SignerInfo's encryptedDigest.
	 */
	public abstract byte[] signData(byte[] bytes, PublicKey certificate, ObjectIdentifier digestAlgorithm, ObjectIdentifier digestEncryptionAlgorithm) throws Exception;
	
	/**
	 * Used only to fill the messageDigest authenticated attribute in genSignerInfo.
	 */
	public abstract byte[] digestData(byte[] bytes, ObjectIdentifier messageDigestAlgorithm) throws Exception;
	
	/**
	 * Called only for message type "22", and every CRL it returns is added to the inner
	 * SignedData.
	 */
	public abstract List<CertificateRevocationList> getCRLs();
	
	//sender;
	public byte[] genSCEPpkiMessage(ObjectIdentifier digestAlgorithm, Certificate cert, ContentInfo envelop, SignerInfo signerInfo) throws Exception{
		// The outer ContentInfo's type is signedData, or its GB equivalent when isSM2 is set.
		ContentInfo contentInfo = new ContentInfo();
		contentInfo.getContentType().copy(id_signedData());
		
		SignedData signedData = new SignedData("SCEP pkiMessage");
		// Version 1 matches the issuer-and-serial-number form used by the signer and recipient
		// identifiers in this class.
		signedData.getVersion().setValue(BigInteger.valueOf(1));
		DigestAlgorithmIdentifier digestAlgorithmIdentifier = new DigestAlgorithmIdentifier();
		digestAlgorithmIdentifier.getAlgorithm().copy(digestAlgorithm);
		// An explicit NULL is appended as the algorithm parameters, as is also done for every
		// other algorithm identifier built here except the content-encryption ones.
		digestAlgorithmIdentifier.addComponent(new Null());
		signedData.getDigestAlgorithms().addUnique(digestAlgorithmIdentifier);
		
		//contentInfo attribute;
		signedData.getContentInfo().getContentType().copy(id_data());
		// The envelope is encoded and carried as an OCTET STRING under content type data. For CMS
		// verification, the messageDigest inside signerInfo has to be the digest of exactly these
		// bytes.
		OctetString envelopData = new OctetString("envelopData");
		envelopData.setValue(envelop.encode());
		signedData.getContentInfo().getContent().setActual(envelopData);
		
		//cert;
		ExtendedCertificateOrCertificate extendedCertificateOrCertificate = new ExtendedCertificateOrCertificate();
		extendedCertificateOrCertificate.getCertificate().copy(cert);
		// Selects the certificate alternative of the CHOICE; without it the freshly copied
		// certificate would not be the value that gets encoded.
		extendedCertificateOrCertificate.setActual(extendedCertificateOrCertificate.getCertificate());
		
		signedData.getCertificates().addComponent(extendedCertificateOrCertificate);
		
		//SignerInfo;
		signedData.getSignerInfos().addComponent(signerInfo);
		
		contentInfo.getContent().setActual(signedData);
		
		// Only the single certificate and the supplied signerInfo are included; the signature is
		// not computed or checked here.
		return contentInfo.encode();
	}
	
	//EnvelopedData;
	public ContentInfo genPkcsPKIEnvelop(String transactionId, String messageType, String pkiStatus, String csrReq, byte[] senderNonce, byte[] recipientNonce, 
			byte[] cmcRespData, byte[] csrReqData, Certificate cert, List<Certificate> crtList, byte[] prvKeyInfo, ObjectIdentifier encryptkeyAlgorithm, ObjectIdentifier encryptDataAlgorithm) throws Exception{
		// For a pkiStatus other than "0", this returns an empty ContentInfo typed as data with no
		// content set, and nothing is encrypted. Example: pkiStatus "2" gives just the data OID.
		ContentInfo envelopInfo = new ContentInfo("envelop");
		
		//failure flag is not need;
		if("0".equals(pkiStatus)) {
			
		}else {
			envelopInfo.getContentType().copy(id_data());
			return envelopInfo;
		}
		
		// From here the envelope holds one RecipientInfo for cert and an encrypted inner
		// SignedData.
		envelopInfo.getContentType().copy(id_envelopedData());
		EnvelopedData envelopedData = new EnvelopedData("pkcsPKIEnvelop");
		envelopedData.getVersion().setValue(BigInteger.ZERO);
		
		RecipientInfo recipientInfo = new RecipientInfo();
		recipientInfo.getVersion().setValue(BigInteger.ZERO);
		IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber();
		issuerAndSerialNumber.getIssuer().copy(cert.getIssuer());
		issuerAndSerialNumber.getSerialNumber().copy(cert.getSerialNumber());
		recipientInfo.getIssuerAndSerialNumber().copy(issuerAndSerialNumber);
		recipientInfo.getKeyEncryptionAlgorithmIdentifier().getAlgorithm().setValue(encryptkeyAlgorithm);
		recipientInfo.getKeyEncryptionAlgorithmIdentifier().addComponent(new Null());
		
		//encrypt ceck random;
		byte[] encryptedKey = encryptData(cmcRespData, cert.getPublicKey().getEncoded(), csrReqData, encryptkeyAlgorithm);
		byte[] caculateKey = encryptedKey;
		// With SM2, the raw cipher bytes from encryptData are reshaped into the SM2CipherStruct
		// DER form before they are stored.
		if(isSM2) {
			caculateKey = parseEncryptedData2SM2CipherData(caculateKey);
		}
	
		recipientInfo.getEncryptedKey().setValue(caculateKey);
		// Picks the SET OF alternative of the RecipientInfos CHOICE before adding to it, so that
		// the encoding uses this set.
		envelopedData.getRecipientInfos().setActual(envelopedData.getRecipientInfos().getSetofRecipientInfos());
		envelopedData.getRecipientInfos().getSetofRecipientInfos().addComponent(recipientInfo);
		
		//EncryptedContentInfo,SignedData;
		envelopedData.getEncryptedContentInfo().getContentType().setValue(id_data());
		// Unlike the key-encryption identifier, this one gets no NULL parameters; its parameters
		// are set only when an IV exists.
		envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().setValue(encryptDataAlgorithm);
		//IV;
		if(null != csrReqData) {
			// The IV is stored as an OCTET STRING in the algorithm parameters, so the receiver can
			// decrypt with the same csrReqData.
			OctetString iv = new OctetString();
			iv.setValue(csrReqData);
			envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getParameters().setActual(iv);
		}
		
		ContentInfo signedContentInfo = new ContentInfo();
		signedContentInfo.getContentType().copy(id_signedData());
		// The inner SignedData carries its content plus certificates or CRLs; no SignerInfo is
		// added to it in this method.
		ScepSignedData signedData = new ScepSignedData("scepInnerSignData");
		signedData.getVersion().setValue(BigInteger.valueOf(1));
		//contentinfo / content;
		signedData.getContentInfo().getContentType().copy(id_data());
		// When a private key is supplied, it travels as a SignedAndEnvelopedData inside the inner
		// SignedData's content.
		if(null != prvKeyInfo) {
			SignedAndEnvelopedData signEnvelopedData = new SignedAndEnvelopedData();
			signEnvelopedData.getVersion().setValue(BigInteger.valueOf(1));
	
			// crtList must be non-empty here: its first certificate is the recipient whose public
			// key wraps the content key.
			Certificate myCert = crtList.get(0);
			RecipientInfo recipientInfoSend = new RecipientInfo();
			recipientInfoSend.getVersion().setValue(BigInteger.ZERO);
			IssuerAndSerialNumber issuerSN = new IssuerAndSerialNumber();
			issuerSN.getIssuer().copy(myCert.getIssuer());
			issuerSN.getSerialNumber().copy(myCert.getSerialNumber());
			recipientInfoSend.getIssuerAndSerialNumber().copy(issuerSN);
			recipientInfoSend.getKeyEncryptionAlgorithmIdentifier().getAlgorithm().setValue(encryptkeyAlgorithm);
			recipientInfoSend.getKeyEncryptionAlgorithmIdentifier().addComponent(new Null());
			
			//encrypt ceck random;
			byte[] sendEncryptedKey = encryptData(cmcRespData, myCert.getPublicKey().getEncoded(), csrReqData, encryptkeyAlgorithm);
			byte[] caculateSendKey = sendEncryptedKey;
			if(isSM2) {
				caculateSendKey = parseEncryptedData2SM2CipherData(caculateSendKey);
			}
		
			recipientInfoSend.getEncryptedKey().setValue(caculateSendKey);
			signEnvelopedData.getRecipientInfos().setActual(signEnvelopedData.getRecipientInfos().getSetofRecipientInfos());
			signEnvelopedData.getRecipientInfos().getSetofRecipientInfos().addComponent(recipientInfoSend);
			//EncryptedContentInfo;
			signEnvelopedData.getEncryptedContentInfo().getContentType().setValue(id_data());
			
			//encryptPrvKeyData;
			byte[] nakedPrvKey = trans2NakedPrvKeyData(prvKeyInfo);
			// The prefixed private key is encrypted with the same symmetric key and IV as the
			// outer envelope content.
			byte[] encryptedPrvKey = encryptData(nakedPrvKey, cmcRespData, csrReqData, encryptDataAlgorithm);
			//CaAlgorithmID;
			signEnvelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().setValue(encryptDataAlgorithm);
			//IV;
			if(null != csrReqData) {
				OctetString iv = new OctetString();
				iv.setValue(csrReqData);
				signEnvelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getParameters().setActual(iv);
			}
			signEnvelopedData.getEncryptedContentInfo().getEncryptedContent().setValue(encryptedPrvKey);
	
			// The SignedAndEnvelopedData is encoded and stored as an OCTET STRING, so the receiver
			// decodes it from the inner content.
			OctetString signEnvelopedContent = new OctetString("prvKeyData");
			signEnvelopedContent.setValue(signEnvelopedData.encode());
			signedData.getContentInfo().getContent().setActual(signEnvelopedContent);
		}
		// Message types "19", "20" and "21" carry every certificate in crtList, including the
		// first one used above; type "22" carries the CRLs from getCRLs instead. Any other type
		// adds neither.
		if(messageType.equals("19") || messageType.equals("21") || messageType.equals("20")) {
			for(Certificate curCrt : crtList) {
				ExtendedCertificateOrCertificate extendedCertificateOrCertificate = new ExtendedCertificateOrCertificate();
				extendedCertificateOrCertificate.getCertificate().copy(curCrt);
				extendedCertificateOrCertificate.setActual(extendedCertificateOrCertificate.getCertificate());
				signedData.getCertificates().addComponent(extendedCertificateOrCertificate);
			}
		}else if(messageType.equals("22")) {
			List<CertificateRevocationList> crlList = getCRLs();
			for(CertificateRevocationList curCrl : crlList) {
				signedData.getCrls().addComponent(curCrl);
			}
		}
			
		signedContentInfo.getContent().setActual(signedData);
		
		// Dumps the encoding for inspection; the structure is encoded again on the next line for
		// encryption.
		EasyBytes.hexDump("Inner SignedData", signedContentInfo.encode());
		// The whole inner ContentInfo, not only the SignedData, is what gets encrypted as the
		// envelope's content.
		byte[] data = encryptData(signedContentInfo.encode(), cmcRespData, csrReqData, encryptDataAlgorithm);
		envelopedData.getEncryptedContentInfo().getEncryptedContent().setValue(data);
		
		envelopInfo.getContent().setActual(envelopedData);
		return envelopInfo;
	}
	
	/**
	 * Builds the SignerInfo for the outer message. Authenticated attributes are added in a fixed
	 * order: contentType, signingTime, messageDigest, transId, messageType, pkiStatus, an optional
	 * failInfo, senderNonce and recipientNonce. Its signature covers the encoding of those
	 * attributes.
	 */
	public SignerInfo genSignerInfo(byte[] cmsAction, String transactionId, String messageType, String pkiStatus, String csrReq, byte[] senderNonce, byte[] recipientNonce,
			Certificate cert, ObjectIdentifier digestAlgorithm, ObjectIdentifier digestEncryptionAlgorithm) throws Exception {
		SignerInfo signerInfo = new SignerInfo("signerInfo");
		signerInfo.getVersion().setValue(BigInteger.valueOf(1));
		IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber();
		issuerAndSerialNumber.getIssuer().copy(cert.getIssuer());
		issuerAndSerialNumber.getSerialNumber().copy(cert.getSerialNumber());
		signerInfo.getIssuerAndSerialNumber().copy(issuerAndSerialNumber);
		signerInfo.getDigestAlgorithm().getAlgorithm().copy(digestAlgorithm);
		signerInfo.getDigestAlgorithm().addComponent(new Null());
		Attribute contentType = new Attribute();
		// The contentType attribute always names data, matching the content type that
		// genSCEPpkiMessage gives the carried envelope.
		contentType.getType().copy(Identifiers.contentType);
		AttributeValue cType = new AttributeValue();
		cType.setActual(id_data());
		contentType.getValues().addComponent(cType);
		signerInfo.getAuthenticatedAttributes().addComponent(contentType);
		
		Attribute signingTime = new Attribute();
		signingTime.getType().copy(Identifiers.signingTime);
		AttributeValue sTime = new AttributeValue();
		SigningTime stime = new SigningTime();
		// The signing time is taken from the clock at call time, so two calls with the same input
		// sign different attributes.
		stime.getUTCTime().setValue(new Date());
		stime.setActual(stime.getUTCTime());
		sTime.setActual(stime);
		signingTime.getValues().addComponent(sTime);
		signerInfo.getAuthenticatedAttributes().addComponent(signingTime);
		
		Attribute messageDigest = new Attribute("messageDigest");
		messageDigest.getType().copy(Identifiers.messageDigest);
		AttributeValue mDigest = new AttributeValue();
		OctetString dig = new OctetString();
		// cmsAction is the content being attested: its digest, computed with digestAlgorithm,
		// becomes the messageDigest value.
		dig.setValue(digestData(cmsAction, digestAlgorithm));
		mDigest.setActual(dig);
		messageDigest.getValues().addComponent(mDigest);
		signerInfo.getAuthenticatedAttributes().addComponent(messageDigest);
		
		Attribute transID = new Attribute("transID");
		transID.getType().copy(kl.security.pki.scep.Identifiers.transId);
		AttributeValue transId = new AttributeValue();
		TransactionID transactionID = new TransactionID();
		transactionID.setValue(transactionId);
		transId.setActual(transactionID);
		transID.getValues().addComponent(transId);
		signerInfo.getAuthenticatedAttributes().addComponent(transID);
		
		Attribute msgType = new Attribute("messageType");
		msgType.getType().copy(kl.security.pki.scep.Identifiers.messageType);
		AttributeValue mType = new AttributeValue();
		MessageType messageTypes = new MessageType();
		messageTypes.setValue(messageType);
		mType.setActual(messageTypes);
		msgType.getValues().addComponent(mType);
		signerInfo.getAuthenticatedAttributes().addComponent(msgType);
		
		Attribute sPkiStatus = new Attribute("pkiStatus");
		sPkiStatus.getType().copy(kl.security.pki.scep.Identifiers.pkiStatus);
		AttributeValue pStatus = new AttributeValue();
		PKIStatus pkiStat = new PKIStatus();
		pkiStat.setValue(pkiStatus);
		pStatus.setActual(pkiStat);
		sPkiStatus.getValues().addComponent(pStatus);
		signerInfo.getAuthenticatedAttributes().addComponent(sPkiStatus);
		
		if(!"0".equals(pkiStatus)) {
			// failInfo is present only for a non-"0" status, and its value is taken from csrReq,
			// not from a separate argument.
			Attribute failStr = new Attribute("failInfo");
			failStr.getType().copy(kl.security.pki.scep.Identifiers.failInfo);
			AttributeValue failVal = new AttributeValue();
			FailInfo failInfo = new FailInfo();
			failInfo.setValue(csrReq);
			failVal.setActual(failInfo);
			failStr.getValues().addComponent(failVal);
			signerInfo.getAuthenticatedAttributes().addComponent(failStr);
		}
		
		Attribute senderNoncseFlag = new Attribute("senderNonce");
		senderNoncseFlag.getType().copy(kl.security.pki.scep.Identifiers.senderNonce);
		AttributeValue sendNonceVale = new AttributeValue();
		SenderNonce senderNo = new SenderNonce();
		// Both nonces are set as given; the code does not check their length.
		senderNo.setValue(senderNonce);
		sendNonceVale.setActual(senderNo);
		senderNoncseFlag.getValues().addComponent(sendNonceVale);
		signerInfo.getAuthenticatedAttributes().addComponent(senderNoncseFlag);
		
		Attribute recipientNoncFlag = new Attribute("recipientNonce");
		recipientNoncFlag.getType().copy(kl.security.pki.scep.Identifiers.recipientNonce);
		AttributeValue reciAttr = new AttributeValue();
		RecipientNonce recipNonce = new RecipientNonce();
		recipNonce.setValue(recipientNonce);
		reciAttr.setActual(recipNonce);
		recipientNoncFlag.getValues().addComponent(reciAttr);
		signerInfo.getAuthenticatedAttributes().addComponent(recipientNoncFlag);
		
		// The recorded signature algorithm depends only on isSM2. The digestEncryptionAlgorithm
		// argument reaches signData but is never written into the SignerInfo.
		if(isSM2) {
			signerInfo.getDigestEncryptionAlgorithm().getAlgorithm().copy(kl.security.gb.Identifiers.id_cn_gmj_algo_sm2_sign);
			signerInfo.getDigestEncryptionAlgorithm().addComponent(new Null());
		}else {
			signerInfo.getDigestEncryptionAlgorithm().getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.rsaEncryption);
			signerInfo.getDigestEncryptionAlgorithm().addComponent(new Null());
		}
		
		// The attributes must all be added before this call, because the signed bytes are their
		// encoding at this moment; any attribute added afterwards would not be covered.
		byte[] signedData = signData(signerInfo.getTobeSignedAuthenticatedAttributesEncoded(), cert.getPublicKey(), digestAlgorithm, digestEncryptionAlgorithm);
		signerInfo.getEncryptedDigest().setValue(signedData);
		
		
		return signerInfo;
	}
	
	/**
	 * Decodes the PKCS#8 PrivateKeyInfo, then decodes its privateKey octets as a SEQUENCE of
	 * INTEGER and OCTET STRING and takes the octet value as the raw key. It returns that key after
	 * 32 zero bytes.
	 */
	private byte[] trans2NakedPrvKeyData(byte[] prvKeyInfo) throws DecodeException {
		PrivateKeyInfo priKeyInfo = new PrivateKeyInfo();
		priKeyInfo.decode(prvKeyInfo);
		byte[] nakedPrvKeyEncoded = (byte[]) priKeyInfo.getPrivateKey().getValue();
		UnKnownStruct unKnownStruct = new UnKnownStruct();
		unKnownStruct.decode(nakedPrvKeyEncoded);
		byte[] nakedPrvKey = (byte[]) unKnownStruct.getOctetString().getValue();
		
		byte[] headnkown = new byte[32];
		// The buffer holds exactly 64 bytes, so the raw key must be at most 32 bytes. A longer key
		// makes put throw BufferOverflowException, and a shorter one leaves trailing zeros.
		ByteBuffer requestData = ByteBuffer.allocate(32 + 32);
		requestData.put(headnkown);
		requestData.put(nakedPrvKey);
		
		return requestData.array();
	}
	
	protected ObjectIdentifier id_signedData() {
		// This and the two helpers below choose the GB identifier when isSM2 is set and the PKCS#7
		// one otherwise, so every content type in a message follows the same family.
		return isSM2 ? kl.security.gb.Identifiers.id_cn_gmj_std_base_security_msg_signedData : kl.security.pki.pkcs7.Identifiers.signedData;
	}
	
	protected ObjectIdentifier id_envelopedData() {
		return isSM2 ? kl.security.gb.Identifiers.id_cn_gmj_std_base_security_msg_envelopedData : kl.security.pki.pkcs7.Identifiers.envelopedData;
	}
	
	protected ObjectIdentifier id_data() {
		return isSM2 ? kl.security.gb.Identifiers.id_cn_gmj_std_base_security_msg_data : kl.security.pki.pkcs7.Identifiers.data;
	}
	
	/**
	 * Models the SEQUENCE { INTEGER, OCTET STRING } found inside a PKCS#8 private key octet
	 * string; the components are registered in that order, which is the order decoding expects.
	 */
	public static class UnKnownStruct extends Sequence {
		private AsnInteger integer = new AsnInteger();
		private OctetString octetString;
		
		/**
		 * Private, but the enclosing class can still create it in trans2NakedPrvKeyData.
		 */
		private UnKnownStruct() {
			addComponent(integer);
			octetString = new OctetString();
			addComponent(octetString);
		}
		
		public AsnInteger getInteger() {
			return integer;
		}
		public OctetString getOctetString() {
			return octetString;
		}
	}
	
	/**
	 * Reads x, y, the hash M and the ciphertext from the raw SM2 output, using one of three byte
	 * layouts chosen by total length, and re-encodes them as a DER SM2CipherStruct. x and y become
	 * unsigned integers, while M and the cipher stay as octet strings.
	 */
	protected byte[] parseEncryptedData2SM2CipherData(byte[] encryptData) throws EncodeException {
		byte[] xCipher = new byte[32];
		byte[] yCipher = new byte[32];
		byte[] cipher = new byte[32];
		byte[] M = new byte[32];
		if (encryptData.length < 132) {
			ByteBuffer asnCipher = ByteBuffer.wrap(encryptData);
			((Buffer) asnCipher).position(1);
			// 分配密文长度
			int ciphertext = 0 + encryptData.length - 1 - xCipher.length - yCipher.length - M.length;
			asnCipher.get(xCipher);
			asnCipher.get(yCipher);
			cipher = new byte[ciphertext];
			asnCipher.get(cipher, 0, ciphertext);
			asnCipher.get(M);
		} else if (encryptData.length == 132) {
			ByteBuffer asnCipher = ByteBuffer.wrap(encryptData);
			((Buffer) asnCipher).position(0);
			// Exactly 132 bytes: a 4-byte prefix, then four 32-byte fields in the order x, y,
			// ciphertext, M, so 4 + 128 = 132.
			asnCipher.getInt();
			asnCipher.get(xCipher);
			asnCipher.get(yCipher);
			asnCipher.get(cipher);
			asnCipher.get(M);
		} else {
			ByteBuffer asnCipher = ByteBuffer.wrap(encryptData);
			((Buffer) asnCipher).position(0);
			((Buffer) asnCipher).position(asnCipher.position() + 32);
			// Longer than 132 bytes: 32 bytes are skipped before x and again before y, then M
			// follows, which ends at offset 160.
			asnCipher.get(xCipher);
			((Buffer) asnCipher).position(asnCipher.position() + 32);
			asnCipher.get(yCipher);
			asnCipher.get(M);

			// The 4-byte length at offsets 160 to 163 is passed through BlobUtil.little2BigEndian,
			// and that many ciphertext bytes are read from offset 164; a length beyond the buffer
			// makes get throw.
			int cipherLen = BlobUtil.little2BigEndian(asnCipher.getInt());
			cipher = new byte[cipherLen];
			asnCipher.get(cipher, 0, cipherLen);
		}

		SM2CipherStruct cipherStruct = new SM2CipherStruct();
		BigInteger x2 = new BigInteger(1, xCipher);
		cipherStruct.getX().setValue(x2);

		BigInteger y2 = new BigInteger(1, yCipher);
		cipherStruct.getY().setValue(y2);
		cipherStruct.getHash().setValue(M);
		cipherStruct.getCipher().setValue(cipher);
		
		byte[] after = cipherStruct.encode();
		return after;
	}

}
