// Robolectric shadow for the proxy engine's native control calls
// (com.talrorix.sslproxy.IProxyController), handing on to the ProxyEngine stand-in.
package standin.proxy;

import com.talrorix.sslproxy.IProxyController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IProxyController.class)
public class ShadowIProxyController {

    @Implementation
    protected static int init() {
        return ProxyEngine.init();
    }

    @Implementation
    protected static int finish() {
        return ProxyEngine.finish();
    }

    @Implementation
    protected static int start() {
        return ProxyEngine.start();
    }

    @Implementation
    protected static int stop() {
        return ProxyEngine.stop();
    }

    @Implementation
    protected static String getSeviceListData() {
        return ProxyEngine.serviceList();
    }

    /**
     * Returns the same text as the plain call here; no JSON form is built.
     */
    @Implementation
    protected static String getSeviceListJsonData() {
        return ProxyEngine.serviceList();
    }
}
