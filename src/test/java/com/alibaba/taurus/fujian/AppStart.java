package com.alibaba.taurus.fujian;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start command (README): runs the app in Robolectric from the launcher, or from the activity
 * named by -Dactivity=CLASS with -Dextras=key=value,..., prints the screen's text and writes -Dpng=FILE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // certdev: the certificate service stand-in, with the app's service settings pointed at it
        standin.cds.CdsStandInServer cds = standin.cds.CdsStandInServer.startFor(RuntimeEnvironment.getApplication());
        // the CA plugin's cert SDK reaches the same stand-in (string fujian_server_address names no port)
        com.renlatix.gecert.main.GeCertSDKInstance.getInstance(cds.url());
        // account: the account server stand-in, with the app's setting pointed at it
        RuntimeEnvironment.getApplication().getSharedPreferences("server_settings", 0).edit()
                .putString("account_server_url", standin.account.AccountStandInServer.get().url()).commit();
        // health: the IM server's IDL side
        com.laiwang.idl.IdlTransport.setServer(standin.IdlStandInServer.get().url());
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                System.getProperty("activity", LauncherActivity.class.getName())));
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
