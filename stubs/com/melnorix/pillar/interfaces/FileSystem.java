// Stand-in for the Pillar crypto SDK's Java layer (outside code, absent): the host's file store the
// engine keeps its keys in.
package com.melnorix.pillar.interfaces;

public interface FileSystem {
    boolean write(String key, String value);

    String read(String key);
}
