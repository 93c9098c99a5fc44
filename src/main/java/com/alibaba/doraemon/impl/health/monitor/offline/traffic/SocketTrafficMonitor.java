/*
 * Hooks every Socket constructor. After each one returns, it writes the current stack to
 * socket.log if the constructing thread's TrafficStats tag is 0 or -1. This makes it possible to
 * find sockets created without a traffic tag. onEnable installs the hooks and the upload target,
 * and onDisable removes both.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.traffic;

import android.app.Application;
import android.net.TrafficStats;

import com.alibaba.doraemon.impl.health.monitor.offline.CommonUploadLogTask;
import com.alibaba.doraemon.impl.health.monitor.offline.HotPatchMonitor;
import com.alibaba.doraemon.impl.health.utils.CommonUtils;
import com.taobao.android.dexposed.XC_MethodHook;
import com.taobao.android.dexposed.XposedBridge;

import java.net.Socket;
import java.util.Set;

/**
 *
 * socket 流量监控，防止未添加 TrafficStats.tag，导致统计漏统计
 */
public class SocketTrafficMonitor extends HotPatchMonitor {
    private static SocketTrafficMonitor instance;
    /**
     * Holds one unhook handle per hooked constructor, as returned by hookAllConstructors.
     */
    private Set<XC_MethodHook.Unhook> hooks;
    private CommonUploadLogTask.UploadTarget uploadTarget;

    private SocketTrafficMonitor(Application application) {
        super(application);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized SocketTrafficMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new SocketTrafficMonitor(application);
        }

        return instance;
    }

    @Override
    public void onEnable() {
        hookSockets();
        registerUploadTarget();
    }

    @Override
    public void onDisable() {
        unhookSockets();
        unregisterUploadTarget();
    }

    private void hookSockets() {
        hooks = XposedBridge.hookAllConstructors(Socket.class, new XC_MethodHook() {
            @Override
            protected void afterHookedMethod (MethodHookParam param) throws Throwable {
                super.afterHookedMethod(param);

                // The tag is read on the constructing thread because the hook runs there. The
                // check treats 0 and -1 as no tag set.
                int tag = TrafficStats.getThreadStatsTag();
                if(tag == 0 || tag == -1) {
                    CommonUtils.printThreadStack("/socket.log");
                }
            }
        });
    }

    private void unhookSockets() {
        // Does nothing if hookSockets never ran or matched no constructors.
        if (hooks != null && hooks.size() > 0) {
            for (XC_MethodHook.Unhook hook : hooks) {
                hook.unhook();
            }
        }
    }

    private void registerUploadTarget() {
        // The upload target points at the file that the constructor hook writes to.
        uploadTarget = new CommonUploadLogTask.UploadTarget("files/doraemon/socket.log", "Socket", "Traffic");
        CommonUploadLogTask.getInstance().addTarget(uploadTarget);
    }

    private void unregisterUploadTarget() {
        CommonUploadLogTask.getInstance().removeTarget(uploadTarget);
    }
}
