package kl.security.provider.pbe;

import java.security.Key;

import javax.crypto.spec.PBEParameterSpec;

/**
 * Derives a cipher's key and IV from a password key and the PBE salt and iteration count.
 */
public interface PBEKeyConvertor {
    byte[] getKeyBytes(Key passwordKey, PBEParameterSpec spec);

    byte[] getIVBytes(Key passwordKey, PBEParameterSpec spec);
}
