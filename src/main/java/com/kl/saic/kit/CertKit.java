/*
 * Reads certificate data for display: whether the device holds a signature certificate, and text
 * forms of key usage, extended key usage and other X.509 extensions. Each getter converts the
 * certificate with certKoal2Java. The ASN.1-based getters go through ext, which unwraps the
 * extension's OCTET STRING and throws SmfSdkException when the extension is absent or cannot be
 * decoded.
 */
package com.kl.saic.kit;

import java.security.cert.X509Certificate;
import java.util.List;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.misc.NetscapeCertType;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.PolicyConstraints;
import org.bouncycastle.asn1.x509.PolicyMappings;
import org.bouncycastle.asn1.x509.PrivateKeyUsagePeriod;

import com.kl.saic.Exception.SmfSdkException;
import com.kl.saic.bean.SMFCtx;
import com.kl.saic.impl.ISMFImpl;

import kl.certdevice.JDeviceEnroll;
import kl.security.pki.x509.Certificate;

/**
 * 本地证书是否存在、证书扩展项的文本
 */
public class CertKit {
    /**
     * Names are in the bit order of X509Certificate.getKeyUsage, so index i labels bit i.
     */
    private static final String[] KEY_USAGE = {"digitalSignature", "nonRepudiation", "keyEncipherment",
            "dataEncipherment", "keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly"};

    /**
     * 介质中有签名证书即为存在
     */
    public static boolean localCertExist(ISMFImpl ismf, SMFCtx ctx) {
        // Any failure while exporting, not just a missing certificate, is reported as absent.
        try {
            return new JDeviceEnroll(ctx.jDevice).exportCertificate(true) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getCertKeyUsage(Certificate cert) throws SmfSdkException {
        boolean[] usage = cert.certKoal2Java().getKeyUsage();
        if (usage == null) {
            throw new SmfSdkException("密钥用法扩展项不存在");
        }
        StringBuilder sb = new StringBuilder();
        // The loop is bounded by both lengths, so bits beyond the nine named ones are ignored. For
        // example, {true,false,true} gives "digitalSignature,keyEncipherment", and all false gives
        // an empty string.
        for (int i = 0; i < usage.length && i < KEY_USAGE.length; i++) {
            if (usage[i]) {
                sb.append(sb.length() == 0 ? "" : ",").append(KEY_USAGE[i]);
            }
        }
        return sb.toString();
    }

    public static String getCertExtKeyUsage(Certificate cert) throws SmfSdkException {
        List<String> usage;
        try {
            usage = cert.certKoal2Java().getExtendedKeyUsage();
        } catch (java.security.cert.CertificateParsingException e) {
            throw new SmfSdkException("扩展密钥用法扩展项不能解码");
        }
        if (usage == null) {
            throw new SmfSdkException("扩展密钥用法扩展项不存在");
        }
        // The entries are the OID strings that the Java API returns, joined with commas.
        return String.join(",", usage);
    }

    public static String getCertPriKeyUsagePeriod(Certificate cert) throws SmfSdkException {
        PrivateKeyUsagePeriod p = PrivateKeyUsagePeriod.getInstance(ext(cert, Extension.privateKeyUsagePeriod));
        // Builds "start-end" from the two GeneralizedTime strings; a missing bound leaves its side
        // empty, so a period with only an end gives "-end".
        return (p.getNotBefore() == null ? "" : p.getNotBefore().getTime()) + "-"
                + (p.getNotAfter() == null ? "" : p.getNotAfter().getTime());
    }

    public static String getCertPolicy(Certificate cert) throws SmfSdkException {
        return CertificatePolicies.getInstance(ext(cert, Extension.certificatePolicies)).toString();
    }

    public static String getPolicyMapping(Certificate cert) throws SmfSdkException {
        return PolicyMappings.getInstance(ext(cert, Extension.policyMappings)).toASN1Primitive().toString();
    }

    public static String getPolicyConstraints(Certificate cert) throws SmfSdkException {
        PolicyConstraints p = PolicyConstraints.getInstance(ext(cert, Extension.policyConstraints));
        return "requireExplicitPolicy=" + p.getRequireExplicitPolicyMapping() + ",inhibitPolicyMapping="
                + p.getInhibitPolicyMapping();
    }

    public static String getCrlSite(Certificate cert) throws SmfSdkException {
        return CRLDistPoint.getInstance(ext(cert, Extension.cRLDistributionPoints)).toString();
    }

    public static String getNetscapeCertType(Certificate cert) throws SmfSdkException {
        // The extension under this OID is read as a bit string and rendered by NetscapeCertType.
        return new NetscapeCertType(org.bouncycastle.asn1.DERBitString.getInstance(
                ext(cert, new org.bouncycastle.asn1.ASN1ObjectIdentifier("2.16.840.1.113730.1.1")))).toString();
    }

    private static ASN1Primitive ext(Certificate cert, org.bouncycastle.asn1.ASN1ObjectIdentifier oid) throws SmfSdkException {
        X509Certificate x509 = cert.certKoal2Java();
        // getExtensionValue returns the DER OCTET STRING that wraps the extension, so its octets
        // are unwrapped before the inner value is parsed.
        byte[] value = x509.getExtensionValue(oid.getId());
        if (value == null) {
            throw new SmfSdkException("扩展项不存在:" + oid.getId());
        }
        try {
            return ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(value).getOctets());
        } catch (java.io.IOException e) {
            throw new SmfSdkException("扩展项不能解码:" + oid.getId());
        }
    }
}
