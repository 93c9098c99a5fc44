/*
 * Exercises pieces of the support SDK one at a time under Robolectric: the permission screen, two
 * AIDL binder interfaces, asset release, resource lookup, a list adapter, and the timing log with
 * its date formats. Each test builds what it needs from the test's Application. The permission
 * callback is set through a static method, so that test clears it before it ends. The timing test
 * changes the default time zone only inside a try whose finally block restores it.
 */
package com.norroro.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nq.enterprise.sdk.aidl.IAppBridge;
import com.norroro.sdk.adapter.BaseRecyclerAdapter;
import com.norroro.sdk.adapter.RecyclerHolder;
import com.norroro.sdk.helper.ResourceHelper;
import com.norroro.sdk.util.AssetsUtils;
import com.norroro.sdk.util.CM_DateFormat;
import com.norroro.sdk.util.CM_LiteFileUtil;
import com.obvivex.emmsdk.service.aidl.SafeLauncherConfigInfo;
import com.obvivex.permission.PermissionActivity;
import com.obvivex.permission.context.ActivityStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The support SDKs' permission request, binder interfaces and small helpers. */
@RunWith(RobolectricTestRunner.class)
public class SupportSdkTest {
    /**
     * Robolectric's application for the running test; its data, files and cache directories are
     * where the helpers below read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The screen is started through ActivityStarter, then rebuilt from the recorded intent so that
     * Robolectric runs its lifecycle. The screen must ask for exactly the permission in the
     * KEY_INPUT_PERMISSIONS extra. Feeding back grant result 0, which is PERMISSION_GRANTED, must
     * reach the static callback and finish the screen.
     */
    @Test
    public void permissionRequestReportsTheResult() {
        List<int[]> results = new ArrayList<>();
        PermissionActivity.setCallback((permissions, grants) -> results.add(grants));
        Intent intent = new Intent(app, PermissionActivity.class)
                .putExtra("KEY_INPUT_PERMISSIONS", new String[]{"android.permission.CAMERA"});
        // FLAG_ACTIVITY_NEW_TASK is added because the start comes from an Application context, not
        // from an Activity.
        new ActivityStarter(app).startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // getNextStartedActivity takes the recorded intent off the shadow's queue. After setup has
        // run create, start and resume, the shadow holds the screen's permission request.
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        PermissionActivity activity = controller.get();
        assertArrayEquals(new String[]{"android.permission.CAMERA"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertArrayEquals(new int[]{0}, results.get(0));
        assertTrue(activity.isFinishing());
        // With the callback cleared, a second screen built from the same intent is expected to
        // finish during setup, and no static listener is left set for later tests.
        PermissionActivity.setCallback(null);
        assertTrue(Robolectric.buildActivity(PermissionActivity.class, intent).setup().get().isFinishing());
    }

    /** A binder of another process: nothing local, every call goes through transact. */
    private static IBinder remote(final Binder service) {
        // Because this binder has no local interface attached, asInterface hands back the
        // generated proxy. Each call is then written into a Parcel, passed to the real stub's
        // transact, and read back, so the AIDL encoding is checked in both directions.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
    }

    /**
     * The return values also check argument order: setAppValue("ab", "cd") gives ("ab" +
     * "cd").length() = 4, and getAppState("x") must come back as "state:x". A dropped or swapped
     * argument would change either result.
     */
    @Test
    public void binderCallsCrossTheWire() {
        SafeLauncherConfigInfo config = SafeLauncherConfigInfo.Stub.asInterface(remote(new SafeLauncherConfigInfo.Stub() {
            @Override
            public String getConfigInfo() {
                return "{\"launcher\":1}";
            }
        }));
        assertEquals("{\"launcher\":1}", config.getConfigInfo());
        IAppBridge bridge = IAppBridge.IAppBridgeStub.asInterface(remote(new IAppBridge.IAppBridgeStub() {
            public String getAppConfig(String s) { return "config:" + s; }
            public String getAppData(String s) { return "data:" + s; }
            public String getAppInfo(String s) { return "info:" + s; }
            public String getAppState(String s) { return "state:" + s; }
            public int getVersion() { return 3; }
            public int queryStatus(String s) { return s.length(); }
            public int setAppValue(String k, String v) { return (k + v).length(); }
        }));
        assertEquals(3, bridge.getVersion());
        assertEquals("state:x", bridge.getAppState("x"));
        assertEquals(4, bridge.setAppValue("ab", "cd"));
    }

    @Test
    public void helpersReleaseAssetsFindResourcesAndBindLists() throws Exception {
        // The release target is dataDir/assets/<name>. Deleting it first means the length check
        // proves that this call wrote the file.
        File released = new File(app.getApplicationInfo().dataDir, "assets/client.conf");
        released.delete();
        AssetsUtils.releaseAssetsFiles(app, new String[]{"client.conf"}, false);
        assertTrue(released.length() > 0);
        // A name present in the app's resources resolves to a nonzero id; an unknown name is
        // expected to give 0.
        assertTrue(ResourceHelper.getStringId(app, "app_name") != 0);
        assertEquals(0, ResourceHelper.getLayoutId(app, "no_such_layout"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A fixed 400 x 800 size gives the list room for all three rows, so every item gets a
        // child view after layout.
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 800));
        List<Object> clicked = new ArrayList<>();
        // convert writes the item followed by its position, so "c", added at index 2, must read
        // "c2".
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(list, new ArrayList<>(Arrays.asList("a", "b")),
                android.R.layout.simple_list_item_1) {
            @Override
            public void convert(RecyclerHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item + position);
            }
        };
        adapter.setOnItemClickListener((view, item, position) -> clicked.add(item));
        list.setAdapter(adapter);
        // The item is added after setAdapter, so the adapter itself has to notify the list for a
        // third row to appear. The explicit measure and layout run the pass that creates row
        // views, since no frame is drawn in a test.
        adapter.addItem("c");
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);
        assertEquals(3, list.getChildCount());
        assertEquals("c2", ((TextView) list.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());
        // Clicking the second child must report the item at that position, "b", to the listener.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList((Object) "b"), clicked);
    }

    @Test
    public void rowTappedAfterARemovalGivesItsOwnItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, the removed row's view goes at once, so child indexes match
        // adapter positions after the next layout.
        list.setItemAnimator(null);
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 800));
        List<Object> clicked = new ArrayList<>();
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(list, new ArrayList<>(Arrays.asList("a", "b", "c")),
                android.R.layout.simple_list_item_1) {
            @Override
            public void convert(RecyclerHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
            }
        };
        // The listener records the item and its position together, so a stale position after the
        // removal would show up as a wrong suffix.
        adapter.setOnItemClickListener((view, item, position) -> clicked.add(String.valueOf(item) + position));
        list.setAdapter(adapter);
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);
        // Removing "a" shifts "b" and "c" to positions 0 and 1. The clicks must report "b0" and
        // "c1", not the positions those rows were bound with before the removal.
        adapter.removeItem(0);
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList((Object) "b0", "c1"), clicked);
    }

    @Test
    public void timingLogsAppendToCsvFilesUnderExternalStorage() {
        CM_LiteFileUtil logs = CM_LiteFileUtil.getInstance();
        // saveLog before init must throw a RuntimeException with exactly this message. fail()
        // throws an AssertionError, which is not a RuntimeException, so this catch does not
        // swallow it.
        try {
            logs.saveLog("before init");
            fail();
        } catch (RuntimeException expected) {
            assertEquals("未初始化 CM_FileUtil类", expected.getMessage());
        }
        logs.init(app);
        // Deleting first means the read below sees only the two lines written here. The
        // concatenated result shows that saveLog appends and adds no separator, which is why each
        // line carries its own \n.
        logs.deleteLogFile();
        logs.saveLog("login," + CM_DateFormat.dateFormat(0L) + "\n");
        logs.saveLog("logout,12\n");
        // The file name is fixed inside the utility; the file sits in the directory that
        // getLogFilePath reports.
        assertTrue(new File(logs.getLogFilePath(), "sso_global_takeuptiem_log.csv").isFile());
        assertEquals("login," + CM_DateFormat.dateFormat(0L) + "\nlogout,12\n", logs.readFileContent());
        logs.deleteLogFile();
        // Once the file is deleted, readFileContent returns a fixed message string rather than
        // throwing or returning null.
        assertEquals("日志文件不存在", logs.readFileContent());
        TimeZone zone = TimeZone.getDefault();
        // In GMT+8, epoch plus 1000 ms is 08:00:01 on 1970-01-01, formatted as "1970/01/01 -
        // 08.00.01". Sixteen hours after the epoch is midnight of the next day locally, hence
        // "1970_01_02", where UTC would still give 01-01. Both formatters read the default zone,
        // which is why it is set here.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            assertEquals("1970/01/01 - 08.00.01", CM_DateFormat.dateFormat(1000L));
            assertEquals("1970_01_02", CM_DateFormat.dateFormat2(16L * 3600 * 1000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
