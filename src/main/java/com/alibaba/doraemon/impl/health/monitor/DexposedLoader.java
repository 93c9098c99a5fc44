/*
 * On first class access, loads the dexposed native library only if external storage was marked
 * available and a marker file exists; any failure leaves dexposedLoaded false.
 */
package com.alibaba.doraemon.impl.health.monitor;

import java.io.File;

public class DexposedLoader {
    static boolean dexposedLoaded = false;
    static {
        try {
            if (OnlineMonitorInit.externalStorageAvailable) {
                File test = new File("/sdcard/OnLineMonitorTest.txt");
                if(test.exists()){
                    System.loadLibrary("dexposed");
                    dexposedLoaded = true;
                }
            }
        } catch (Throwable e) {
        }
    }
}
