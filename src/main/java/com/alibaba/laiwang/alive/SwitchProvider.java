package com.alibaba.laiwang.alive;

/**
 * Remote switches for the push keep-alive (AliveManager.setSwitchProvider).
 */
public interface SwitchProvider {
    boolean isSupportSmartPush();

    boolean isXpnReconnectLwp();
}
