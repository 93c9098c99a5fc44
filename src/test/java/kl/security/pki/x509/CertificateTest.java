/*
 * Exercises the x509 certificate, name, extension and time classes. It decodes DER that Bouncy
 * Castle produced, and it encodes structures that Bouncy Castle must read back identically. The
 * certificates come from Certs; the asserts show their issuer equals their subject and their
 * signature verifies with the certified key. Most checks are byte for byte: a decoded structure
 * re-encoded, or one filled through setters, must give the same DER it came from.
 */
package kl.security.pki.x509;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.junit.Test;

import kl.crypto.gb.SM2Engine;
import kl.security.Certs;
import kl.security.asn1.GeneralizedTime;
import kl.security.asn1.UTCTime;
import kl.security.ec.KoalEcPublicKey;
import kl.security.util.AsnUtils;

/** Jobs 2-4: certificates, names, extensions. */
public class CertificateTest {

    // job 2: an RSA certificate made by BC, read back field by field
    @Test
    public void readsRsaCertificate() throws Exception {
        KeyPair kp = Certs.rsa();
        X509Certificate x = Certs.cert(kp, "CN=Test CA,OU=PKI,O=Koal,C=CN", "SHA256withRSA");
        Certificate c = new Certificate();
        c.decode(x.getEncoded());
        assertEquals("Test CA", c.getSubjectCommonName());
        assertEquals("Test CA", c.getIssuerCommonName());
        assertEquals(x.getSerialNumber(), c.getSerialNumber().getValue());
        assertEquals(x.getNotBefore(), c.getValidFromValue());
        assertEquals(x.getNotAfter(), c.getValidToValue());
        assertEquals(Version.v3, c.getVersion().getValue());
        // The decoded key must equal the JCA key, and the converted certificate must equal Bouncy
        // Castle's X509Certificate.
        assertEquals(kp.getPublic(), c.getPublicKey());
        assertEquals(x, c.certKoal2Java());
        // Re-encoding must reproduce the input exactly, not just an equivalent certificate.
        assertArrayEquals(x.getEncoded(), c.encode());
    }

    // job 2: an SM2 certificate: the key is SM2, its signature checks with SM2Engine over the TBS
    @Test
    public void readsSm2Certificate() throws Exception {
        KeyPair kp = Certs.sm2();
        X509Certificate x = Certs.cert(kp, "CN=SM2 CA,C=CN", "SM3withSM2");
        Certificate c = new Certificate();
        c.decode(x.getEncoded());
        assertTrue(c.getPublicKey() instanceof KoalEcPublicKey);
        // The outer signature algorithm is compared as a dotted identifier string.
        assertEquals("1.2.156.10197.1.501", c.getAlgorithmIdentifier().getAlgorithm().toString());
        byte[] sig = (byte[]) c.getSignature().getValue();
        // The signature covers only the encoding of the to-be-signed part. So it verifies over
        // getToBeSigned().encode() and must fail over the full certificate bytes.
        assertTrue(new SM2Engine().verify(c.getPublicKey(), c.getToBeSigned().encode(), sig));
        assertFalse(new SM2Engine().verify(c.getPublicKey(), x.getEncoded(), sig));
    }

    // job 3: names built here read by BC, and BC's read here
    @Test
    public void buildsAndReadsNames() throws Exception {
        // addRDNs parses a comma-separated string. Non-ASCII values must survive the encoding so
        // that Bouncy Castle reads the same characters back.
        Name n = new Name("subject");
        n.addRDNs("CN=张三,OU=研发,O=Koal,C=CN");
        X500Name bc = X500Name.getInstance(n.encode());
        assertEquals("张三", IETFUtils.valueToString(bc.getRDNs(BCStyle.CN)[0].getFirst().getValue()));
        assertEquals("CN", IETFUtils.valueToString(bc.getRDNs(BCStyle.C)[0].getFirst().getValue()));

        Name back = new Name();
        // The escaped comma belongs to the O value, so the lookup returns it unescaped. An
        // attribute the name lacks gives null.
        back.decode(new X500Name("CN=Alice,O=Org\\, Ltd,C=CN").getEncoded());
        assertEquals("Alice", back.getAttributeValue(kl.security.pki.x520.Identifiers.commonName));
        assertEquals("Org, Ltd", back.getRDNValue("O"));
        assertNull(back.getRDNValue("OU"));
        assertTrue(back.toString(), back.toString().contains("CN=Alice"));
    }

    // job 4: extensions of a BC certificate; key identifiers made here match BC's
    @Test
    public void readsAndMakesExtensions() throws Exception {
        KeyPair kp = Certs.rsa();
        X509Certificate x = Certs.cert(kp, "CN=Ext", "SHA256withRSA");
        Certificate c = new Certificate();
        c.decode(x.getEncoded());
        KeyUsage ku = new KeyUsage();
        // getExtension gives the extension's inner value as bytes, which each extension class
        // decodes itself.
        ku.decode((byte[]) c.getExtension(Identifiers.id_ce_keyUsage).getValue());
        assertTrue(ku.isDigitalSignature() && ku.isKeyCertSign());
        assertFalse(ku.isKeyEncipherment());
        BasicConstraints bcs = new BasicConstraints();
        bcs.decode((byte[]) c.getExtension(Identifiers.id_ce_basicConstraints).getValue());
        assertEquals(Boolean.TRUE, bcs.getCA().getValue());
        // The CA flag and path length 3 are what Certs.cert writes into its certificates.
        assertEquals(3, bcs.getPathLenConstraint().getIntValue());

        // getExtensionValue returns the value wrapped in an OCTET STRING. It is therefore compared
        // with the full encoding of extnValue, tag included, not with its contents.
        assertArrayEquals(x.getExtensionValue("2.5.29.14"),
                AsnUtils.makeSubjectKeyIdentifier(kp.getPublic()).getExtnValue().encode());
        assertArrayEquals(x.getExtensionValue("2.5.29.35"),
                AsnUtils.makeAuthorityKeyIdentifier(kp.getPublic()).getExtnValue().encode());

        // After the removal three extensions remain, so the certificate carried four, and looking
        // up keyUsage gives null.
        AsnUtils.removeExtension(c.getExtensions(), Identifiers.id_ce_keyUsage);
        assertNull(c.getExtension(Identifiers.id_ce_keyUsage));
        assertEquals(3, c.getExtensions().getComponentCount());
    }

    // a component given through a setter is the one encoded
    @Test
    public void setComponentsAreEncoded() throws Exception {
        AuthorityKeyIdentifier made = new AuthorityKeyIdentifier();
        // getValue gives the contents of extnValue, the bare AuthorityKeyIdentifier DER.
        made.decode((byte[]) AsnUtils.makeAuthorityKeyIdentifier(Certs.rsa().getPublic()).getExtnValue().getValue());
        AuthorityKeyIdentifier set = new AuthorityKeyIdentifier();
        // Only the key identifier is set, yet the encoding must equal the decoded original, so the
        // setter's component must be the one written.
        set.setKeyIdentifier(made.getKeyIdentifier());
        assertArrayEquals(made.encode(), set.encode());

        byte[] ess = new org.bouncycastle.asn1.ess.SigningCertificate(
                new org.bouncycastle.asn1.ess.ESSCertID(new byte[20])).getEncoded();
        kl.security.pki.ess.SigningCertificate read = new kl.security.pki.ess.SigningCertificate();
        read.decode(ess);
        kl.security.pki.ess.SigningCertificate copy = new kl.security.pki.ess.SigningCertificate();
        // Certificates passed through the setter must encode to exactly Bouncy Castle's bytes.
        copy.setCerts(read.getCerts());
        assertArrayEquals(ess, copy.encode());
    }

    // times before 2050 are UTCTime, from its start on GeneralizedTime
    @Test
    public void timesAfter2050AreGeneralized() throws Exception {
        // clear zeroes hours through milliseconds, so the round trip compares exact instants.
        // Month 11 is December because Calendar months count from zero.
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(2049, 11, 31);
        Time t = new Time();
        // The helper chooses the concrete time type from the year. The same Time is reused, so
        // each call replaces the previous choice.
        AsnUtils.setActualTimeWith2050YearCheck(t, cal.getTime());
        assertTrue(t.getActual() instanceof UTCTime);
        cal.set(2050, 0, 1);
        AsnUtils.setActualTimeWith2050YearCheck(t, cal.getTime());
        assertTrue(t.getActual() instanceof GeneralizedTime); // as UTCTime it would read back as 1950
        cal.set(2051, 0, 1);
        AsnUtils.setActualTimeWith2050YearCheck(t, cal.getTime());
        assertTrue(t.getActual() instanceof GeneralizedTime);
        // Decoding the GeneralizedTime must give back the same instant.
        Time back = new Time();
        back.decode(t.encode());
        assertEquals(cal.getTime(), back.getValue());
    }

    // a certificate policy with only its identifier is read and written again
    @Test
    public void policyWithoutQualifiers() throws Exception {
        byte[] der = new org.bouncycastle.asn1.x509.CertificatePolicies(new org.bouncycastle.asn1.x509.PolicyInformation(
                new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.156.112562.2.1.1.1"))).getEncoded();
        CertificatePolicies policies = new CertificatePolicies();
        // A PolicyInformation without qualifiers has no qualifier sequence, and re-encoding must
        // not add one.
        policies.decode(der);
        assertArrayEquals(der, policies.encode());
    }

    // each value of a multi-valued RDN is found by its name
    @Test
    public void findsEveryValueOfMultiValuedRdn() throws Exception {
        // The plus sign joins CN and UID into a single RDN holding two attribute values.
        byte[] der = new X500Name("CN=Alice+UID=alice,C=CN").getEncoded();
        Name name = new Name();
        name.decode(der);
        // RDNSequence_1 decodes the same bytes and must find both values just as Name does.
        RDNSequence_1 seq = new RDNSequence_1();
        seq.decode(der);
        assertEquals("Alice", name.getRDNValue("CN"));
        assertEquals("alice", name.getRDNValue("UID"));
        assertEquals("Alice", seq.getRDNValue("CN"));
        assertEquals("alice", seq.getRDNValue("UID"));
    }

    // NAME is X.520's name attribute, 2.5.4.41
    @Test
    public void nameAbbreviationIsTheNameAttribute() throws Exception {
        Name n = new Name();
        // The NAME abbreviation must become the attribute type Bouncy Castle calls NAME.
        n.addRDNs("NAME=Alice");
        assertEquals(BCStyle.NAME, X500Name.getInstance(n.encode()).getRDNs()[0].getFirst().getType());
    }
}
