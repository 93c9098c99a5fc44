// Stand-in for the Pillar crypto SDK's Java layer (outside code, absent): the engine's host side.
// init() keeps the host's black box and file store, the key type requests use, and starts the
// native engine (PillarNative.init); the engine reports its cipher state back, which the state
// processor keeps (0 none, 1 ready, 2 emergency: keys destroyed).
package com.melnorix.pillar;

import com.melnorix.pillar.business.PillarNative;
import com.melnorix.pillar.interfaces.BlackBoxCallback;
import com.melnorix.pillar.interfaces.FileSystem;

public class Pillar {
    private static volatile Pillar impl;

    private final BlackBoxCallback blackBox;
    private final Platform platform;
    private final CipherStateProcessor stateProcessor = new CipherStateProcessor();
    private final int keyType;

    private Pillar(BlackBoxCallback blackBox, FileSystem fileSystem, int keyType) {
        this.blackBox = blackBox;
        this.platform = new Platform(fileSystem);
        this.keyType = keyType;
    }

    /** Starts the engine; returns its code (0 ok). */
    public static synchronized int init(BlackBoxCallback blackBox, FileSystem fileSystem, int keyType) {
        impl = new Pillar(blackBox, fileSystem, keyType);
        return PillarNative.init();
    }

    public static Pillar getImpl() {
        return impl;
    }

    public BlackBoxCallback getBlackBoxCallback() {
        return blackBox;
    }

    public Platform platform() {
        return platform;
    }

    public CipherStateProcessor cipherStateProcessor() {
        return stateProcessor;
    }

    /** The key type this host's requests sign and encrypt with. */
    public int keyType() {
        return keyType;
    }

    public static class Platform {
        private final FileSystem fileSystem;

        Platform(FileSystem fileSystem) {
            this.fileSystem = fileSystem;
        }

        public FileSystem fileSystem() {
            return fileSystem;
        }
    }

    public static class CipherStateProcessor {
        private volatile int state;

        public void onCipherStateChanged(int newState) {
            state = newState;
        }

        public int state() {
            return state;
        }
    }
}
