/*
 * Builds one fixed PKCS#7 signed-data message and prints it in Base64. A signer certificate is
 * decoded from an embedded Base64 string and placed in the certificate set, and its issuer and
 * serial number identify the single signer. The content is the bytes of "12345678", and the
 * signature value is a second embedded Base64 string that is used as is, not computed here. The
 * inner SignedData is filled completely before it is attached to the outer ContentInfo and
 * encoded.
 */
package kl.security.util;

import java.math.BigInteger;

import kl.security.asn1.Null;
import kl.security.asn1.OctetString;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.pkcs7.ExtendedCertificateOrCertificate;
import kl.security.pki.pkcs7.Identifiers;
import kl.security.pki.pkcs7.IssuerAndSerialNumber;
import kl.security.pki.pkcs7.SignedData;
import kl.security.pki.pkcs7.SignerInfo;
import kl.security.pki.x509.AttributeTypeAndValue;
import kl.security.pki.x509.Certificate;

public class CreateP7S {
	public static void main(String[] args) {
		String certstr = "MIIDOzCCAqSgAwIBAgIMEqjtEZawiDj76WDrMA0GCSqGSIb3DQEBBQUAMFsxDTALBgNVBAYeBABDAE4xDzANBgNVBAgeBk4K"
			+ "bXdeAjEPMA0GA1UEBx4GTgptd14CMREwDwYDVQQKHggAawBvAGEAbDEVMBMGA1UEAx4MAHQAZQBzAHQAQwBhMB4XDTA0MDQw"
			+ "NzA1MzIyMFoXDTA3MDEwMjA1MzIyMFowgaExGTAXBgNVBAoeEABzAGgAYQBuAGcAaABhAGkxDTALBgNVBAceBABzAGgxFzAV"
			+ "BgNVBAMeDgB0AGUAcwB0AGkAbgBnMRUwEwYDVQQLHgwAawBvAGEAbABvAG4xIzAhBgkqhkiG9w0BCQEeFABlAGUAZQBAAGMA"
			+ "bwBtAC4AYwBuMREwDwYDVQQIHggAbQBvAG8AbjENMAsGA1UEBh4EAEMATjCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA"
			+ "ueSOqDeuDhDp53v5y6Lsl1lHOEPIzs+nWZQYvUCUN/DiJwaS/A3u+s6HXJfzMYVUDUHCPuc1BV4cFwJo5R2tF7BFOhG1UOnt"
			+ "oXkb7NQaE+VeHGd2CgJ01I/DHqXowbOAnT4uQSsz2skTptoJp6piGw3jLFoRNIcmFI5GxSH/cOECAwEAAaOBvDCBuTAPBgNV"
			+ "HRMBAQAEBTADAQEAMCAGA1UdJQEBAAQWMBQGCCsGAQUFBwMCBggrBgEFBQcDAzAOBgNVHQ8BAQAEBAMCAPAwdAYDVR0fAQEA"
			+ "BGowaDBmoGSgYqRgMF4xDzANBgNVBAoTBmtvYWxjYTEcMBoGA1UECxMTQ1JMRGlzdHJpYnV0ZVBvaW50czEPMA0GA1UECxMG"
			+ "dGVzdENhMRwwGgYDVQQDExNlbnRpdHlpZDEwZ3JvdXBpZDEwMA0GCSqGSIb3DQEBBQUAA4GBAGx8c5AwOtR6X7zKhlDsB9GJ"
			+ "/yflleQMgakVNFUWpIIUZn2SFIoYUMcnGrLD2TF+9pVu9kfphIpTmB7VFhi2pksJdJt0Zq93x3R5Io4Gp+qebTrRX6mX3U4j"
			+ "s1tupT/sEuF0DLZ7Q3jO6zlSoxcFdx9iOLYXBLyZegf1VrW0AJZj";
		Certificate cert = new Certificate();
		try {
			// A certificate string that does not decode throws here, so control jumps to the catch
			// block and nothing is printed except the stack trace.
			cert.decode(Base64.decode(certstr.getBytes()));
			ContentInfo cInfo = new ContentInfo();
			SignedData sData = new SignedData();
			cInfo.getContentType().copy(Identifiers.signedData);
			
			ExtendedCertificateOrCertificate extendedCert = new ExtendedCertificateOrCertificate();
			extendedCert.getCertificate().copy(cert);
			// The wrapper holds a choice, and setActual selects the plain certificate alternative
			// as the one to encode.
			extendedCert.setActual(extendedCert.getCertificate());
			sData.getCertificates().addComponent(extendedCert);
			
			sData.getVersion().setValue(BigInteger.valueOf(1));
			
			DigestAlgorithmIdentifier digAlgId = new DigestAlgorithmIdentifier();
			digAlgId.getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.id_SHA1);
			digAlgId.addComponent(new Null());
			// addUnique keeps the digest algorithm set free of duplicates if the same SHA-1
			// identifier were added twice.
			sData.getDigestAlgorithms().addUnique(digAlgId);
			sData.getContentInfo().getContentType().copy(Identifiers.data);
			AttributeTypeAndValue atav = new AttributeTypeAndValue("TypeAndValue");
			// The content must be given its OctetString type before setValue, so that the raw
			// bytes are held as an octet string.
			sData.getContentInfo().getContent().setActual(new OctetString());
			sData.getContentInfo().getContent().setValue("12345678".getBytes());
			// set SignerInfos
			SignerInfo signerInfo = new SignerInfo();
			signerInfo.getVersion().setValue(BigInteger.valueOf(2));
			IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber();
			// The issuer and serial come from the same certificate embedded above, so a verifier
			// can match this signer to that certificate.
			issuerAndSerialNumber.getIssuer().copy(cert.getIssuer());
			issuerAndSerialNumber.getSerialNumber().copy(cert.getSerialNumber());
			signerInfo.getIssuerAndSerialNumber().copy(issuerAndSerialNumber);
			
			signerInfo.getDigestAlgorithm().getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.id_SHA1);
			signerInfo.getDigestAlgorithm().addComponent(new Null());
			
			signerInfo.getDigestEncryptionAlgorithm().getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.rsaEncryption);
			signerInfo.getDigestEncryptionAlgorithm().addComponent(new Null());
			
			String encryptDigestStr = "MSD95JDQV8ZMnRUhenoCMta+i5qWNhWAcxz/GLuT5WlLokD+yMgNM4s/41s1VpUzdp5J8YVdnM1g5pADJPoS6sFjmRKnSHTA8VcFNg9YbqIF4LqIW6iHH4Fopo6QQE0QFMj+eTimpPhVTA3+qS99AnQSdJSA1fWizLSPnOtL428=";
			// No authenticated attributes are added to this signer, so the fixed signature value
			// stands directly for the content digest.
			signerInfo.getEncryptedDigest().setValue(Base64.decode(encryptDigestStr.getBytes()));
			
			sData.getSignerInfos().addComponent(signerInfo);
			
			cInfo.getContent().setActual(sData);
			// The outer ContentInfo is encoded only after sData is attached at the line above;
			// encoding earlier would leave the content empty.
			byte[] data = cInfo.encode();
			String str = new String(Base64.encode(data));
			System.out.println(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
