/*
 * Robolectric tests of the two ways into the OFD signing screen. The first test drives a host
 * activity that receives its arguments in an intent bundle. The host opens the sign screen for a
 * result, and the test passes the sign screen's answer back by hand, checking the error code and
 * message that reach the plugin's static callback. The second test starts the sign screen directly
 * with a JSON request in view mode and waits for the background conversion to finish.
 */
package com.renlatix.ofdsignsdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack;
import com.alibaba.taurus.flavor.fujian.ca.CaSignFileActivity;
import com.renlatix.ofdsignsdk.utils.Utils;
import com.zaltero.sdk.OFDViewCtrlTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import unnamed.CaSignConstants;
import unnamed.FuJianCaServicePlugin;

@RunWith(RobolectricTestRunner.class)
public class SignFileEntryTest {

    /** The host screen opens the sign screen for 2011 and hands its 2012 answer to the plugin's callback. */
    @Test
    public void hostReportsTheSignScreensAnswer() throws Exception {
        // A final array lets the anonymous callback report the error code and message back to the
        // test; got[0] holds "ok" on success.
        final String[] got = new String[2];
        // The callback is static on the plugin companion, so it must be set before the host starts
        // and it stays in place for later tests.
        FuJianCaServicePlugin.Companion.setCallback(new CaBaseCallBack<Boolean>() {
            public void success(Boolean data) { got[0] = "ok"; }
            public void error(String code, String msg) { got[0] = code; got[1] = msg; }
        });
        File pdf = OFDViewCtrlTest.writePdf(RuntimeEnvironment.getApplication().getCacheDir());
        Bundle bundle = new Bundle();
        // Mode "2" is the value that makes the host open the sign screen.
        bundle.putString(CaSignConstants.ExtraKeys.modeKey(), "2");
        bundle.putString(CaSignConstants.ExtraKeys.filePathKey(), pdf.getPath());
        bundle.putString(CaSignConstants.ExtraKeys.savePathKey(), pdf.getParent() + "/out.ofd");
        Intent start = new Intent().putExtra(CaSignConstants.ExtraKeys.infoKey(), bundle);
        CaSignFileActivity host = Robolectric.buildActivity(CaSignFileActivity.class, start).setup().get();

        // Robolectric only records the started activity instead of launching it, so the test
        // builds the sign screen itself from the recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2011, request.requestCode);
        // no certificate yet: the sign screen answers 0001
        OfdSignFileActivity sign = Robolectric.buildActivity(OfdSignFileActivity.class, request.intent).setup().get();
        assertEquals(2012, shadowOf(sign).getResultCode());
        // Feeds the result into the host's onActivityResult under the original request intent;
        // this is what makes the host call the plugin callback and finish.
        shadowOf(host).receiveResult(request.intent, 2012, shadowOf(sign).getResultIntent());
        assertEquals("0001", got[0]);
        assertEquals("证书不存在", got[1]);
        assertTrue(host.isFinishing());
    }

    /** View mode converts a PDF behind the progress dialog, then shows it with its title. */
    @Test
    public void viewModeConvertsAndShowsAPdf() throws Exception {
        File pdf = OFDViewCtrlTest.writePdf(RuntimeEnvironment.getApplication().getCacheDir());
        Intent intent = new Intent().putExtra("reqJson",
                "{\"mode\":\"1\",\"fileTitle\":\"合同\",\"filePath\":\"" + pdf.getPath() + "\"}");
        ActivityController<OfdSignFileActivity> c = Robolectric.buildActivity(OfdSignFileActivity.class, intent).setup();
        final OfdSignFileActivity activity = c.get();
        // Opening the document runs off the main thread, so the test polls until the view exists
        // and shows both pages of the two-page PDF.
        OFDViewCtrlTest.waitFor(() -> activity.ofdViewCtrl != null && activity.ofdViewCtrl.getPageCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(Utils.getDrawableId(activity, "titleLayout", "id")).getVisibility());
        assertTrue(!activity.isFinishing());
    }
}
