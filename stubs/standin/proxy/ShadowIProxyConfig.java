// Robolectric shadow for the proxy engine's native config calls (com.talrorix.sslproxy.IProxyConfig),
// handing on to the ProxyEngine stand-in.
package standin.proxy;

import com.talrorix.sslproxy.IProxyConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(IProxyConfig.class)
public class ShadowIProxyConfig {
    @RealObject
    private IProxyConfig real;

    @Implementation
    protected static String getValue(String key) {
        return ProxyEngine.config.get(key);
    }

    @Implementation
    protected static int setValue(String key, String value) {
        if (value == null) {
            ProxyEngine.config.remove(key);
        } else {
            ProxyEngine.config.put(key, value);
        }
        return ProxyEngine.OK;
    }

    @Implementation
    protected static int loadFrom(String xmlFile) {
        return ProxyEngine.load(xmlFile);
    }

    @Implementation
    protected static int saveTo() {
        return ProxyEngine.save();
    }

    @Implementation
    protected static int reLoad() {
        return ProxyEngine.configFile == null ? ProxyEngine.FAILED : ProxyEngine.load(ProxyEngine.configFile);
    }

    /**
     * Variables go only into ProxyEngine.env here and the process environment is left as it is, so
     * System.getenv does not see them.
     */
    @Implementation
    protected static int setenv(String variable, String value, boolean overwrite) {
        if (overwrite || !ProxyEngine.env.containsKey(variable)) {
            ProxyEngine.env.put(variable, value);
        }
        return ProxyEngine.OK;
    }

    @Implementation
    protected void SetClsRef() {
        ProxyEngine.configRef = real;
    }
}
