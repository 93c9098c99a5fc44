/*
 * Robolectric tests of H5AppRequest on a Pillar whose two stores are in-memory maps given by
 * start(): box backs the BlackBoxCallback and files backs the FileSystem. The maps outlive each
 * call to start(), so a second Pillar.init sees what the first one wrote. This is how the tests
 * check that a signature still verifies after a restart. Each Response carries a code and result
 * bytes, and the tests assert the code for success, for status and for each kind of failure.
 */
package com.melnorix.pillar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnorix.pillar.business.H5AppRequest;
import com.melnorix.pillar.business.PillarNative;
import com.melnorix.pillar.interfaces.BlackBoxCallback;
import com.melnorix.pillar.interfaces.FileSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.ChatTarget;
import unnamed.ErrorMessage;

/** H5 crypto requests over the Pillar engine stand-in, which keeps its keys through the host's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class H5AppRequestTest {
    /**
     * Both maps belong to the test instance, and JUnit makes a new instance per method, so each
     * test starts with empty stores.
     */
    private final Map<String, String> files = new HashMap<>();
    private final Map<String, String> box = new HashMap<>();

    private Pillar start() {
        Pillar.init(new BlackBoxCallback() {
            public boolean write(String key, String value) { box.put(key, value); return true; }
            public String read(String key) { return box.get(key); }
        }, new FileSystem() {
            public boolean write(String key, String value) { files.put(key, value); return true; }
            public String read(String key) { return files.get(key); }
        }, 2);
        return Pillar.getImpl();
    }

    @Test
    public void signsAndVerifiesWithKeysKeptByTheHost() throws Exception {
        Pillar pillar = start();
        // A fresh engine reports status 1, and its initialization writes the pillar.init key to
        // the black box.
        assertEquals(1, new H5AppRequest(pillar).withStatus().execute().getCode());
        assertTrue(box.containsKey("pillar.init"));
        byte[] data = "报文".getBytes(StandardCharsets.UTF_8);
        byte[] sig = new H5AppRequest(pillar).withSignature(data).execute().getResult();

        pillar = start(); // a restart reads the keys back from the host's file store
        assertEquals(0, new H5AppRequest(pillar).withSignatureVerify(data, sig).execute().getCode());
        // Other data against the same signature gives -781. Empty data to sign gives -780, with
        // the ErrorMessage text for -780 as its result bytes.
        assertEquals(-781, new H5AppRequest(pillar).withSignatureVerify("other".getBytes(), sig).execute().getCode());
        Response empty = new H5AppRequest(pillar).withSignature(new byte[0]).execute();
        assertEquals(-780, empty.getCode());
        assertEquals(ErrorMessage.of(-780), new String(empty.getResult()));

        // The engine parses the signature certificate to its public key, which must equal the key
        // Java's X.509 factory reads from the same bytes.
        byte[] cert = new H5AppRequest(pillar).withCertification(H5AppRequest.CertificationType.SIGNATURE).execute().getResult();
        byte[] key = new H5AppRequest(pillar).withCertificateParse(cert).execute().getResult();
        assertArrayEquals(CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert))
                .getPublicKey().getEncoded(), key);

        // After enterEmergency(1), status becomes 2 and signing is refused with -784.
        PillarNative.enterEmergency(1);
        assertEquals(2, new H5AppRequest(pillar).withStatus().execute().getCode());
        assertEquals(-784, new H5AppRequest(pillar).withSignature(data).execute().getCode());
    }

    @Test
    public void cipherHeadersGuardStreamEncryption() {
        Pillar pillar = start();
        // The header from withLocalKeyHeader must verify, and stream s1 encrypted with it must
        // decrypt with code 0.
        byte[] header = new H5AppRequest(pillar).withLocalKeyHeader().execute().getResult();
        assertEquals(0, new H5AppRequest(pillar).withHeaderVerify(header).execute().getCode());
        Response stream = new H5AppRequest(pillar).withThirdAppEncrypt(header, "s1", "", 7).execute();
        assertEquals(0, stream.getCode());
        assertEquals(0, new H5AppRequest(pillar).withThirdAppDecrypt(header, "s1", "", 7, stream.getResult()).execute().getCode());

        // Flipping the low bit of byte 15 in a copy makes verification fail with -782, and
        // encryption with that header is refused with the same code.
        byte[] damaged = Arrays.copyOf(header, header.length);
        damaged[15] ^= 1;
        Response bad = new H5AppRequest(pillar).withHeaderVerify(damaged).execute();
        assertEquals(-782, bad.getCode());
        assertEquals(-782, new H5AppRequest(pillar).withThirdAppEncrypt(damaged, "s2", "", 7).execute().getCode());

        // A signed payload for two chat targets is made first, and its result is then encrypted
        // for a third target.
        Response message = new H5AppRequest(pillar).withSignedPayload("me", true,
                Arrays.asList(new ChatTarget(1), new ChatTarget(2)), "hello").execute();
        assertEquals(0, message.getCode());
        assertEquals(0, new H5AppRequest(pillar).withEncryptedPayload(message.getResult(), false,
                Arrays.asList(new ChatTarget(3)), "me").execute().getCode());
    }
}
