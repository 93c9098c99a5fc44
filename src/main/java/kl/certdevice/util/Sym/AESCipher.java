/*
 * Performs AES encryption or decryption in software through a JCE Cipher configured by SymUtil;
 * init must precede Update and DoFinal, which act on the cipher it creates.
 */
package kl.certdevice.util.Sym;

import javax.crypto.Cipher;

import kl.certdevice.constant.SymmAlgorithm;
import kl.certdevice.exception.DeviceException;

public class AESCipher extends AbstractCipher {
    private Cipher cipher;

    @Override
    public long init(SymmAlgorithm algorithm, int paddingType, byte[] key, byte[] iv, int encrypt) throws DeviceException {
        // Any lookup, key or IV failure is rethrown as DeviceException with code 1; on success the
        // handle inherited from AbstractCipher is returned.
        try {
            cipher = SymUtil.getCipher(algorithm,paddingType);
            SymUtil.initCipher(cipher,algorithm,key,iv,encrypt);

        } catch (Exception e) {
            throw new DeviceException(1,e);
        }
        return Handle;
    }

    @Override
    public byte[] Update(byte[] data) throws DeviceException {
        return cipher.update(data);
    }

    @Override
    public byte[] DoFinal() throws DeviceException {
        try {
            return cipher.doFinal();
        } catch (Exception e) {
            throw new DeviceException(1,e);
        }
    }

}
