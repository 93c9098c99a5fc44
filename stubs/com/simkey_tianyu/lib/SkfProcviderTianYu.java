/* Stand-in for a card vendor's SKF driver set-up class (outside code, not served): on a phone it
 * prepares the vendor's TF/SIM key driver. Here the soft SKF device of the native shadows
 * (stubs/kl/certdevice/loader/ShadowJNISKFProviderLoader) is the device, so there is no driver to prepare. */
package com.simkey_tianyu.lib;

import android.content.Context;

public class SkfProcviderTianYu {
    public static void init(Context context) {
    }
}
