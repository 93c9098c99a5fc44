/*
 * Models a signed-data sequence of version, digest algorithms, content info, tagged certificate
 * and CRL collections, and signer infos. The count, indexed-get and add helpers forward to the CRL
 * and signer collections. setAuthenticatedTypeMapper forwards to the signer set, which hands the
 * mapper to each signer info as it is added.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.Sequence;
import kl.security.asn1.TypeMapper;
import kl.security.pki.pem2.CertificateRevocationList;

public class SignedData extends Sequence {

	private Version								mVersion			= new Version("version");
	private DigestAlgorithmIdentifiers			mDigestAlgorithms;
	private ContentInfo							mContentInfo;
	private ExtendedCertificatesAndCertificates	mCertificates;
	private CertificateRevocationLists			mCrls;
	private SignerInfos							mSignerInfos;

	public SignedData() {
		super();
		addComponent(mVersion);
		mDigestAlgorithms = new DigestAlgorithmIdentifiers("digestAlgorithms");
		addComponent(mDigestAlgorithms);
		mContentInfo = new ContentInfo("contentInfo");
		addComponent(mContentInfo);
		mCertificates = new ExtendedCertificatesAndCertificates("certificates");
		// The certificate and CRL sets differ only in the second setTag argument, 0 and 1.
		mCertificates.setTag(128, 0, 1, true);
		addComponent(mCertificates);
		mCrls = new CertificateRevocationLists("crls");
		mCrls.setTag(128, 1, 1, true);
		addComponent(mCrls);
		mSignerInfos = new SignerInfos("signerInfos");
		addComponent(mSignerInfos);
	}

	public SignedData(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}

	/**
	 * Only signer infos added after this call get the mapper, so set it before decoding or adding
	 * signers; entries already present keep the mapper they were given.
	 */
	public void setAuthenticatedTypeMapper(TypeMapper pAuthenticatedTypeMapper) {
		mSignerInfos.setAuthenticatedTypeMapper(pAuthenticatedTypeMapper);
	}

	public Version getVersion() {
		return mVersion;
	}

	public DigestAlgorithmIdentifiers getDigestAlgorithms() {
		return mDigestAlgorithms;
	}

	public ContentInfo getContentInfo() {
		return mContentInfo;
	}

	public ExtendedCertificatesAndCertificates getCertificates() {
		return mCertificates;
	}

	public CertificateRevocationLists getCrls() {
		return mCrls;
	}

	/**
	 * Counts CRLs through the set's component count, so it is zero when none were added.
	 */
	public int getCrlCount() {
		return mCrls.getComponentCount();
	}

	public CertificateRevocationList getCrl(int pIndex) {
		return mCrls.getCrl(pIndex);
	}

	/**
	 * Appends directly to the crls set, and getCrlCount then reflects the new entry.
	 */
	public void addCrl(CertificateRevocationList pCrl) {
		mCrls.addComponent(pCrl);
	}

	public SignerInfos getSignerInfos() {
		return mSignerInfos;
	}

	public int getSignerCount() {
		return mSignerInfos.getComponentCount();
	}

	public SignerInfo getSignerInfo(int pIndex) {
		return mSignerInfos.getSignerInfo(pIndex);
	}
}
