// Stand-in for the push SDK's (the maker's xpn library, not fetched) receiver of a channel's raw
// pushed bytes.
package com.alibaba.laiwang.xpn;

public interface XpnMessageReceiver {
    void onReceive(byte[] message);
}
