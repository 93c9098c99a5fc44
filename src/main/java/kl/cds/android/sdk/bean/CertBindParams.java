/*
 * Describes one certificate found on a device, as listed by enumCertWithSameCspName. It holds the
 * certificate pair, the device info, and the csp, type and device/application/container names. The
 * name fields start as empty strings rather than null, so getCertUri treats unset and empty names
 * the same way.
 */
package kl.cds.android.sdk.bean;

import android.text.TextUtils;

import kl.certdevice.bean.DeviceInfo;

public class CertBindParams {
    private CertEntity certEntity; //待导入证书实体类
    private DeviceInfo deviceInfo; //该证书对应物理介质信息
    private String cspName = ""; //该证书对应厂商
    private String certType = "";  //该证书类型
    private String devName = "";
    private String appName = "";
    private String conName = "";

    public CertEntity getCertEntity() {
        return certEntity;
    }

    public void setCertEntity(CertEntity certEntity) {
        this.certEntity = certEntity;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getCspName() {
        return cspName;
    }

    public void setCspName(String cspName) {
        this.cspName = cspName;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public String getCertUri() {
        // TextUtils.isEmpty is true for null and "", so the URI is built only when all three names
        // have text. For example devName "D1", appName "A" and conName "C" give "D1/A/C", while
        // any empty part gives "".
        if (!TextUtils.isEmpty(devName) && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(conName)) {
            return devName + "/" + appName + "/" + conName;
        } else {
            return "";
        }
    }

    /**
     * 判断证书是否为双证书
     */
    public boolean isDoubleCert() {
        // Returns true only when the entity exists and both its signing and encryption
        // certificates are non-null; a single signing certificate counts as false.
        if (certEntity == null || certEntity.getSignCert() == null || certEntity.getEncCert() == null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "CertBindParams{" +
                "certEntity=" + certEntity +
                ", deviceInfo=" + deviceInfo +
                ", cspName='" + cspName + '\'' +
                ", certType='" + certType + '\'' +
                ", devName='" + devName + '\'' +
                ", appName='" + appName + '\'' +
                ", conName='" + conName + '\'' +
                '}';
    }
}
