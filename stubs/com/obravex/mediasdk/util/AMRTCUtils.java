// Stand-in for the media SDK's helpers: new ids.
package com.obravex.mediasdk.util;

import java.util.UUID;

public class AMRTCUtils {
    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }
}
