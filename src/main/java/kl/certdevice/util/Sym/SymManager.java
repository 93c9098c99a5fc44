/*
 * Keeps a process-wide registry mapping long handles to live cipher objects, so a handle given out
 * earlier can be resolved back to its cipher and released later.
 */
package kl.certdevice.util.Sym;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kl.certdevice.exception.DeviceException;

public class SymManager {
    private volatile static SymManager instance;
    private static Map<Long, ICipher> CipherHashMap;

    private SymManager() {
        // The synchronized wrapper serializes single get, put and remove calls.
        SymManager.CipherHashMap = Collections.synchronizedMap
                (new HashMap<Long, ICipher>());
    }

    public static SymManager getInstance() {
        if (instance == null) {
            synchronized (SymManager.class) {
                if (instance == null) {
                    instance = new SymManager();
                }
            }
        }
        return instance;
    }

    public ICipher getCipher(long handle) {
        return CipherHashMap.get(handle);
    }

    public void addCipher(Long h, ICipher c) throws DeviceException {
        // Rejects a new entry only when more than 100 are already stored, so up to 101 can be
        // held; putting an existing handle replaces its cipher.
        if (CipherHashMap.size() > 100) {
            throw new DeviceException(1, "Cipher HashMap excess,Please restart SOF Service to release Cipher Handle.");
        }
        CipherHashMap.put(h, c);
    }

    public void removeCipher(Long h) {
        CipherHashMap.remove(h);
    }


}
