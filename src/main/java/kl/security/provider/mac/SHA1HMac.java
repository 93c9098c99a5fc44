/*
 * Adapts Bouncy Castle's HMac over SHA-1 to the JCA MacSpi contract. The key convertor is supplied
 * at construction and used only in engineInit. After init, update calls feed one running MAC until
 * doFinal returns the tag.
 */
package kl.security.provider.mac;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.MacSpi;
import javax.crypto.spec.PBEParameterSpec;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

import kl.security.provider.pbe.PKCS12KeyConvertor;

/**
 * HMAC-SHA1 (20 bytes) keyed from a password: with a PBEParameterSpec the 20-byte MAC key is
 * derived by the PKCS#12 key convertor (ID 3), else the key's encoding is the MAC key.
 */
public class SHA1HMac extends MacSpi {
    /**
     * Called only when init receives a PBEParameterSpec; it gets the key, the spec and the MAC
     * length.
     */
    private final PKCS12KeyConvertor mKeyConvertor;
    /**
     * One HMac per instance; its state carries across update calls, so an instance should not
     * serve two computations at once.
     */
    private final HMac mHMac = new HMac(new SHA1Digest());

    public SHA1HMac(PKCS12KeyConvertor keyConvertor) {
        mKeyConvertor = keyConvertor;
    }

    @Override
    public int engineGetMacLength() {
        // SHA-1 gives 20 bytes, so this is also the derived key length requested in init.
        return mHMac.getMacSize();
    }

    @Override
    public void engineInit(Key key, AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException {
        // A null key is rejected before any parameter handling.
        if (key == null)
            throw new InvalidKeyException("No key");
        byte[] macKey;
        // A PBEParameterSpec selects PKCS#12 derivation with salt and iteration count; null params
        // use the key bytes directly; any other spec type is refused.
        if (params instanceof PBEParameterSpec)
            macKey = mKeyConvertor.getMacKeyBytes(key, (PBEParameterSpec) params, mHMac.getMacSize());
        else if (params == null)
            macKey = key.getEncoded();
        else
            throw new InvalidAlgorithmParameterException("Needs a PBEParameterSpec");
        // Initialising the HMac also resets any data fed before this call.
        mHMac.init(new KeyParameter(macKey));
    }

    @Override
    public void engineUpdate(byte input) {
        mHMac.update(input);
    }

    @Override
    public void engineUpdate(byte[] input, int offset, int len) {
        mHMac.update(input, offset, len);
    }

    @Override
    public byte[] engineDoFinal() {
        // Each call allocates a fresh 20-byte array, so returned tags are never shared.
        byte[] out = new byte[mHMac.getMacSize()];
        // Bouncy Castle's doFinal also resets the MAC, so the next update starts a new computation
        // with the same key.
        mHMac.doFinal(out, 0);
        return out;
    }

    @Override
    public void engineReset() {
        // Drops the data fed so far but keeps the key from the last init.
        mHMac.reset();
    }
}
