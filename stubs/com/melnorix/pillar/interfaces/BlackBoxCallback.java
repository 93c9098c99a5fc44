// Stand-in for the Pillar crypto SDK's Java layer (outside code, absent): the host's black box, a
// small key/value store the engine records its state in.
package com.melnorix.pillar.interfaces;

public interface BlackBoxCallback {
    boolean write(String key, String value);

    String read(String key);
}
