// Stand-in for the OFD engine's OES plugin interface (the electronic-seal provider the engine loads
// by name, e.g. "kinsecseal"): lists seals, signs a document digest with a seal, verifies and opens
// a sign value. Plugins register themselves by name; a known plugin is loaded on first use by name.
package com.zaltero.sdk.pdf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface OesPlugin {
    /** Each seal as {id, name}. */
    List<String[]> getSealList();

    /** The seal's width and height in mm, or null when there is no such seal. */
    float[] getSealSize(String sealId);

    /** The sign value of the seal over digest, or null when refused (wrong password, no seal). */
    byte[] sign(String sealId, String password, byte[] digest);

    boolean verify(byte[] signValue, byte[] digest);

    /** The seal image (PNG) inside a sign value, or null. */
    byte[] getSealImage(byte[] signValue);

    final class Registry {
        private static final Map<String, OesPlugin> PLUGINS = new HashMap<String, OesPlugin>();
        /** The plugin classes the engine knows by name (loading one registers it). */
        private static final Map<String, String> KNOWN = new HashMap<String, String>();

        static {
            KNOWN.put("kinsecseal", "com.renlatix.ksoes.KSOES");
        }

        private Registry() {
        }

        public static synchronized void register(String name, OesPlugin plugin) {
            PLUGINS.put(name, plugin);
        }

        public static OesPlugin get(String name) {
            synchronized (Registry.class) {
                if (PLUGINS.containsKey(name) || !KNOWN.containsKey(name)) {
                    return PLUGINS.get(name);
                }
            }
            try {
                Class.forName(KNOWN.get(name), true, Registry.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return null;
            }
            synchronized (Registry.class) {
                return PLUGINS.get(name);
            }
        }
    }
}
