/*
 * Sequence describing the user a key is applied for: certificate serial number, public key, start
 * and end times, then userName, dsCode and extendInfo. Every field is created and added in the
 * constructor, and the getters return the same objects that were passed to addComponent. The
 * addComponent order is the encoded field order.
 */
package kl.security.pki.gb.km.request;

import kl.security.asn1.GeneralizedTime;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.cmp.PKIFreeText;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.SubjectPublicKeyInfo;

/**
 * 申请用户信息
 * AppUserInfo ::= SEQUENCE{ 
 * userCertNo CertificateSerialNumber,
 * userPubKey SubjectPublicKeyInfo,
 * notBefore GeneralizedTime,
 * notAfter GeneralizedTime,
 * userName [0] IMPLICIT ANY OPTIONAL,
 * dsCode [1] IMPLICIT PKIFreeText OPTIONAL,
 * extendInfo [2] IMPLICIT PKIFreeText OPTIONAL
 * }
 */
public class AppUserInfo extends Sequence {
	private CertificateSerialNumber userCertNo = new CertificateSerialNumber("userCertNo");
	private SubjectPublicKeyInfo userPubKey;
	private GeneralizedTime notBefore;
	private GeneralizedTime notAfter;
	private OctetString userName;
	private PKIFreeText dsCode;
	private PKIFreeText extendInfo;

	public AppUserInfo() {
		addComponent(userCertNo);
		userPubKey = new SubjectPublicKeyInfo("userPubKey");
		addComponent(userPubKey);
		notBefore = new GeneralizedTime("notBefore");
		addComponent(notBefore);
		notAfter = new GeneralizedTime("notAfter");
		addComponent(notAfter);
		userName = new OctetString("userName");
		// The three trailing fields are retagged with setTag; the class description gives them
		// [0], [1] and [2] IMPLICIT tags. Because dsCode and extendInfo share the PKIFreeText
		// type, their distinct tags are what keep them apart in the encoding.
		userName.setTag(128, 0, 2, true);
		addComponent(userName);
		dsCode = new PKIFreeText("dsCode");
		dsCode.setTag(128, 1, 2, true);
		addComponent(dsCode);
		extendInfo = new PKIFreeText("extendInfo");
		extendInfo.setTag(128, 2, 2, true);
		addComponent(extendInfo);
	}

	/**
	 * @param identifier
	 */
	public AppUserInfo(String identifier) {
		this();
		setIdentifier(identifier);
	}

	public CertificateSerialNumber getUserCertNo() {
		return userCertNo;
	}

	public SubjectPublicKeyInfo getUserPubKey() {
		return userPubKey;
	}

	public GeneralizedTime getNotBefore() {
		return notBefore;
	}

	public GeneralizedTime getNotAfter() {
		return notAfter;
	}

	public OctetString getUserName() {
		return userName;
	}

	public PKIFreeText getDsCode() {
		return dsCode;
	}

	public PKIFreeText getExtendInfo() {
		return extendInfo;
	}
	

}
