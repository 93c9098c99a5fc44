/*
 * A streaming cipher. init takes the algorithm, padding, key, IV and direction and returns a
 * handle; Update then takes data in pieces, and DoFinal yields the last output.
 */
package kl.certdevice.util.Sym;

import kl.certdevice.constant.SymmAlgorithm;
import kl.certdevice.exception.DeviceException;

/**
 * 对称加解密：init 返回句柄，Update/DoFinal 处理数据
 */
public interface ICipher {
    long init(SymmAlgorithm algorithm, int paddingType, byte[] key, byte[] iv, int encrypt) throws DeviceException;

    byte[] Update(byte[] data) throws DeviceException;

    byte[] DoFinal() throws DeviceException;
}
