/*
 * Models an ASN.1 sequence of three parts: a content type, a content-encryption algorithm
 * identifier and the encrypted content, registered in that order. The getters return these same
 * component objects, so callers fill or read them in place.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.Sequence;

public class EncryptedContentInfo extends Sequence {

	private ContentType							mContentType						= new ContentType("contentType");
	private ContentEncryptionAlgorithmIdentifier	mContentEncryptionAlgorithm;
	private EncryptedContent					mEncryptedContent;

	public EncryptedContentInfo() {
		super();
		addComponent(mContentType);
		mContentEncryptionAlgorithm = new ContentEncryptionAlgorithmIdentifier("contentEncryptionAlgorithm");
		addComponent(mContentEncryptionAlgorithm);
		mEncryptedContent = new EncryptedContent("encryptedContent");
		// Only the encrypted-content part is retagged, with the same setTag arguments used for the
		// tagged collections in SignedData and SignerInfo.
		mEncryptedContent.setTag(128, 0, 1, true);
		addComponent(mEncryptedContent);
	}

	public EncryptedContentInfo(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}

	public ContentType getContentType() {
		return mContentType;
	}

	public ContentEncryptionAlgorithmIdentifier getContentEncryptionAlgorithm() {
		return mContentEncryptionAlgorithm;
	}

	public EncryptedContent getEncryptedContent() {
		return mEncryptedContent;
	}
}
