package com.selladex.sdk;

import java.io.Serializable;
import java.util.Map;

/**
 * Proxy config
 *
 */

public class ProxyProfile implements Serializable, Cloneable {

    public String mName; //代理名称
    public String mServerIp;//SSL VPN服务器IP
    public String mServerPort;//SSL VPN服务器端口
    public Map<String, String> mOption;//options列表

    /**
     * Only the name is set; server IP, port and options stay null until assigned.
     */
    public ProxyProfile(String name) {
        super();
        this.mName = name;

    }

    /**
     * mOption is left out of this text.
     */
    @Override
    public String toString() {
        return "ProxyProfile{" +
                "mName='" + mName + '\'' +
                ", mServerIp='" + mServerIp + '\'' +
                ", mServerPort='" + mServerPort + '\'' +
                '}';
    }

    /**
     * Get profile name, if name is not available an "No profile name" string is returned
     *
     * @return profile name
     */
    public String getName() {
        // There is no guarantee that the name is set.
        if (mName == null) {
            // Returned instead of null so callers can show the name directly.
            return "No profile name";
        } else {
            return mName;
        }
    }

    public int checkProfile() {
        return 1;
    }

    /**
     * Keep unchanged so saved profiles still deserialize.
     */
    private static final long serialVersionUID = 2029503571299344551L;
}
