/*
 * Builds a three-part sequence of version, recipient infos and encrypted content info, registered
 * in that order. The getters hand back these same objects for filling or reading.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.Sequence;

public class EnvelopedData extends Sequence {

	private Version				mVersion		= new Version("version");
	private RecipientInfos		mRecipientInfos;
	private EncryptedContentInfo	encryptedContentInfo;

	public EnvelopedData() {
		super();
		addComponent(mVersion);
		// RecipientInfos and EncryptedContentInfo are created unnamed; the identifier constructor
		// names only the outer sequence.
		mRecipientInfos = new RecipientInfos();
		addComponent(mRecipientInfos);
		encryptedContentInfo = new EncryptedContentInfo();
		addComponent(encryptedContentInfo);
	}

	public EnvelopedData(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}

	public Version getVersion() {
		return mVersion;
	}

	public RecipientInfos getRecipientInfos() {
		return mRecipientInfos;
	}

	public EncryptedContentInfo getEncryptedContentInfo() {
		return encryptedContentInfo;
	}
}
