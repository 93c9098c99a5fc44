/*
 * Runs a symmetric cipher on a hardware device through ProviderLoader instead of in Java.
 * setDevice must be called before init, which imports the raw key into the device, starts an
 * encryption or decryption session with the padding and optional IV, and records the direction.
 * Update and DoFinal then send data to the matching encrypt or decrypt call using the stored key
 * handle.
 */
package kl.certdevice.util.Sym;

import kl.certdevice.JDevice;
import kl.certdevice.bean.BlockCipherParam;
import kl.certdevice.constant.SymmAlgorithm;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.loader.ProviderLoader;

public class KeyCipher extends AbstractCipher {
    private JDevice mDevice;
    private long keyHandle;
    private int mode;

    public void setDevice(JDevice device){
        mDevice = device;
    }

    @Override
    public long init(SymmAlgorithm algorithm, int paddingType, byte[] key, byte[] iv, int encrypt) throws DeviceException {

        // The device key handle is kept so later Update and DoFinal calls reach the same session.
        keyHandle = ProviderLoader.importSymKey(mDevice.getProvider().getHandle(), mDevice.getHandle().getDevHandle(), algorithm, key);
        BlockCipherParam EncParam = new BlockCipherParam();
        int padding = paddingType;
        EncParam.setPaddingType(padding);
        if (iv != null) {
            EncParam.setIv(iv);
        }

        // Only a value of 1 selects encryption; any other value, including 0, starts decryption.
        if (encrypt == 1) {
            ProviderLoader.symEncryptInit(mDevice.getProvider().getHandle(), keyHandle, EncParam);
        } else {
            ProviderLoader.symDecryptInit(mDevice.getProvider().getHandle(), keyHandle, EncParam);
        }
        mode = encrypt;

        return Handle;
    }


    @Override
    public byte[] Update(byte[] data) throws DeviceException {
        if(mode == 1){
            return ProviderLoader.symEncryptUpdate(mDevice.getProvider().getHandle(), keyHandle, data);
        }else {
            return ProviderLoader.symDecryptUpdate(mDevice.getProvider().getHandle(), keyHandle, data);
        }

    }

    @Override
    public byte[] DoFinal() throws DeviceException {
        if(mode == 1){
            return ProviderLoader.symEncryptFinal(mDevice.getProvider().getHandle(),keyHandle);
        }else {
            return ProviderLoader.symDecryptFinal(mDevice.getProvider().getHandle(),keyHandle);
        }

    }

}
