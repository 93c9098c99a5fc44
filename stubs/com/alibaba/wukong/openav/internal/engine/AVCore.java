// Stand-in for the audio/video call engine (outside code): it takes the call signals handed to it
// in order and keeps them until reset, with whether each came from the app itself.
package com.alibaba.wukong.openav.internal.engine;

import java.util.ArrayList;
import java.util.List;

public class AVCore {
    private static final AVCore sInstance = new AVCore();
    private final List<String> mSignals = new ArrayList<>();

    public static AVCore getInstance() {
        return sInstance;
    }

    public synchronized void processSignal(String signal, boolean fromLocal) {
        mSignals.add(signal);
    }

    public synchronized void reset() {
        mSignals.clear();
    }

    /** The signals processed since the last reset. */
    public synchronized List<String> signals() {
        return new ArrayList<>(mSignals);
    }
}
