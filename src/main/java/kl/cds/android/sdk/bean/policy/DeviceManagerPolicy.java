/*
 * Holds device-management policy: PINs, container names, an application name and a release
 * timestamp. The four PIN fields are stored exactly as set and Base64-decoded on every getter
 * call, so setter and getter are not symmetric: setting "MTIzNDU2" then getting returns "123456".
 */
package kl.cds.android.sdk.bean.policy;

import android.text.TextUtils;

import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class DeviceManagerPolicy {
    private String cert_device_device_pin; //设备USERPIN
    private String cert_device_sopin; //设备SOPIN
    private String cert_device_new_sopin; //设备修改后的SOPIN
    private String cert_device_new_userpin; //设备用户修改后的UserPIN
    public List<String> cert_device_container_name; //容器名称
    public String cert_device_application_name; //应用名称
    public String release_time; //策略发布时间戳
    public Boolean cert_device_use_userpin;

    public String getCert_device_device_pin() {
        return getB64DecodeMsg(cert_device_device_pin);
    }

    public void setCert_device_device_pin(String cert_device_device_pin) {
        this.cert_device_device_pin = cert_device_device_pin;
    }

    public String getCert_device_sopin() {
        return getB64DecodeMsg(cert_device_sopin);
    }

    public void setCert_device_sopin(String cert_device_sopin) {
        this.cert_device_sopin = cert_device_sopin;
    }

    public String getCert_device_new_sopin() {
        return getB64DecodeMsg(cert_device_new_sopin);
    }

    public void setCert_device_new_sopin(String cert_device_new_sopin) {
        this.cert_device_new_sopin = cert_device_new_sopin;
    }

    public String getCert_device_new_userpin() {
        return getB64DecodeMsg(cert_device_new_userpin);
    }

    public void setCert_device_new_userpin(String cert_device_new_userpin) {
        this.cert_device_new_userpin = cert_device_new_userpin;
    }

    /**
     * Null or empty input is returned unchanged instead of being decoded. Otherwise the bytes are
     * decoded with commons-codec and turned into a String with the platform default charset.
     */
    private String getB64DecodeMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        return new String(Base64.decodeBase64(msg.getBytes()));
    }
}
