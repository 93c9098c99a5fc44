/*
 * Makes sure the DeviceManager key exists, then stretches a generator's bytes to a fixed length.
 * It encrypts them and re-encrypts each result until the result is long enough.
 */
package kl.cds.tools.dfk;

/**
 * basic function: 创建dfk；调用dfk加密生成；dfk是否创建完成；
 */
public class DFKSupervisor {

    /**
     * 初始化DFK
     */
    public boolean create() {
        DeviceManager dfkManager = new DeviceManager();
        int result = dfkManager.createDFK();
        // createDFK returns 1 only when it made a new key, so false here also covers a key that
        // already existed.
        if (result == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查DFK是否已创建
     */
    public boolean hasCreated() {
        return new DeviceManager().hasCreated();
    }

    /**
     * 对生成器给出的数据进行DFK加密，并裁剪到指定长度
     * @param algo IDFKGenerator
     */
    public byte[] generator(IDFKGenerator algo, int pwdLeng) {
        byte[] src = algo.generator();
        if (src == null) {
            return null;
        }

        byte[] result;
        byte[] origin = src;
        DeviceManager dfkManager = new DeviceManager();
        // 创建秘钥
        dfkManager.createDFK();
        // 加密
        result = dfkManager.encode(origin);

        // 长度不足pwdLeng时，对上次结果继续加密直到长度足够
        while (result.length < pwdLeng) {
            // Each PKCS7 round adds 1 to 16 bytes. With pwdLeng 20 and 15 generator bytes, the
            // first encode gives 16, so one more round gives 32, and the first 20 of those are
            // returned.
            origin = result;
            result = dfkManager.encode(origin);
        }
        // 裁剪
        byte[] encryptResult = new byte[pwdLeng];
        System.arraycopy(result, 0, encryptResult, 0, pwdLeng);

        return encryptResult;
    }
}
