/*
 * Drives four small screens and services under Robolectric, with each test independent of the
 * others. The to-do calendar setting stores the chosen view mode in the default shared preferences
 * and shows a toast. The guide dialog builds one indicator dot per image and reveals its end
 * button only on the last page. The work-message notification posts on its own channel. The share
 * service detects the messenger package by its metadata and sends text to it, and DDShareActivity
 * finishes when it receives an answer. Every check reads state from Robolectric shadows of
 * notifications, toasts, the package manager or started activities.
 */
package com.alibaba.taurus.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.ding.calaner.enumeration.EnumCalendarMode;
import com.alibaba.taurus.android.notification.core.WorkMsgSystemNotification;
import com.alibaba.taurus.fujian.ddshare.DDShareActivity;
import com.alibaba.taurus.guide.GuideData;
import com.alibaba.taurus.guide.GuideDialogFragment;
import com.alibaba.taurus.todo.kit.activity.TodoCalendarSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.DingtalkShareService;
import unnamed.R;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void todoCalendarViewChoiceIsKept() {
        TodoCalendarSettingActivity activity = Robolectric.buildActivity(TodoCalendarSettingActivity.class).setup().get();
        // Clicking the list row is the whole user action. The assertion reads the stored int back
        // with -1 as the default, so a missing write fails instead of matching a real mode.
        activity.findViewById(R.id.ll_calendar_view_list).performClick();
        assertEquals(EnumCalendarMode.LIST.value,
                PreferenceManager.getDefaultSharedPreferences(activity).getInt("calendar_view_type", -1));
        assertEquals("Calendar view changed to List", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guidePagesShowDotsAndTheEndButtonOnTheLastPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Set before the dialog is shown, so the dialog's views are inflated under this theme.
        host.setTheme(R.style.AppsTheme);
        GuideData data = new GuideData();
        // Two drawables make two pages. The indicator is therefore expected to hold two dots, and
        // page index 1 is the last page.
        data.drawableResources.add(R.drawable.guide_indicator);
        data.drawableResources.add(R.drawable.icon_todo_setting);
        GuideDialogFragment dialog = GuideDialogFragment.newInstance(data);
        dialog.show(host.getSupportFragmentManager(), "guide");
        // show() only schedules a transaction. Executing pending transactions is what makes
        // getView() return the dialog's view.
        host.getSupportFragmentManager().executePendingTransactions();
        View view = dialog.getView();
        assertEquals(2, ((LinearLayout) view.findViewById(R.id.ll_guide_indicator)).getChildCount());
        View end = view.findViewById(R.id.tv_guide_end);
        // On the first of two pages the end button is hidden but keeps its space (INVISIBLE, not
        // GONE).
        assertEquals(View.INVISIBLE, end.getVisibility());
        ((ViewPager) view.findViewById(R.id.vp_guide)).setCurrentItem(1);
        // Moving to index 1, the last page, must show the button at once, without idling the
        // looper.
        assertEquals(View.VISIBLE, end.getVisibility());
        end.performClick();
        // The dismissal runs through the fragment manager, so the looper is idled before checking
        // that the tag is gone.
        ShadowLooper.idleMainLooper();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("guide"));
    }

    @Test
    public void workMessageNotificationGoesOutOnTheWorkChannel() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the title and content text are set here; the work_message channel must come from
        // the builder.
        new WorkMsgSystemNotification.Builder(context).setTitleText("Approval").setContentTextValue("1 new")
                .buildNotification().show();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("work_message", posted.getChannelId());
        assertEquals("Approval", posted.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void shareReachesTheMessengerAppAndItsAnswerClosesTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        DingtalkShareService share = ServiceLocator.get(DingtalkShareService.class);
        // Before any package is installed, the service must report the app as missing.
        assertFalse(share.isAppInstalled());
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.alibaba.android.rimet";
        messenger.applicationInfo = new android.content.pm.ApplicationInfo();
        messenger.applicationInfo.packageName = messenger.packageName;
        messenger.applicationInfo.metaData = new Bundle();
        // isAuthSupported is expected to turn true once a package carrying this metadata key is
        // installed.
        messenger.applicationInfo.metaData.putInt("dd_api_level", 20170101);
        // Installing through the shadow package manager is what lets the service see the package
        // at all.
        shadowOf(app.getPackageManager()).installPackage(messenger);
        assertTrue(share.isAuthSupported());
        share.shareText("hello");
        // shareText is expected to start an activity right away, addressed by package and carrying
        // the text under _dd_text.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.alibaba.android.rimet", sent.getPackage());
        assertEquals("hello", sent.getStringExtra("_dd_text"));

        // The answer carries error code 0 and command type 1. Running create() alone must be
        // enough for the activity to handle it.
        Intent answer = new Intent(app, DDShareActivity.class).putExtra("_dd_errcode", 0).putExtra("_dd_command_type", 1);
        ActivityController<DDShareActivity> callback = Robolectric.buildActivity(DDShareActivity.class, answer).create();
        // isFinishing is checked because a finish() called during onCreate only marks the
        // activity; it is not destroyed yet.
        assertTrue(callback.get().isFinishing());
    }
}
