/*
 * Exercises three meeting pieces in one Robolectric test. The module interface's obtain() must
 * return a DTMeetingModuleImpl that already holds a context. A notification built from the meeting
 * template must be posted through the host's NotificationManager with the template's own channel
 * and title. DefCallBackProxy must launch an intent for a result and route the answer back to the
 * supplied listener. The activity built partway through serves both as the notification context
 * and as the proxy's host.
 */
package com.alibaba.taurus.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.taurus.avmeeting.impl.callbackproxy.DefCallBackProxy;
import com.alibaba.taurus.avmeeting.impl.notify.MeetingNotificationTemplate;
import com.alibaba.taurus.tele.api.DTMeetingModuleInterface;
import com.alibaba.taurus.tele.impl.DTMeetingModuleImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetingPiecesTest {

    @Test
    public void moduleLoadsByNameCallNotifiesAndProxyHandsBackTheResult() {
        DTMeetingModuleInterface module = DTMeetingModuleInterface.obtain();
        // A null context here would mean obtain() handed back an instance that was never attached
        // to the application.
        assertTrue(module instanceof DTMeetingModuleImpl && ((DTMeetingModuleImpl) module).getContext() != null);
        assertEquals(1000001L, DTMeetingModuleInterface.getDtmeetingCid());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only the content text and the ongoing flag are set here, so the channel id and title
        // checked below must come from the template itself.
        new MeetingNotificationTemplate.Builder(host).setContentText("Zhang calls").setOngoing(true).build().show();
        // get(0) relies on this being the only notification posted in the test's fresh
        // environment.
        Notification posted = shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("avmeeting_av_call", posted.getChannelId());
        assertEquals("Telephone meeting", posted.extras.getString(Notification.EXTRA_TITLE));

        List<Integer> results = new ArrayList<>();
        DefCallBackProxy proxy = new DefCallBackProxy();
        Intent pick = new Intent(Intent.ACTION_PICK);
        // The listener packs both codes into one number so a single assert checks them: request 7
        // with RESULT_OK (-1) gives 7 * 10 - 1 = 69.
        proxy.showForResult(host, (p, requestCode, resultCode, data) -> results.add(requestCode * 10 + resultCode), pick, 7);
        // The started activity is read only after the main looper has run its queued work, so a
        // launch posted to the looper is also seen.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, started.getAction());
        // Feeding the result back to the host is what must reach the listener passed to
        // showForResult.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals(List.of(7 * 10 + Activity.RESULT_OK), results);
    }
}
