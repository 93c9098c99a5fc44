/*
 * Builds a PKCS#7-style SignedData as an ASN.1 sequence of version, digest algorithms, optional
 * content info, certificates under context tag [0], CRLs under tag [1], and signer infos. The
 * getters return the live component objects, so callers fill and read the structure through them.
 * The certificates component overrides its contents encoding, and signer infos get their type
 * mapper for authenticated attributes through setAuthenticatedTypeMapper.
 */
package kl.security.pki.scep;

import kl.security.asn1.EncodeException;
import kl.security.asn1.Sequence;
import kl.security.asn1.TypeMapper;
import kl.security.pki.pem2.CertificateRevocationList;
import kl.security.pki.pkcs7.CertificateRevocationLists;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifiers;
import kl.security.pki.pkcs7.ExtendedCertificatesAndCertificates;
import kl.security.pki.pkcs7.SignerInfo;
import kl.security.pki.pkcs7.SignerInfos;
import kl.security.pki.pkcs7.Version;

public class ScepSignedData
  extends Sequence
{
  private Version mVersion = new Version("version");
  private DigestAlgorithmIdentifiers mDigestAlgorithms;
  private ContentInfo mContentInfo;
  private ExtendedCertificatesAndCertificates mCertificates;
  private CertificateRevocationLists mCrls;
  private SignerInfos mSignerInfos;
  
  public ScepSignedData()
  {
    // Components are added in the order they are encoded and decoded, so moving any addComponent
    // call changes the wire layout.
    addComponent(mVersion);
    mDigestAlgorithms = new DigestAlgorithmIdentifiers("DigestAlgorithmIdentifiers");
    addComponent(mDigestAlgorithms);
    mContentInfo = new ContentInfo("contentInfo");
    // Optional so a SignedData that carries no content info still decodes and encodes.
    mContentInfo.setOptional(true);
    addComponent(mContentInfo);
    mCertificates = new ExtendedCertificatesAndCertificates("certificates")
    {
      // Encodes the certificates in their given order, concatenated as they are
      public byte[] makeContentsOctets()
        throws EncodeException
      {
        return catentateComponentEncodings(encodeComponents());
      }
    };
    // The values 128 and 0 give the context-specific [0] tag that SignedData uses to tell
    // certificates apart from the CRLs that follow.
    mCertificates.setTag(128, 0, 1, true);
    addComponent(mCertificates);
    mCrls = new CertificateRevocationLists("crls");
    // Tag number 1 here keeps the CRLs distinct from the certificates under tag 0.
    mCrls.setTag(128, 1, 1, true);
    addComponent(mCrls);
    mSignerInfos = new SignerInfos("signerInfos");
    addComponent(mSignerInfos);
  }
  
  public ScepSignedData(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
  
  /**
   * Only the signer infos receive the mapper; the other components decode without it.
   */
  public void setAuthenticatedTypeMapper(TypeMapper typeMapper)
  {
    mSignerInfos.setAuthenticatedTypeMapper(typeMapper);
  }
  
  public Version getVersion()
  {
    return mVersion;
  }
  
  public DigestAlgorithmIdentifiers getDigestAlgorithms()
  {
    return mDigestAlgorithms;
  }
  
  public ContentInfo getContentInfo()
  {
    return mContentInfo;
  }
  
  public ExtendedCertificatesAndCertificates getCertificates()
  {
    return mCertificates;
  }
  
  public CertificateRevocationLists getCrls()
  {
    return mCrls;
  }
  
  /**
   * Counts the components of the CRL set, so it is zero until a CRL is added or decoded.
   */
  public int getCrlCount()
  {
    return mCrls.getComponentCount();
  }
  
  public CertificateRevocationList getCrl(int index)
  {
    return mCrls.getCrl(index);
  }
  
  /**
   * Appends to the same CRL component that is encoded under tag [1].
   */
  public void addCrl(CertificateRevocationList crl)
  {
    mCrls.addComponent(crl);
  }
  
  public SignerInfos getSignerInfos()
  {
    return mSignerInfos;
  }
  
  public int getSignerCount()
  {
    return mSignerInfos.getComponentCount();
  }
  
  public SignerInfo getSignerInfo(int index)
  {
    return mSignerInfos.getSignerInfo(index);
  }
}
