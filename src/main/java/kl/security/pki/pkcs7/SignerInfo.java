/*
 * Holds one signer's record: version, issuer and serial number, digest algorithm, tagged
 * authenticated attributes, digest encryption algorithm, encrypted digest and tagged
 * unauthenticated attributes. A type mapper set on the authenticated attributes lets their values
 * decode into concrete classes. getTobeSignedAuthenticatedAttributesEncoded re-encodes those
 * attributes for signing or checking.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.EncodeException;
import kl.security.asn1.Sequence;
import kl.security.asn1.TypeMapper;

public class SignerInfo extends Sequence {

	private Version								mVersion					= new Version("version");
	private IssuerAndSerialNumber				mIssuerAndSerialNumber;
	private DigestAlgorithmIdentifier			mDigestAlgorithm;
	private Attributes							mAuthenticatedAttributes;
	private DigestEncryptionAlgorithmIdentifier	mDigestEncryptionAlgorithm;
	private EncryptedDigest						mEncryptedDigest;
	private Attributes							mUnauthenticatedAttributes;

	public SignerInfo() {
		super();
		addComponent(mVersion);
		mIssuerAndSerialNumber = new IssuerAndSerialNumber("issuerAndSerialNumber");
		addComponent(mIssuerAndSerialNumber);
		mDigestAlgorithm = new DigestAlgorithmIdentifier("digestAlgorithm");
		addComponent(mDigestAlgorithm);
		mAuthenticatedAttributes = new Attributes("authenticatedAttributes");
		mAuthenticatedAttributes.setTag(128, 0, 1, true);
		addComponent(mAuthenticatedAttributes);
		mDigestEncryptionAlgorithm = new DigestEncryptionAlgorithmIdentifier("digestEncryptionAlgorithm");
		addComponent(mDigestEncryptionAlgorithm);
		mEncryptedDigest = new EncryptedDigest("encryptedDigest");
		addComponent(mEncryptedDigest);
		mUnauthenticatedAttributes = new Attributes("unauthenticatedAttributes");
		// The two attribute sets differ only in the second setTag argument, 0 and 1.
		mUnauthenticatedAttributes.setTag(128, 1, 1, true);
		addComponent(mUnauthenticatedAttributes);
	}

	public SignerInfo(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}

	/**
	 * Applies only to the authenticated attributes; the unauthenticated set never receives a
	 * mapper here.
	 */
	public void setAuthenticatedTypeMapper(TypeMapper pAuthenticatedTypeMapper) {
		mAuthenticatedAttributes.setTypeMapper(pAuthenticatedTypeMapper);
	}

	public Version getVersion() {
		return mVersion;
	}

	public IssuerAndSerialNumber getIssuerAndSerialNumber() {
		return mIssuerAndSerialNumber;
	}

	public DigestAlgorithmIdentifier getDigestAlgorithm() {
		return mDigestAlgorithm;
	}

	public Attributes getAuthenticatedAttributes() {
		return mAuthenticatedAttributes;
	}

	public DigestEncryptionAlgorithmIdentifier getDigestEncryptionAlgorithm() {
		return mDigestEncryptionAlgorithm;
	}

	public EncryptedDigest getEncryptedDigest() {
		return mEncryptedDigest;
	}

	public Attributes getUnauthenticatedAttributes() {
		return mUnauthenticatedAttributes;
	}

	/**
	 * Copies each authenticated attribute into a fresh Attributes and encodes that. The bytes
	 * therefore carry the default tagging of Attributes rather than the setTag applied to the
	 * field. With no attributes, it encodes an empty Attributes.
	 */
	public byte[] getTobeSignedAuthenticatedAttributesEncoded() throws EncodeException {
		Attributes temp = new Attributes();
		for (int i = 0; i < mAuthenticatedAttributes.getComponentCount(); i++)
			temp.addComponent(mAuthenticatedAttributes.getComponent(i));
		return temp.encode();
	}
}
