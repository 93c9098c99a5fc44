package com.alibaba.laiwang.alive;

import unnamed.XpnLogger;

/**
 * Push-channel log lines: the same log as XpnLogger.
 */
public final class PushLogger {
    private PushLogger() {
    }

    public static void log(String tag, String msg) {
        XpnLogger.log(tag, msg, "base");
    }
}
