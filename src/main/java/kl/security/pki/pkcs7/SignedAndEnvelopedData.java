/*
 * Combines enveloping and signing in one sequence: version, recipient infos, digest algorithms,
 * encrypted content info, certificate and CRL collections, and signer infos. setEncPrvKeyValue
 * fills these from one recipient's issuer and serial number, writing the encrypted key, the
 * encrypted content and a matching signer entry in a single call. Each call appends one more
 * recipient and one more signer, while the version and content fields are overwritten. Two calls
 * therefore yield two recipients and two signers around a single content.
 */
package kl.security.pki.pkcs7;

import java.math.BigInteger;

import kl.security.asn1.Null;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;
import kl.security.asn1.SequenceOf;
import kl.security.pki.pem2.CertificateRevocationList;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.Certificate;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.Name;
import kl.security.pki.x509.SymmetricKeyAlgorithmIdentifier;

public class SignedAndEnvelopedData extends Sequence {

	private Version					mVersion				= new Version("version");
	private RecipientInfos			mRecipientInfos;
	private DigestAlgorithmIdentifiers	digestAlgorithms;
	private EncryptedContentInfo		encryptedContentInfo;
	/**
	 * Sequence-based alternatives to certSet and crlSet. All four collections are registered, each
	 * with its own second setTag argument, from 0 to 3.
	 */
	private SequenceOf	certSequence;
	private SequenceOf	crlSequence;
	private kl.security.pki.pkcs7.ExtendedCertificatesAndCertificates  certSet;
	private kl.security.pki.pkcs7.CertificateRevocationLists crlSet;
	private SignerInfos				mSignerInfos;

	public SignedAndEnvelopedData() {
		super();
		addComponent(mVersion);
		mRecipientInfos = new RecipientInfos();
		addComponent(mRecipientInfos);
		digestAlgorithms = new DigestAlgorithmIdentifiers();
		addComponent(digestAlgorithms);
		encryptedContentInfo = new EncryptedContentInfo();
		addComponent(encryptedContentInfo);
		// Registration runs certSet, certSequence, crlSet, crlSequence, so the two certificate
		// forms come before the two CRL forms.
		certSet = new ExtendedCertificatesAndCertificates("certSet");
		certSet.setTag(128, 0, 1, true);
		addComponent(certSet);
		{
			certSequence = new SequenceOf("certSequence");
			certSequence.setComponentClass(Certificate.class);
			certSequence.setTag(128, 2, 1, true);
		}
		addComponent(certSequence);
		crlSet = new CertificateRevocationLists("crlSet");
		crlSet.setTag(128, 1, 1, true);
		addComponent(crlSet);
		{
			crlSequence = new SequenceOf("crlSequence");
			crlSequence.setComponentClass(CertificateRevocationList.class);
			crlSequence.setTag(128, 3, 1, true);
		}
		addComponent(crlSequence);
		mSignerInfos = new SignerInfos();
		addComponent(mSignerInfos);
	}

	/**
	 * Takes the issuer and serial number that identify both the recipient and the signer. It also
	 * takes the key-encryption algorithm and encrypted key for the recipient, the digest algorithm
	 * for the signer, and the symmetric algorithm, encrypted content bytes and content type for
	 * the content.
	 */
	public void setEncPrvKeyValue(Name pIssuer, CertificateSerialNumber pCertificateSerialNumber, AsymmetricKeyAlgorithmIdentifier pAsymmetricKeyAlgorithmIdentifier, byte[] pEncryptedContentEncryptionKey, DigestAlgorithmIdentifier pDigestAlgorithmIdentifier, SymmetricKeyAlgorithmIdentifier pSymmetricKeyAlgorithmIdentifier,
			byte[] pEncryptedContent, ObjectIdentifier pContentType) {

		kl.security.pki.pkcs7.Version lVersion = mVersion;
		// The version is reset to 1 on every call.
		lVersion.setValue(BigInteger.valueOf(1L));

		// The recipient gets version 0 and copies of the issuer, serial number and key-encryption
		// algorithm.
		RecipientInfo lRecipientInfo = new RecipientInfo();
		kl.security.pki.pkcs7.Version lVersion2 = lRecipientInfo.getVersion();
		lVersion2.setValue(BigInteger.valueOf(0L));
		Name lIssuer = lRecipientInfo.getIssuerAndSerialNumber().getIssuer();
		lIssuer.copy(pIssuer);
		CertificateSerialNumber lCertificateSerialNumber = lRecipientInfo.getIssuerAndSerialNumber().getSerialNumber();
		lCertificateSerialNumber.copy(pCertificateSerialNumber);
		lRecipientInfo.getKeyEncryptionAlgorithmIdentifier().copy(pAsymmetricKeyAlgorithmIdentifier);
		lRecipientInfo.getEncryptedKey().setValue(pEncryptedContentEncryptionKey);

		mRecipientInfos.getSetofRecipientInfos().addComponent(lRecipientInfo);
		// The recipient goes into the set-of alternative of RecipientInfos, and setActual then
		// marks that alternative as the chosen one.
		mRecipientInfos.setActual(mRecipientInfos.getSetofRecipientInfos());

		// Passed to addUnique rather than addComponent, while recipients and signers are appended
		// on every call.
		digestAlgorithms.addUnique(pDigestAlgorithmIdentifier);

		ContentType lContentType2 = encryptedContentInfo.getContentType();
		lContentType2.setValue(pContentType);
		ContentEncryptionAlgorithmIdentifier lContentEncryptionAlgorithm = encryptedContentInfo.getContentEncryptionAlgorithm();
		// The content-encryption algorithm is copied from the symmetric key algorithm identifier
		// argument.
		lContentEncryptionAlgorithm.copy(pSymmetricKeyAlgorithmIdentifier);
		EncryptedContent lEncryptedContent2 = encryptedContentInfo.getEncryptedContent();
		lEncryptedContent2.setValue(pEncryptedContent);

		{
			// The signer entry uses version 2 and the same issuer and serial number as the
			// recipient.
			SignerInfo lSignerInfo2 = new SignerInfo();
			Version lVersion3 = lSignerInfo2.getVersion();
			lVersion3.setValue(BigInteger.valueOf(2L));

			IssuerAndSerialNumber lIssuerAndSerialNumber2 = lSignerInfo2.getIssuerAndSerialNumber();
			Name lIssuer2 = lIssuerAndSerialNumber2.getIssuer();
			lIssuer2.copy(pIssuer);
			CertificateSerialNumber lSerialNumber2 = lIssuerAndSerialNumber2.getSerialNumber();
			lSerialNumber2.copy(pCertificateSerialNumber);

			// Only the OID of the digest algorithm is copied; its parameters are set to an ASN.1
			// Null rather than taken from the argument.
			lSignerInfo2.getDigestAlgorithm().getAlgorithm().copy(pDigestAlgorithmIdentifier.getAlgorithm());
			lSignerInfo2.getDigestAlgorithm().getParameters().setActual(new Null());

			// The digest encryption algorithm is always the PKCS #1 rsaEncryption identifier with
			// Null parameters, whatever key-encryption algorithm was passed in.
			lSignerInfo2.getDigestEncryptionAlgorithm().getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.rsaEncryption);
			lSignerInfo2.getDigestEncryptionAlgorithm().getParameters().setActual(new Null());

			EncryptedDigest lEncryptedDigest = lSignerInfo2.getEncryptedDigest();
			lEncryptedDigest.setValue("test".getBytes());

			// Added through SignerInfos.addComponent, so the signer receives whatever
			// authenticated type mapper that set holds. That mapper is null unless
			// getSignerInfos().setAuthenticatedTypeMapper was called first.
			mSignerInfos.addComponent(lSignerInfo2);
		}
	}

	public Version getVersion() {
		return mVersion;
	}

	public RecipientInfos getRecipientInfos() {
		return mRecipientInfos;
	}

	public DigestAlgorithmIdentifiers getDigestAlgorithms() {
		return digestAlgorithms;
	}

	public EncryptedContentInfo getEncryptedContentInfo() {
		return encryptedContentInfo;
	}

	public ExtendedCertificatesAndCertificates getCertSet() {
		return certSet;
	}
	

	public CertificateRevocationLists getCrlSet() {
		return crlSet;
	}
	
	public SignerInfos getSignerInfos() {
		return mSignerInfos;
	}

	public SequenceOf getCertSequence() {
		return certSequence;
	}
	
	public SequenceOf getCrlSequence() {
		return crlSequence;
	}
}
