// Stand-in for the push SDK's (the maker's xpn library, not fetched) handler of parsed push
// messages, told which channel (AliveManager.XpnType) a message came through.
package com.alibaba.laiwang.xpn;

public interface XpnMessageHandler {
    void onReceive(int xpnType, XpnMessage message);
}
