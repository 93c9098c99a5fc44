package kl.certdevice.callback;

import kl.certdevice.JDevice;
import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.bean.ReturnPINBean;
import kl.certdevice.constant.PINType;
import kl.security.pki.x509.Certificate;

/**
 * 输入pin回调函数
 */
public interface InputPINCallBack {
    /**
     * 验证用户pin
     * @param device 设备对象
     * @param userAuth 应用名
     * @param deviceInfo 证书设备信息
     * @return pin码
     */
    String inputInitialUserPIN(JDevice device, String userAuth, DeviceInfo deviceInfo);

    /**
     * 验证用户pin
     * @param device 设备对象
     * @param deviceInfo 证书设备信息
     * @param signCert 签名证书
     * @param encryptCert 加密证书
     * @param pinType PIN类型
     * @return 验证pin 返回对象
     */
    ReturnPINBean inputPIN(JDevice device, DeviceInfo deviceInfo, Certificate signCert,Certificate encryptCert,PINType pinType);

}
