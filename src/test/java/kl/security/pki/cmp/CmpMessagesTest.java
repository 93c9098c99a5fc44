/*
 * Round-trips CMP certificate responses through both private-key encodings the code supports, and
 * checks the KM request types. A shared builder makes a CertResponse with a fixed request ID, a
 * certificate and a SignedAndEnvelopedData private key. A shared checker confirms those fields
 * after decoding. The old form is encoded by switching CertResponse's static version to V1_0_X and
 * restoring V1_5_X in a finally block, so later tests run under the new form. Further tests cover
 * reading the LDAP publication method, refusing a second global version setting, a request-type
 * listener, and picking an untyped KM request by its second element.
 */
package kl.security.pki.cmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.security.KeyPair;

import org.junit.Test;

import kl.security.AsnVersion;
import kl.security.Certs;
import kl.security.asn1.Null;
import kl.security.pki.gb.km.request.ApplyKeyReq;
import kl.security.pki.gb.km.request.ReqType;
import kl.security.pki.gb.km.request.Request;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.pkcs7.RecipientInfo;
import kl.security.pki.pkcs7.SignedAndEnvelopedData;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.Certificate;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.Name;
import kl.security.pki.x509.SymmetricKeyAlgorithmIdentifier;

/** Job 17: CMP responses in the new and the old form, and the KM request type. */
public class CmpMessagesTest {
    /**
     * Fixed bytes placed in the encrypted-key and encrypted-content fields. No cryptography is
     * applied, so they must come back unchanged after decoding.
     */
    static final byte[] KEY = {1, 2, 3, 4}, CONTENT = {9, 8, 7, 6, 5};

    /**
     * Request ID 7 and status 0. The private key is packed for a recipient named by CA name and
     * serial 1, using RSA with NULL parameters, SHA-1 and the 3DES identifier.
     */
    static CertResponse response() throws Exception {
        KeyPair kp = Certs.rsa();
        Certificate cert = new Certificate();
        cert.decode(Certs.cert(kp, "CN=User", "SHA256withRSA").getEncoded());
        CertResponse r = new CertResponse("response");
        r.getCertReqId().setValue(BigInteger.valueOf(7));
        r.getStatus().getStatus().setValue(BigInteger.ZERO);
        r.getCertifiedKeyPair().getCertOrEncCert().setCertificate(cert);
        Name ca = new Name();
        ca.addRDNs("CN=CA");
        CertificateSerialNumber sn = new CertificateSerialNumber();
        sn.setValue(BigInteger.ONE);
        AsymmetricKeyAlgorithmIdentifier keyAlg = new AsymmetricKeyAlgorithmIdentifier();
        keyAlg.getAlgorithm().setValue(kl.security.pki.pkcs1.Identifiers.rsaEncryption);
        keyAlg.getParameters().setActual(new Null());
        DigestAlgorithmIdentifier digest = new DigestAlgorithmIdentifier();
        digest.getAlgorithm().setValue(kl.security.pki.pkcs1.Identifiers.id_SHA1);
        digest.getParameters().setActual(new Null());
        SymmetricKeyAlgorithmIdentifier symm = new SymmetricKeyAlgorithmIdentifier();
        symm.getAlgorithm().setValue(kl.security.pki.custom.Identifiers.id_koal_pki_3des);
        symm.getParameters().setActual(new Null());
        r.getCertifiedKeyPair().getPrivateKey().setEncPrvKeyValue(ca, sn, keyAlg, KEY, digest, symm, CONTENT,
                kl.security.pki.cms.Identifiers.id_envelopedData);
        return r;
    }

    /**
     * Checks only fields that both encodings keep: the request ID, the certificate's common name,
     * the encrypted key and the encrypted content.
     */
    static void assertKeyPair(CertResponse r) {
        assertEquals(7, r.getCertReqId().getIntValue());
        assertEquals("User", r.getCertifiedKeyPair().getCertOrEncCert().getCertificate().getSubjectCommonName());
        SignedAndEnvelopedData env = r.getCertifiedKeyPair().getPrivateKey();
        RecipientInfo ri = (RecipientInfo) env.getRecipientInfos().getSetofRecipientInfos().getComponent(0);
        assertArrayEquals(KEY, (byte[]) ri.getEncryptedKey().getValue());
        assertArrayEquals(CONTENT, (byte[]) env.getEncryptedContentInfo().getEncryptedContent().getValue());
    }

    @Test
    public void certResponseInNewAndOldForm() throws Exception {
        CertResponse back = new CertResponse();
        back.decode(response().encode());
        assertKeyPair(back);

        // the old form (private key as an EncryptedValue) is written under V1_0_X and still read
        // under V1_5_X, falling back from the new form
        CertResponse.setKoalAsnVersion(AsnVersion.V1_0_X);
        byte[] old;
        try {
            old = response().encode();
        } finally {
            CertResponse.setKoalAsnVersion(AsnVersion.V1_5_X);
        }
        CertResponse fromOld = new CertResponse();
        fromOld.decode(old);
        assertKeyPair(fromOld);
        try {
            // standDecode reads only the new form, so the old bytes have to be refused.
            new CertResponse().standDecode(new kl.security.asn1.DecodeStream(old, 0));
            fail("the old form is not the new one");
        } catch (kl.security.asn1.DecodeException expected) {
        }
    }

    // the version switch is set once for the process
    // the CRMF publication method LDAP is 3
    @Test
    public void ldapPublicationMethodIsRead() throws Exception {
        kl.security.pki.acrmf.PublicationMethod method = new kl.security.pki.acrmf.PublicationMethod();
        // Decodes BC's encoding of the ldap publication method, which must print as "ldap".
        method.decode(org.bouncycastle.asn1.crmf.SinglePubInfo.ldap.getEncoded());
        assertEquals("ldap", method.toString());
    }

    @Test
    public void asnVersionIsSetOnce() {
        // Another test may already have set the version. Setting it here only when unset means the
        // next call is always a second setting, whatever order the tests run in.
        if (!AsnVersion.isBeenSet())
            AsnVersion.setKoalAsnVersion(AsnVersion.V1_5_X);
        try {
            AsnVersion.setKoalAsnVersion(AsnVersion.V1_0_X);
            fail("a second setting must be refused");
        } catch (RuntimeException expected) {
        }
    }

    // the decoded KM request type is told to the listener before the list is read
    @Test
    public void kmRequestTypeTellsItsListener() throws Exception {
        ReqType t = new ReqType("reqType");
        t.setTypeAndValue(ReqType.REQ_TYPE_RESTORE);
        int[] told = {0};
        ReqType back = new ReqType("reqType");
        // The listener receives the decoded type as an int. The one-element array lets the lambda
        // record it.
        back.setListener(type -> told[0] = type);
        back.decode(t.encode());
        assertEquals(ReqType.REQ_TYPE_RESTORE, back.getIntValue());
        assertEquals(ReqType.REQ_TYPE_RESTORE, told[0]);
        try {
            // 99 is not a known request type, so setting it must throw.
            t.setTypeAndValue(99);
            fail("an unknown type must be refused");
        } catch (Exception expected) {
        }
    }

    // an untyped KM request is told apart by its second element, also past a first element of 128 bytes or more
    @Test
    public void kmApplyRequestWithLongKeyTypeIsApply() throws Exception {
        Request r = new Request("request");
        ApplyKeyReq apply = r.getApplykeyreq();
        // an EC key type with explicit curve parameters: its length is 81 e3
        apply.getAppKeyType().decode(new org.bouncycastle.asn1.x509.AlgorithmIdentifier(
                org.bouncycastle.asn1.x9.X9ObjectIdentifiers.id_ecPublicKey,
                org.bouncycastle.asn1.x9.ECNamedCurveTable.getByName("prime256v1")).getEncoded());
        apply.getAppKeyLen().setValue(BigInteger.valueOf(256));
        r.setActual(apply);
        Request back = new Request();
        back.decode(r.encode());
        // The choice must resolve to the ApplyKeyReq instance itself. That shows the long-form
        // length of the first element was skipped correctly to reach the second.
        assertSame(back.getApplykeyreq(), back.getActual());
        assertEquals(256, back.getApplykeyreq().getAppKeyLen().getIntValue());
    }
}
