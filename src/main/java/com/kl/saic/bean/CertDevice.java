/*
 * Builds a CertDevice from a string-keyed map by Base64-decoding the two pin values and copying
 * three name values unchanged.
 */
package com.kl.saic.bean;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class CertDevice implements Serializable {
    public String certdevice_csp_name;//证书库名
    public String application_name;//应用名称
    public String container_name;//容器名称
    public String sopin;//base64 需要解码
    public String device_pin;//base64 需要解码

    public static CertDevice getCertDeviceFromMap(Map<String, Object> map) {
        String sopinEncoded = (String) map.get("sopin");
        String deviceEncoded = (String) map.get("device_pin");
        CertDevice certDevice = new CertDevice();
        // A null or empty value leaves the pin field null. Both getBytes and new String use the
        // platform default charset. A non-String value under either key fails the cast.
        if (sopinEncoded != null && !sopinEncoded.equals("")) {
            certDevice.sopin = new String(Base64.decodeBase64(sopinEncoded.getBytes()));
        }
        if (deviceEncoded != null && !deviceEncoded.equals("")) {
            certDevice.device_pin = new String(Base64.decodeBase64(deviceEncoded.getBytes()));
        }
        certDevice.application_name = (String) map.get("application_name");
        certDevice.container_name = (String) map.get("container_name");
        // The map key is spelled cert_device_csp_name, which differs from the field name
        // certdevice_csp_name.
        certDevice.certdevice_csp_name = (String) map.get("cert_device_csp_name");
        return certDevice;
    }

    @Override
    public String toString() {
        // sopin and device_pin are left out of this text.
        return "CertDevice{" +
                "certdevice_csp_name='" + certdevice_csp_name + '\'' +
                ", application_name='" + application_name + '\'' +
                ", container_name='" + container_name + '\'' +
                '}';
    }
}
