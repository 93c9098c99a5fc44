// Stand-in for the Pillar crypto SDK's Java layer (outside code, absent): its log, through
// android.util.Log.
package com.melnorix.pillar.util;

import android.util.Log;

public final class LogSystem {
    private LogSystem() {
    }

    public static void w(String msg) {
        Log.w("Pillar", msg);
    }
}
