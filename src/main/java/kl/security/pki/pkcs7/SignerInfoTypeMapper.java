/*
 * Tells the attribute decoder which class to build for an attribute value, keyed by its object
 * identifier. It covers the PKCS #9 content type, message digest, signing time and S/MIME
 * capabilities. It also covers the SCEP transaction, message type, status, failure and nonce
 * attributes.
 */
package kl.security.pki.pkcs7;

import java.io.Serializable;

import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.TypeMapper;
import kl.security.pki.pkcs9.SMIMECapabilities;
import kl.security.pki.scep.FailInfo;
import kl.security.pki.scep.MessageType;
import kl.security.pki.scep.PKIStatus;
import kl.security.pki.scep.RecipientNonce;
import kl.security.pki.scep.SenderNonce;
import kl.security.pki.scep.TransactionID;

public class SignerInfoTypeMapper implements Serializable, TypeMapper {

	private static final long serialVersionUID = 1L;

	/**
	 * Tests identifiers one after another and returns on the first match; any identifier without a
	 * return statement yields null.
	 */
	@Override 
	public Class<?> getActualClass(ObjectIdentifier pObjectIdentifier) {
		if (kl.security.pki.pkcs9.Identifiers.contentType.equals(pObjectIdentifier))
			return ContentType.class;
		// The message digest has no class of its own here and decodes as a plain OctetString.
		if (kl.security.pki.pkcs9.Identifiers.messageDigest.equals(pObjectIdentifier))
			return OctetString.class;
		if (kl.security.pki.pkcs9.Identifiers.signingTime.equals(pObjectIdentifier))
			return SigningTime.class;
		if (kl.security.pki.pkcs9.Identifiers.SMIMECapabilities.equals(pObjectIdentifier))
			return SMIMECapabilities.class;
		if (kl.security.pki.scep.Identifiers.transId.equals(pObjectIdentifier))
			return TransactionID.class;
		if (kl.security.pki.scep.Identifiers.messageType.equals(pObjectIdentifier))
			return MessageType.class;
		if (kl.security.pki.scep.Identifiers.pkiStatus.equals(pObjectIdentifier))
			return PKIStatus.class;
		if (kl.security.pki.scep.Identifiers.failInfo.equals(pObjectIdentifier))
			return FailInfo.class;
		if (kl.security.pki.scep.Identifiers.senderNonce.equals(pObjectIdentifier))
			return SenderNonce.class;
		if (kl.security.pki.scep.Identifiers.recipientNonce.equals(pObjectIdentifier))
			return RecipientNonce.class;
		if (kl.security.pki.scep.Identifiers.extensionReq.equals(pObjectIdentifier)) {
		}
		return null;
	}
}
