/*
 * Tests CRLs and attribute certificates against Bouncy Castle. Bouncy Castle builds and signs some
 * of them, which the x509 classes decode. A CRL assembled with the pem2 classes is signed here and
 * handed to Bouncy Castle to parse and verify. Signatures are made or checked over the re-encoded
 * to-be-signed part, so each check also proves the encoding matches the signed bytes. The last
 * test works on the acrmf Attributes class alone, through an encode and decode.
 */
package kl.security.pki.x509;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.Signature;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.AttributeCertificateHolder;
import org.bouncycastle.cert.AttributeCertificateIssuer;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.cert.X509AttributeCertificateHolder;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509v2AttributeCertificateBuilder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.junit.Test;

import kl.security.Certs;
import kl.security.asn1.Null;
import kl.security.asn1.ObjectIdentifier;
import kl.security.pki.pem2.CRLEntry;
import kl.security.pki.pem2.CertificateRevocationList;

/** Job 19: CRLs and attribute certificates read from and written for BC. */
public class CrlAndAttributeCertTest {
    /**
     * Both values are whole multiples of 1000 ms, so they survive encodings that keep only seconds
     * and compare equal after a round trip.
     */
    static final Date THIS = new Date(1700000000000L), NEXT = new Date(1800000000000L);

    @Test
    public void readsCrlOfBouncyCastle() throws Exception {
        KeyPair ca = Certs.rsa();
        X509v2CRLBuilder b = new X509v2CRLBuilder(new X500Name("CN=CRL CA,C=CN"), THIS);
        b.setNextUpdate(NEXT);
        // Entries are kept in the order added, so component 1 below is serial 1002.
        b.addCRLEntry(BigInteger.valueOf(1001), THIS, CRLReason.keyCompromise);
        b.addCRLEntry(BigInteger.valueOf(1002), THIS, CRLReason.superseded);
        byte[] der = b.build(new JcaContentSignerBuilder("SHA256withRSA").build(ca.getPrivate())).getEncoded();

        CertificateList crl = new CertificateList();
        crl.decode(der);
        TBSCertList tbs = crl.getTbsCertList();
        assertEquals("CRL CA", tbs.getIssuer().getRDNValue("CN"));
        assertEquals(THIS, tbs.getThisUpdate().getValue());
        assertEquals(NEXT, tbs.getNextUpdate().getValue());
        assertEquals(2, tbs.getRevokedCertificates().getComponentCount());
        RevokedCertificate second = (RevokedCertificate) tbs.getRevokedCertificates().getComponent(1);
        assertEquals(BigInteger.valueOf(1002), second.getUserCertificate().getValue());
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initVerify(ca.getPublic());
        // The signature verifies only if re-encoding the decoded TBSCertList reproduces the bytes
        // Bouncy Castle signed.
        s.update(tbs.encode());
        assertTrue(s.verify((byte[]) crl.getSignatureValue().getValue()));
    }

    @Test
    public void writesCrlForBouncyCastle() throws Exception {
        KeyPair ca = Certs.rsa();
        CertificateRevocationList crl = new CertificateRevocationList("crl");
        // This identifier must agree with the SHA1withRSA signer below, since Bouncy Castle checks
        // the signature with the algorithm the CRL declares.
        ObjectIdentifier sha1Rsa = new ObjectIdentifier("sha1WithRSA");
        sha1Rsa.setValue("1.2.840.113549.1.1.5");
        crl.setAlgorithmIdentifierValues(sha1Rsa, new Null());
        crl.getIssuer().addRDNs("CN=Old CA");
        crl.getLastUpdate().setValue(THIS);
        crl.getNextUpdate().setValue(NEXT);
        CRLEntry entry = new CRLEntry("entry");
        entry.getUserCertificate().setValue(BigInteger.valueOf(77));
        entry.getRevocationDate().setValue(THIS);
        crl.addCRLEntry(entry);
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(ca.getPrivate());
        // The to-be-signed part is encoded only after every field is set; signing earlier would
        // leave the signature over different bytes.
        s.update(crl.getToBeSigned().encode());
        crl.getSignature().setValue(s.sign());

        X509CRLHolder bc = new X509CRLHolder(crl.encode());
        assertTrue(bc.isSignatureValid(new JcaContentVerifierProviderBuilder().build(ca.getPublic())));
        // Bouncy Castle must find the entry by its serial number and read the next update written
        // here.
        assertEquals(BigInteger.valueOf(77), bc.getRevokedCertificate(BigInteger.valueOf(77)).getSerialNumber());
        assertEquals(NEXT, bc.getNextUpdate());
    }

    @Test
    public void readsAttributeCertificateOfBouncyCastle() throws Exception {
        KeyPair aa = Certs.rsa();
        X509v2AttributeCertificateBuilder b = new X509v2AttributeCertificateBuilder(
                new AttributeCertificateHolder(new X500Name("CN=Holder")),
                new AttributeCertificateIssuer(new X500Name("CN=Attribute Authority")),
                BigInteger.valueOf(555), THIS, NEXT);
        b.addAttribute(new org.bouncycastle.asn1.ASN1ObjectIdentifier("2.5.4.72"),
                new org.bouncycastle.asn1.x509.RoleSyntax("auditor"));
        X509AttributeCertificateHolder bc = b.build(new JcaContentSignerBuilder("SHA256withRSA").build(aa.getPrivate()));

        AttributeCertificate ac = new AttributeCertificate();
        ac.decode(bc.getEncoded());
        assertEquals(BigInteger.valueOf(555), ac.getSerialNumber().getValue());
        assertEquals(THIS, ac.getValidFromValue());
        assertEquals(NEXT, ac.getValidToValue());
        // Issuer and holder are GeneralNames sequences, and the first entry of each is the
        // directory name given to the builder.
        GeneralName issuer = (GeneralName) ac.getAttCertIssuer().getV2Form().getIssuerName().getComponent(0);
        assertEquals("Attribute Authority", issuer.getDirectoryName().getRDNValue("CN"));
        GeneralName holder = (GeneralName) ac.getHolder().getEntityName().getComponent(0);
        assertEquals("Holder", holder.getDirectoryName().getRDNValue("CN"));
    }

    // clearing the groups of attribute-certificate attributes removes them and keeps the roles
    @Test
    public void clearGroupRemovesGroupsAndKeepsRoles() throws Exception {
        kl.security.pki.acrmf.Attributes attrs = new kl.security.pki.acrmf.Attributes("attributes");
        attrs.addRole("auditor");
        attrs.addGroup("ops");
        // clearGroup must drop the group without touching roles, and that must still hold after an
        // encode and decode.
        attrs.clearGroup();
        assertNull(attrs.getGroup());
        kl.security.pki.acrmf.Attributes back = new kl.security.pki.acrmf.Attributes("attributes");
        back.decode(attrs.encode());
        assertNull(back.getGroup());
        // getRole gives an array with just the one role added.
        assertArrayEquals(new String[]{"auditor"}, back.getRole());
    }
}
