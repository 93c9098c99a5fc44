/*
 * Public-key encryption built on an EIES cipher that combines ECDH agreement, KDF2 over SHA-1 and
 * HMAC-SHA1. The output is one length byte, then the cipher bytes, then the encoded public point
 * matching the sender's private key. Decryption splits that layout, decodes the point as a
 * SubjectPublicKeyInfo, and runs the cipher with it. The one-key encrypt first makes a fresh key
 * pair the size of the recipient's key. The wrapping methods print any exception and return null.
 */
package kl.crypto.ec;

import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPublicKeySpec;

import kl.crypto.ec.Digest.SHA1Digest;
import kl.crypto.ec.KeyDerivationFunction.KDF2BytesGenerator;
import kl.crypto.ec.MAC.HMac;
import kl.crypto.ec.ParameterSpec.IESParameterSpec;
import kl.crypto.ec.agreement.ECDHBasicAgreement;
import kl.crypto.ec.math.FpNafMultiplier;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.pki.x509.SubjectPublicKeyInfo;

public class ECEISGenerate {
    /**
     * Overwritten by each generateEnc call, so it only reflects the most recent encryption.
     */
    private ECPublicKey ephemeralPublicKey;

    public byte[] generateEnc(ECPublicKey publicKey, byte[] data) {
        byte[] result;

        // This cast sits outside the try, so a key of another class throws ClassCastException
        // instead of returning null.
        KoalEcPublicKey pb = (KoalEcPublicKey) publicKey;
        ECEngine ecEngine = new ECEngine();
        try {
            // The recipient's size must be 192, 256, 384 or 521; any other makes genKeyPair throw,
            // which leads to null here.
            KeyPair keyPair = ecEngine.genKeyPair(pb.getSize());
            ephemeralPublicKey = (ECPublicKey) keyPair.getPublic();
            ECPrivateKey ek = (ECPrivateKey) keyPair.getPrivate();
            result = generateEnc(ek, publicKey, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    public byte[] generateEnc(ECPrivateKey privateKey, ECPublicKey publicKey,
                              byte[] data) {
        EIESCipher engine = new EIESCipher(new ECDHBasicAgreement(),
                new KDF2BytesGenerator(1, new SHA1Digest()), new HMac(
                new SHA1Digest()));
        byte[] partPubKey = "1234567887654321".getBytes();
        byte[] enc = "8765432112345678".getBytes();
        // generateDec builds the same parameter spec from the same constants; the two must stay
        // identical for decryption to match.
        IESParameterSpec p = new IESParameterSpec(partPubKey, enc, 128);

        engine.init(true, ((KoalEcPrivateKey) privateKey).getSpec(),
                ((KoalEcPublicKey) publicKey).getSpec(), p);

        byte[] mainCipher = engine.processBlock(data, 0, data.length);

        // The length goes into one unsigned byte, so cipher output up to 255 bytes fits; 300 bytes
        // throws.
        if (mainCipher.length > 0xFF) {
            throw new IllegalArgumentException(
                    "ciphertext length exceeds one-byte length prefix");
        }
        // The public half of privateKey goes with the message, so the receiver derives the same
        // shared secret.
        ECParameterSpec params = privateKey.getParams();
        // The point is recomputed as d·G from the private scalar rather than taken from a stored
        // public key, so callers passing their own private key also get a correct value.
        ephemeralPublicKey = new KoalEcPublicKey(new ECPublicKeySpec(new FpNafMultiplier().multiply(
                params.getGenerator(), privateKey.getS(), params), params), ((KoalEcPrivateKey) privateKey).getCurveOid());
        byte[] epkEncoded = ((KoalEcPublicKey) ephemeralPublicKey).getEncoded();
        byte[] totalMSG = new byte[1 + mainCipher.length + epkEncoded.length];
        // With 40 cipher bytes and a 91-byte key: byte 0 holds 40, bytes 1–40 hold the cipher,
        // bytes 41–131 hold the key, 132 in all.
        totalMSG[0] = (byte) mainCipher.length;
        System.arraycopy(mainCipher, 0, totalMSG, 1, mainCipher.length);
        System.arraycopy(epkEncoded, 0, totalMSG, mainCipher.length + 1,
                epkEncoded.length);

        return totalMSG;
    }

    public byte[] generateDec(ECPrivateKey privateKey, byte[] data) {
        byte[] result;

        try {
            // Masking with 0xFF reads a stored 200 back as 200 rather than -56.
            int partLen = data[0] & 0xFF;
            byte[] partMainCipher = new byte[partLen];
            // Empty input, or a length byte larger than the rest, throws here; the catch below
            // turns that into null.
            byte[] partEPK = new byte[data.length - partLen - 1];
            System.arraycopy(data, 1, partMainCipher, 0, partMainCipher.length);
            System.arraycopy(data, partMainCipher.length + 1, partEPK, 0,
                    partEPK.length);

            SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo();
            spki.decode(partEPK);

            ECPublicKey epk = (ECPublicKey) spki.getPublicKey();

            // Only the decoded point and curve parameters are passed on; the key's other encoded
            // content is dropped.
            result = generateDec(privateKey,
                    new ECPublicKeySpec(epk.getW(), epk.getParams()),
                    partMainCipher);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    public byte[] generateDec(ECPrivateKey privateKey, ECPublicKeySpec epk,
                              byte[] data) {
        EIESCipher engine = new EIESCipher(new ECDHBasicAgreement(),
                new KDF2BytesGenerator(1, new SHA1Digest()), new HMac(
                new SHA1Digest()));
        byte[] partPubKey = "1234567887654321".getBytes();
        byte[] enc = "8765432112345678".getBytes();
        IESParameterSpec p = new IESParameterSpec(partPubKey, enc, 128);

        // false puts the cipher into decryption mode.
        engine.init(false, ((KoalEcPrivateKey) privateKey).getSpec(), epk, p);

        return engine.processBlock(data, 0, data.length);
    }
}
