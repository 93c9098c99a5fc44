/*
 * Models an attribute certificate as a signed ASN.1 structure whose to-be-signed part is the
 * nested AttributeCertificateInfo sequence, installed by the no-argument constructor. Every getter
 * casts getToBeSigned() back to that inner type and returns one of its component objects, so
 * callers fill the certificate by writing into those components in place.
 * setAlgorithmIdentifierValues keeps the outer signature algorithm and the inner signature field
 * equal. main builds a certificate from scratch, then decodes a Base64-encoded one and adds a role
 * to it.
 */
package kl.security.pki.x509;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.AsnObject;
import kl.security.asn1.IA5String;
import kl.security.asn1.Null;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.acrmf.Attributes;
import kl.security.util.Base64;

/**
 * (javabc) X.509 辅助类 <br>
 * 功能：X.509的属性证书实现 <br>
 * 说明： <br>
 */
public class AttributeCertificate extends SIGNED {

    // 属性证书主结构
    public AttributeCertificate() {
	// The getters below all cast getToBeSigned() to AttributeCertificateInfo, so the to-be-signed
	// part must stay this type or they throw ClassCastException.
	setToBeSigned(new AttributeCertificateInfo("AttributeCertificateInfo"));
    }

    public AttributeCertificate(String identifier) {
	this();
	setIdentifier(identifier);
    }

    /**
     *  功能：设置签名算法及其参数，同时写入待签名部分的签名算法。
     *  说明：参数为空时使用 NULL 参数
     *  参数：
     *         algorithm oid
     *         算法参数
     */
    @Override
    public void setAlgorithmIdentifierValues(ObjectIdentifier algorithm,
	    AsnObject params) {
	// Both the outer algorithm, set through super, and the algorithm inside the to-be-signed
	// sequence are written, so the two copies cannot disagree.
	super.setAlgorithmIdentifierValues(algorithm, params);
	getToBeSignedSignature().getAlgorithm().copy(algorithm);
	// A null params argument is stored as an ASN.1 NULL object rather than left empty.
	if (params == null) {
	    getToBeSignedSignature().getParameters().setActual(
		    new Null("null"));
	} else {
	    getToBeSignedSignature().getParameters().setActual(params);
	}
    }

    public AlgorithmIdentifier getToBeSignedSignature() {
	return ((AttributeCertificateInfo) getToBeSigned()).m_signature;
    }

    public AttCertVersion getAttCertVersion() {
	return ((AttributeCertificateInfo) getToBeSigned()).m_version;
    }

    public Holder getHolder() {
	return ((AttributeCertificateInfo) getToBeSigned()).m_holder;
    }

    public AttCertIssuer getAttCertIssuer() {
	return ((AttributeCertificateInfo) getToBeSigned()).m_issuer;
    }

    public CertificateSerialNumber getSerialNumber() {
	return ((AttributeCertificateInfo) getToBeSigned()).m_serialNumber;
    }

    public AttCertValidityPeriod getAttCertValidityPeriod() {
	return ((AttributeCertificateInfo) getToBeSigned()).m_attrCertValidityPeriod;
    }

    public Attributes getAttribute() {
	return ((AttributeCertificateInfo) getToBeSigned()).m_attribute;
    }

    public UniqueIdentifier getIssuerUniqueID() {
	return ((AttributeCertificateInfo) getToBeSigned()).m_issuerUniqueID;
    }

    public Extensions getExtensions() {
	return ((AttributeCertificateInfo) getToBeSigned()).m_extensions;
    }

    public Date getValidFromValue() {
	 // The cast assumes the notBefore value holds a java.util.Date; getValidToValue relies on the
	 // same for notAfter.
	 return (Date) getAttCertValidityPeriod().getNotBefore().getValue();
    }

    public Date getValidToValue() {
	return (Date) getAttCertValidityPeriod().getNotAfter().getValue();
    }

    /**
     * 功能：根据扩展项的OID取出相应的扩展项值
     * 参数：extension oid
     * @return OctetString 相应的扩展项值，未找到时为null
     */
    public OctetString getExtension(ObjectIdentifier OID) {
	Extensions extensions = this.getExtensions();
	OctetString extnValue = null;
	// Linear scan in sequence order, returning the value of the first extension whose ID equals
	// OID; with no match, or no extensions, the loop ends and null is returned.
	for (int i = 0; i < extensions.getComponentCount(); i++) {
	    Extension extension = extensions.getExtension(i);
	    if (extension.getExtnID().equals(OID))
		return extension.getExtnValue();
	}
	return extnValue;
    }
    /*****************************************************************************
     * (javabc X509)
     * 功能：属性证书目录(主)结构
     *****************************************************************************/
    public class AttributeCertificateInfo extends Sequence {
	// ////////////////////////////////////////////////////////////////////////////
	// 证书基本信息
	private AttCertVersion m_version;
	private Holder m_holder;// holder
	private AttCertIssuer m_issuer;// issuer
	private SignatureAlgorithmIdentifier m_signature;
	private CertificateSerialNumber m_serialNumber;// serialNumber
	private AttCertValidityPeriod m_attrCertValidityPeriod;// validity
	private Attributes m_attribute;

	// 可选项
	private UniqueIdentifier m_issuerUniqueID;
	private Extensions m_extensions;

	/**
	 * The order of addComponent calls fixes the encoding order: version, holder, issuer,
	 * signature, serialNumber, validity, attributes, then the two optional fields issuerUniqueID
	 * and extensions.
	 */
	public AttributeCertificateInfo() {
	    m_version = new AttCertVersion("version");
	    addComponent(m_version);
	    m_holder = new Holder("Holder"); 
	    addComponent(m_holder);
	    m_issuer = new AttCertIssuer("AttCertIssuer");
	    addComponent(m_issuer);
	    m_signature = new SignatureAlgorithmIdentifier("AlgorithmIdentifier");
	    addComponent(m_signature);
	    m_serialNumber = new CertificateSerialNumber("CertificateSerialNumber");
	    addComponent(m_serialNumber);
	    m_attrCertValidityPeriod = new AttCertValidityPeriod("AttCertValidityPeriod");
	    addComponent(m_attrCertValidityPeriod);
	    m_attribute = new Attributes("attributes");
	    addComponent(m_attribute);
	    
	    m_issuerUniqueID = new UniqueIdentifier("UniqueIdentifier");
	    m_issuerUniqueID.setOptional(true);
	    addComponent(m_issuerUniqueID);
	    m_extensions = new Extensions("extensions");
	    m_extensions.setOptional(true);
	    addComponent(m_extensions);
	}

	public AttributeCertificateInfo(String identifier) {
	    this();
	    setIdentifier(identifier);
	}
    }

    public static void main(String[] args) {
	// test main
	// 生成
	AttributeCertificate test = new AttributeCertificate("attrcert");
	// Sample certificate: version 1, serial number 123.
	test.getAttCertVersion().setValue(AsnInteger.makeValue("1"));
	test.getSerialNumber().setValue(BigInteger.valueOf(123));
	
	AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier();
	ObjectIdentifier algrithm = new ObjectIdentifier("sha1WithRSAEncryption");
	algrithm.setValue("1.2.840.113549.1.1.5");
	algorithmIdentifier.getAlgorithm().copy(algrithm);
	algorithmIdentifier.getParameters().setActual(new Null("null"));
	// The locally built identifier names its algorithm sha1WithRSAEncryption and is copied into
	// the to-be-signed signature field.
	test.getToBeSignedSignature().copy(algorithmIdentifier);
	
	Calendar cal = Calendar.getInstance();
	cal.setTime(new Date(System.currentTimeMillis()));
	cal.add(Calendar.DAY_OF_MONTH, 0);
	Date validFrom = cal.getTime();

	cal.add(Calendar.DAY_OF_MONTH, 120);
	Date validTo = cal.getTime();
	
	AttCertValidityPeriod period = new AttCertValidityPeriod("test");
	period.getNotBefore().setValue(validFrom);
	period.getNotAfter().setValue(validTo);
	// Values are copied from the temporary period into the certificate's own notAfter and
	// notBefore components instead of replacing them.
	test.getAttCertValidityPeriod().getNotAfter().copy(period.getNotAfter());
	test.getAttCertValidityPeriod().getNotBefore().copy(period.getNotBefore());

	// holder id
	GeneralName tagObject = new GeneralName("gn");
	tagObject.setActual(tagObject.getDirectoryName());
	tagObject.getDirectoryName().addRDNs("CN=test,O=exampleorg,OU=exampleorg", "PrintableString");
	IssuerSerial issuerSerial = new IssuerSerial("IssuerSerial");
	// The holder is an IssuerSerial pairing a directory-name issuer with serial 123, copied into
	// the certificate's Holder via its baseCertificateID.
	issuerSerial.getIssuer().addComponent(tagObject);
	issuerSerial.getSerial().setValue(BigInteger.valueOf(123));
	Holder holderId = new Holder("Holder");
	holderId.getBaseCertificateID().copy(issuerSerial);
	test.getHolder().copy(holderId);
	
	// issuser dn
	GeneralName gname = new GeneralName("issuercn");
	gname.setActual(gname.getDirectoryName());
	gname.getDirectoryName().addRDNs("CN=test", "PrintableString");
	AttCertIssuer attCertIssuer = new AttCertIssuer("AttCertIssuer");
	// The issuer choice is set to the v2Form alternative, and the directory name goes into its
	// issuerName list.
	attCertIssuer.setActual(attCertIssuer.getV2Form());
	attCertIssuer.getV2Form().getIssuerName().addComponent(gname);
	test.getAttCertIssuer().copy(attCertIssuer);
	// Attributes 
	Attributes attributes = new Attributes("Attributes");
	IA5String ia5string = new IA5String();
	ia5string.setValue("DAU123456789");
	// One IA5String role value is added as the only attribute.
	attributes.addRole(ia5string);
	test.getAttribute().copy(attributes);
	// extension
	CRLDistributionPoints crlDP = new CRLDistributionPoints("crl");
	DistributionPoint DP = new DistributionPoint("dp");

	GeneralName tagObject1 = new GeneralName("gn");
	tagObject1.getDirectoryName().addRDNs("CN=test,O=exampleorg",
		"PrintableString");
	tagObject1.setActual(tagObject1.getDirectoryName());

	// 分发点名称选用 fullName
	DP.getDistributionPoint().setActual(
		DP.getDistributionPoint().getFullName());
	// The distribution point uses the fullName choice, holding a single directory name.
	DP.getDistributionPoint().getFullName().addComponent(tagObject1);

	crlDP.addComponent(DP);// 封装到distributionpoints列表里

	Extensions m_extensions = new Extensions("sdfsdf");
	Extension exten = new Extension(
		Identifiers.id_ce_cRLDistributionPoints.toString());
	exten.getExtnID().setValue(
		Identifiers.id_ce_cRLDistributionPoints.toString());
	exten.getCritical().setValue(new Boolean(false));
	try {
	    // The extension value is the encoded bytes of the whole CRLDistributionPoints list.
	    exten.setExtValue(crlDP.encode());
	} catch (Exception ee) {
	}

	m_extensions.addComponent(exten);// 封装到entensions下的一个extension
	new CRLDistributionPoints("test");

	test.getExtensions().copy(m_extensions);
	// sign
	new ObjectIdentifier("sha1WithRSAEncryption").setValue("1.2.840.113549.1.1.5");
	// Writes the same algorithm into both signature fields with explicit NULL parameters.
	test.setAlgorithmIdentifierValues(algrithm, new Null("null"));
	
	test.setTraceEnable(true);

	// 解码
	AttributeCertificate test2 = new AttributeCertificate("cert2");
	new AttCertIssuer("AttCertIssuer2");
	
	try {
	    test2.decode(Base64.decode("MIIDeTCCAuICAQIwggF+oHMwY6RhMF8xFTATBgNVBAMeDGg8XBQAQwBBi8FOZjEVMBMGA1UECh4MZXBbV4vBTmZOLV/DMQ8wDQYDVQQHHgZOCm13XgIxDzANBgNVBAgeBk4KbXdeAjENMAsGA1UEBh4EAEMATgIMPKo/XmPLAVAiqq8/oYHbpIHYMIHVMSkwJwYJKoZIhvcNAQkBHhoAdQBzAGUAcgBAAG0AYQBpAGwALgBuAGUAdDEnMCUGA1UEAx4eADEAOQAyAC4AMQA2ADgALgAxADAAMQAuADEAMQAxMQ0wCwYDVQQLHgQASQBUMSswKQYDVQQKHiIAWQBvAHUAcgAgAE8AcgBnAGEAbgBpAHoAYQB0AGkAbwBuMRkwFwYDVQQHHhAAUwBoAGEAbgBnAEgAYQBpMRkwFwYDVQQIHhAAUwBoAGEAbgBnAGgAYQBpMQ0wCwYDVQQGHgQAQwBOoikKAQAwDQYJKoZIhvcNAQEFBQADFQCBPMyCV1J3Gp8tCRqlXtavbmzxiKBhMF+kXTBbMQ0wCwYDVQQGHgQAQwBOMQ8wDQYDVQQIHgZOCm13XgIxDzANBgNVBAceBk4KbXdeAjEPMA0GA1UECh4GAFAASwBJMRcwFQYDVQQDHg4ATgBlAHcAUwBPAEEANTANBgkqhkiG9w0BAQUFAAIMJK7HihXqFSj6bHrXMCIYDzIwMDQwNDE0MDYzNTIzWhgPMjAwNDA4MDMwNjM1MjNaMEAwCwYDVQQDMQQeAgAxMAsGA1UEKjEEHgIAMTALBgNVBAwxBB4CADEwFwYJKoZIhvcNAQkBMQoeCAAxAEAAMQAxMHUwcwYDVR0fAQEABGkwZzBloGOgYaRfMF0xDzANBgNVBAoTBmtvYWxjYTEcMBoGA1UECxMTQ1JMRGlzdHJpYnV0ZVBvaW50czEQMA4GA1UECxMHTmV3U09BNTEaMBgGA1UEAxMRZW50aXR5aWQ4Z3JvdXBpZDAwDQYJKoZIhvcNAQEFBQADgYEAhjULEu0O+GlCRUA+KPGiViAyQaxpa+iKEjPcy2nt7esTHk45ZtQOOe5/as4mvPeVNUXrpNPGFZBaf+kh3FLvvl591Da4q4/wjge28/NpQgCrtAwGCyRCeOfZiVHyJNjqHQERP/Z6vLAA96ch2ztPbTqrJUiAMutSCgZdeNH1zDk=".getBytes()));
	    // Index 0 assumes the decoded certificate has at least one role; otherwise the exception
	    // is caught and printed below.
	    System.out.println("the bc is :" + test2.getAttribute().getRole()[0].toString());
	    
	    IA5String ia5string2 = new IA5String();
	    ia5string2.setValue("TDAU123456789");
	    test2.getAttribute().addRole(ia5string2);
	    
	    // Index 1 is the role just added only when the decoded certificate held exactly one role.
	    System.out.println("the bc is :" + test2.getAttribute().getRole()[1].toString());
	} catch (Exception e) {
	    e.printStackTrace();
	}
	// Printed in every case, because any exception from decoding or role access is caught above.
	System.out.println("Everything is ok");
    }
}
