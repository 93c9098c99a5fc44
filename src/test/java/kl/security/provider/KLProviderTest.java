package kl.security.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.Security;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the library's SPIs, through the provider the app registers at its start. */
@RunWith(RobolectricTestRunner.class)
public class KLProviderTest {
    static final Provider BC = new BouncyCastleProvider();
    static final byte[] DATA = "the quick brown fox jumps over the lazy dog".getBytes();

    @Test
    public void registeredAtStartAndSignsLikeTheJdk() throws Exception {
        assertTrue(Security.getProvider(KLProvider.NAME) instanceof KLProvider);
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        Signature kl = Signature.getInstance("SHA1withRSA", KLProvider.NAME);
        kl.initSign(kp.getPrivate());
        kl.update(DATA);
        byte[] sig = kl.sign();
        Signature jdk = Signature.getInstance("SHA1withRSA", "SunRsaSign");
        jdk.initSign(kp.getPrivate());
        jdk.update(DATA);
        assertArrayEquals(jdk.sign(), sig);
        kl.initVerify(kp.getPublic());
        kl.update("changed".getBytes());
        assertFalse(kl.verify(sig));

        KeyFactory kf = KeyFactory.getInstance("RSA", KLProvider.NAME);
        assertEquals(kp.getPublic(), KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(kf.generatePublic(new X509EncodedKeySpec(kp.getPublic().getEncoded())).getEncoded())));
        assertEquals(kp.getPrivate(), KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(kf.generatePrivate(new PKCS8EncodedKeySpec(kp.getPrivate().getEncoded())).getEncoded())));
    }

    // RC2 in each mode gives Bouncy Castle's cipher text and reads it back
    @Test
    public void rc2ModesMatchBouncyCastle() throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance("RC2", KLProvider.NAME);
        kg.init(128);
        SecretKey key = kg.generateKey();
        byte[] iv = "8 bytes!".getBytes();
        for (String t : new String[]{"RC2/ECB/PKCS5Padding", "RC2/CBC/PKCS5Padding", "RC2/CBC/NoPadding", "RC2/CFB8/NoPadding", "RC2/OFB16/NoPadding"}) {
            byte[] in = t.contains("NoPadding") && !t.contains("FB") ? java.util.Arrays.copyOf(DATA, 40) : DATA;
            Cipher kl = Cipher.getInstance(t, KLProvider.NAME), bc = Cipher.getInstance(t, BC);
            RC2ParameterSpec spec = new RC2ParameterSpec(128, iv);
            if (t.contains("ECB")) {
                kl.init(Cipher.ENCRYPT_MODE, key, new RC2ParameterSpec(128));
                bc.init(Cipher.ENCRYPT_MODE, key, new RC2ParameterSpec(128));
            } else {
                kl.init(Cipher.ENCRYPT_MODE, key, spec);
                bc.init(Cipher.ENCRYPT_MODE, key, spec);
            }
            byte[] c = kl.doFinal(in);
            assertArrayEquals(t, bc.doFinal(in), c);
            if (t.contains("ECB"))
                kl.init(Cipher.DECRYPT_MODE, key, new RC2ParameterSpec(128));
            else
                kl.init(Cipher.DECRYPT_MODE, key, spec);
            byte[] part = kl.update(c, 0, 9);
            byte[] rest = kl.doFinal(c, 9, c.length - 9);
            byte[] all = new byte[(part == null ? 0 : part.length) + rest.length];
            if (part != null)
                System.arraycopy(part, 0, all, 0, part.length);
            System.arraycopy(rest, 0, all, all.length - rest.length, rest.length);
            assertArrayEquals(t, in, all);
        }
        try {
            Cipher.getInstance("RC2/CFB/NoPadding", KLProvider.NAME);
            fail("CFB needs its bit count");
        } catch (java.security.NoSuchAlgorithmException expected) {
        }
        Cipher noPad = Cipher.getInstance("RC2/CBC/NoPadding", KLProvider.NAME);
        noPad.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        try {
            noPad.doFinal(new byte[5]);
            fail("NoPadding needs whole blocks");
        } catch (javax.crypto.IllegalBlockSizeException expected) {
        }
        noPad.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] badPad = noPad.doFinal("1234567\u0009".getBytes());
        Cipher cbc = Cipher.getInstance("RC2/CBC/PKCS5Padding", KLProvider.NAME);
        cbc.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        try {
            cbc.doFinal(badPad);
            fail("bad padding must be refused");
        } catch (javax.crypto.BadPaddingException expected) {
        }
    }

    // after a failed wrap or unwrap the cipher wraps and unwraps the next key as a fresh one does
    @Test
    public void wrapsAgainAfterAFailedWrap() throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance("RC2", KLProvider.NAME);
        kg.init(128);
        SecretKey key = kg.generateKey();
        IvParameterSpec iv = new IvParameterSpec("8 bytes!".getBytes());
        Cipher c = Cipher.getInstance("RC2/CBC/NoPadding", KLProvider.NAME), fresh = Cipher.getInstance("RC2/CBC/NoPadding", KLProvider.NAME);
        fresh.init(Cipher.WRAP_MODE, key, iv);
        byte[] wrapped = fresh.wrap(key);
        c.init(Cipher.WRAP_MODE, key, iv);
        try {
            c.wrap(new javax.crypto.spec.SecretKeySpec(new byte[12], "RC2"));
            fail("NoPadding needs whole blocks");
        } catch (javax.crypto.IllegalBlockSizeException expected) {
        }
        assertArrayEquals(wrapped, c.wrap(key));
        c.init(Cipher.UNWRAP_MODE, key, iv);
        try {
            c.unwrap(new byte[12], "RC2", Cipher.SECRET_KEY);
            fail("NoPadding needs whole blocks");
        } catch (java.security.InvalidKeyException expected) {
        }
        assertArrayEquals(key.getEncoded(), c.unwrap(wrapped, "RC2", Cipher.SECRET_KEY).getEncoded());
    }
}
