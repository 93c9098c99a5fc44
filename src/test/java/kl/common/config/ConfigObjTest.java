/*
 * Tests ConfigObj, which maps a subclass's public fields onto a store section named after the
 * class, here ConfigObjTest$ServerCfg. ServerCfg supplies the store and a validation rule, and
 * store(f) makes an INI-file store for each file. The tests read typed values, expand ${name}
 * references, save with listener events, roll back when validation fails, convert map values to
 * field types, and start from a missing file.
 */
package kl.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import kl.common.config.store.IConfigStore;
import kl.common.config.store.IniFileConfigStore;

/** Job 20: config objects over an INI file. */
public class ConfigObjTest {

    public static class ServerCfg extends ConfigObj {
        public String host = "";
        public int port;
        public boolean secure;
        public String url = "";
        private final IConfigStore store;

        /**
         * init runs only after store is assigned, so values load from the real store and overwrite
         * the field defaults above.
         */
        public ServerCfg(IConfigStore store) {
            this.store = store;
            super.init();
        }

        @Override
        protected IConfigStore getCfgStore() {
            // null while ConfigObj's constructor runs, before this object's fields are set
            return store != null ? store : new IConfigStore() {
                public void getFromStore(ConfigObj c) { }
                public void setToStore(ConfigObj c) { }
                public void save() { }
            };
        }

        @Override
        public void verifyConfig() throws Exception {
            if (port <= 0)
                throw new Exception("port must be positive");
        }
    }

    static IniFileConfigStore store(File f) {
        return new IniFileConfigStore(f.getPath()) {
            // Both crypto hooks return null. The INI text in these tests holds only plain values.
            @Override protected String decryptString(String s) { return null; }
            @Override protected String encryptString(String s) { return null; }
        };
    }

    @Test
    public void readsSavesAndReloadsIniFile() throws Exception {
        File f = File.createTempFile("sdk.configuration", ".ini");
        f.deleteOnExit();
        // The file has a leading comment, an unrelated section before this class's section, a
        // comment above host, spaces around host's '=', and a url that refers to host and port.
        // The checks after saving depend on this layout.
        Files.write(f.toPath(), ("; servers\n[Other]\nx=1\n[ConfigObjTest$ServerCfg]\n; the host name\nhost = example.org\nport=8443\n"
                + "secure=true\nurl=https://${host}:${port}/api\n").getBytes(StandardCharsets.UTF_8));
        ServerCfg cfg = new ServerCfg(store(f));
        assertEquals("example.org", cfg.host);
        assertEquals(8443, cfg.port);
        assertTrue(cfg.secure);
        assertEquals("https://example.org:8443/api", ConfigObj.interpretString(cfg, cfg.url));

        List<String> events = new ArrayList<String>();
        cfg.addListener(new IConfigChangeListener() {
            public void onChange(ConfigObj c) { events.add("change"); }
            public void commitChange(ConfigObj c) { events.add("commit"); }
            public void rollbackChange(ConfigObj c) { events.add("rollback"); }
        });
        cfg.host = "127.0.0.1";
        cfg.save();
        // One valid save fires onChange and then commitChange, in that order.
        assertEquals(java.util.Arrays.asList("change", "commit"), events);
        ServerCfg again = new ServerCfg(store(f));
        assertEquals("127.0.0.1", again.host);
        assertEquals(8443, again.port);
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("; the host name\nhost=127.0.0.1") && text.contains("[Other]\nx=1"));

        // an invalid value is refused and the stored values come back
        cfg.port = 0;
        try {
            cfg.save();
            fail("an invalid config must not be saved");
        } catch (Exception expected) {
        }
        // After verifyConfig fails, port goes back to the stored 8443 and the last event is
        // rollback.
        assertEquals(8443, cfg.port);
        assertEquals("rollback", events.get(events.size() - 1));

        cfg.setDataFromMap(Collections.<String, Object>singletonMap("port", "9000"), false);
        // The string "9000" given for the int field is converted, and getDataAsMap returns it as
        // the number 9000.
        assertEquals(9000, cfg.getDataAsMap().get("port"));
    }

    // a number or a boolean given for a String field is stored as its text
    @Test
    public void nonStringValuesForStringFields() throws Exception {
        ServerCfg cfg = new ServerCfg(null);
        java.util.Map<String, Object> values = new java.util.HashMap<String, Object>();
        values.put("host", 42);
        values.put("url", Boolean.TRUE);
        values.put("port", 8443);
        cfg.setDataFromMap(values, false);
        assertEquals("42", cfg.host);
        assertEquals("true", cfg.url);
        assertEquals(8443, cfg.port);
    }

    // a missing file gives defaults; save creates it; references that never resolve are refused
    @Test
    public void missingFileAndUnresolvedReferences() throws Exception {
        File dir = Files.createTempDirectory("cfg").toFile();
        // The assets folder does not exist yet. Loading leaves the defaults, and save has to
        // create the folder and the file.
        File f = new File(dir, "assets/sdk.configuration.ini");
        ServerCfg cfg = new ServerCfg(store(f));
        assertEquals("", cfg.host);
        cfg.port = 1;
        cfg.save();
        assertEquals(1, new ServerCfg(store(f)).port);
        // A reference with no matching field must raise UnsupportedOperationException.
        cfg.url = "${nothing}";
        try {
            ConfigObj.interpretString(cfg, cfg.url);
            fail("an unknown reference must not loop for ever");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
