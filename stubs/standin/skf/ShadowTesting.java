/* Robolectric shadow for the SKF file store library's test natives (kl.cds.tools.test.Testing):
 * SetEnv sets a variable of the soft SKF device's environment (SKF_FILE_CONFIG names its store
 * folder); the self tests check that the soft device answers. */
package standin.skf;

import kl.cds.tools.test.Testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Testing.class)
public class ShadowTesting {
    /** mode 0 keeps a value already set, any other mode overwrites it. */
    @Implementation
    protected static int SetEnv(String path, String name, int mode) {
        synchronized (SoftSkf.class) {
            if (mode != 0 || !SoftSkf.ENV.containsKey(name)) {
                SoftSkf.ENV.put(name, path);
            }
        }
        return 0;
    }

    @Implementation
    protected static int SelfTest() {
        return SoftSkf.store() != null ? 0 : SoftSkf.FAIL;
    }

    @Implementation
    protected static void SKFTest() {
        SoftSkf.store();
    }
}
