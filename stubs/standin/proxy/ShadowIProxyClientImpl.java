// Robolectric shadow that stands in for loading the proxy engine's native libraries
// (libKLUtils, libProxyModule, libInterFace) in com.selladex.sdk.impl.IProxyClientImpl's static
// initializer: the engine is the ProxyEngine stand-in, reached through the other shadows here.
package standin.proxy;

import com.selladex.sdk.impl.IProxyClientImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IProxyClientImpl.class)
public class ShadowIProxyClientImpl {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
