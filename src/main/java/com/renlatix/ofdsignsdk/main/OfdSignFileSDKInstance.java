package com.renlatix.ofdsignsdk.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renlatix.gecert.utils.UIHandler;

/**
 * Entry of the sign-file SDK: keeps the caller's sn, public key and app key, and opens
 * OfdSignFileActivity for request 2011; the screen answers with result 2012 and extras code/info.
 */
public class OfdSignFileSDKInstance {

    /** Folder that holds the seal files (arch/&lt;certSn&gt;/&lt;n&gt;.seg). */
    public static String basePath = "";

    private static OfdSignFileSDKInstance instance;

    private final String sn;
    private final String publicKey;
    private final String appKey;

    /** Delivers results on the main looper to the ResultCallBack in msg.obj. */
    UIHandler handler = new UIHandler(Looper.getMainLooper());

    private OfdSignFileSDKInstance(String sn, String publicKey, String appKey) {
        this.sn = sn;
        this.publicKey = publicKey;
        this.appKey = appKey;
        handler.setHandler(new ResultCallbackHandler(this));
    }

    /** Returns null when there is no activity to run in. */
    public static synchronized OfdSignFileSDKInstance getInstance(Activity activity, String sn, String publicKey, String appKey) {
        if (activity == null) {
            return null;
        }
        basePath = activity.getFilesDir().getAbsolutePath() + "/renlatix";
        if (instance == null || !same(instance.sn, sn) || !same(instance.publicKey, publicKey) || !same(instance.appKey, appKey)) {
            instance = new OfdSignFileSDKInstance(sn, publicKey, appKey);
        }
        return instance;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public String getSn() {
        return sn;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getAppKey() {
        return appKey;
    }

    /** Opens the sign-file screen with reqJson for request 2011. */
    public void signFile(Activity activity, String reqJson) {
        Intent intent = new Intent(activity, OfdSignFileActivity.class);
        intent.putExtra("reqJson", reqJson);
        activity.startActivityForResult(intent, 2011);
    }
}
