// Robolectric shadow for the proxy engine's native certificate calls
// (com.talrorix.sslproxy.IProxyCertManager), handing on to the ProxyEngine stand-in.
package standin.proxy;

import com.talrorix.sslproxy.IProxyCertManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IProxyCertManager.class)
public class ShadowIProxyCertManager {

    @Implementation
    protected static String listCert() {
        return ProxyEngine.listCert();
    }

    @Implementation
    protected static int setCert(int index, String pin) {
        return ProxyEngine.setCert(index, pin);
    }
}
