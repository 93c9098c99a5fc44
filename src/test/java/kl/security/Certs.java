/*
 * Builds the key pairs, certificates and PKCS#12 files that the other tests use to feed this
 * library and check its output against Bouncy Castle and the JDK. A test first makes an RSA or SM2
 * key pair, then passes it to cert for a self-signed certificate. It then hands both to pfx, which
 * writes them to a temporary file and returns it. The one shared piece of state is the BC provider
 * instance, which each Bouncy Castle call here receives directly.
 */
package kl.security;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/** Test fixtures: keys, certificates and PFX files made by Bouncy Castle and the JDK. */
public class Certs {
    /**
     * Passed by instance to every getInstance and builder call below, so those calls work whether
     * or not Bouncy Castle is installed as a global provider.
     */
    public static final BouncyCastleProvider BC = new BouncyCastleProvider();

    /**
     * 1024-bit RSA pair from the JDK's default provider. Every cert and pfx caller in the tests
     * signs or encrypts with it.
     */
    public static KeyPair rsa() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        return g.generateKeyPair();
    }

    /**
     * EC pair on the named curve sm2p256v1, requested from the BC instance, which resolves that
     * curve name.
     */
    public static KeyPair sm2() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC", BC);
        g.initialize(new ECGenParameterSpec("sm2p256v1"));
        return g.generateKeyPair();
    }

    /** A self-signed CA certificate with key usage, basic constraints and key identifiers. */
    public static X509Certificate cert(KeyPair kp, String dn, String sigAlg) throws Exception {
        // The same X500Name serves as both issuer and subject, so the certificate is self-signed.
        // The serial number and both validity bounds are fixed, so only the key and the DN vary
        // between calls.
        X500Name name = new X500Name(dn);
        JcaX509ExtensionUtils utils = new JcaX509ExtensionUtils();
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(0x1234567),
                new Date(1700000000000L), new Date(2600000000000L), name, kp.getPublic());
        b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyCertSign));
        // Critical basic constraints: a CA with a path length limit of 3.
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(3));
        b.addExtension(Extension.subjectKeyIdentifier, false, utils.createSubjectKeyIdentifier(kp.getPublic()));
        // The authority key identifier is taken from the subject's own public key, so it matches
        // the subject key identifier, as a self-signed certificate needs.
        b.addExtension(Extension.authorityKeyIdentifier, false, utils.createAuthorityKeyIdentifier(kp.getPublic()));
        // sigAlg is a JCA signature name such as "SHA256withRSA". The private key of the same pair
        // signs, and the holder is turned into a JDK X509Certificate through BC.
        return new JcaX509CertificateConverter().setProvider(BC).getCertificate(
                b.build(new JcaContentSignerBuilder(sigAlg).setProvider(BC).build(kp.getPrivate())));
    }

    /** A PFX file of the given key store type ("PKCS12" with BC: legacy 3DES/RC2-40; JDK: PBES2). */
    public static File pfx(KeyPair kp, X509Certificate cert, String pwd, boolean bc) throws Exception {
        // The bc flag picks BC's PKCS12 store or the JDK default one. Per the doc comment above,
        // that choice decides how the key is encrypted in the file.
        KeyStore ks = bc ? KeyStore.getInstance("PKCS12", BC) : KeyStore.getInstance("PKCS12");
        // Loading with a null stream creates an empty store. A KeyStore must be loaded before
        // setKeyEntry is called.
        ks.load(null, null);
        // Alias "key", with the key password equal to the store password and a chain of just this
        // one certificate.
        ks.setKeyEntry("key", kp.getPrivate(), pwd.toCharArray(), new java.security.cert.Certificate[]{cert});
        File f = File.createTempFile("test", ".pfx");
        // The file is removed when the JVM exits, so repeated runs leave no PFX files behind.
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            ks.store(out, pwd.toCharArray());
        }
        return f;
    }
}
