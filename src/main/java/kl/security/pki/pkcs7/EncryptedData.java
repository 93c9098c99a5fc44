/*
 * Pairs a version integer with one EncryptedContentInfo in a two-part sequence; callers fill both
 * parts through the getters, since no setters exist here.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.Sequence;

public class EncryptedData extends Sequence {

	private Version					mVersion				= new Version("version");
	private EncryptedContentInfo	mEncryptedContentInfo;

	public EncryptedData() {
		super();
		addComponent(mVersion);
		// Named with an identifier here, whereas EnvelopedData builds its EncryptedContentInfo
		// without one.
		mEncryptedContentInfo = new EncryptedContentInfo("encryptedContentInfo");
		addComponent(mEncryptedContentInfo);
	}

	public EncryptedData(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}

	public Version getVersion() {
		return mVersion;
	}

	public EncryptedContentInfo getEncryptedContentInfo() {
		return mEncryptedContentInfo;
	}
}
