// Robolectric shadow that stands in for loading the proxy engine's native libraries
// (libKLUtils, libProxyModule, libInterFace) in com.selladex.sdk.impl.IProxyClientImpl's static
// initializer: the engine is the ProxyEngine stand-in, reached through the other shadows here. Its
// library files are put where the installer puts an app's native libraries (<dataDir>/lib), for
// the client's checks that they are there.
package standin.proxy;

import com.selladex.sdk.impl.IProxyClientImpl;

import android.app.Application;

import java.io.File;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IProxyClientImpl.class)
public class ShadowIProxyClientImpl {

    @Implementation
    protected static void __staticInitializer__() throws ReflectiveOperationException, IOException {
        Application app = (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        File lib = new File(app.getApplicationInfo().dataDir, "lib");
        lib.mkdirs();
        new File(lib, "libSKFEngine.so").createNewFile();
        new File(lib, "libSKFFileStore.so").createNewFile();
    }
}
