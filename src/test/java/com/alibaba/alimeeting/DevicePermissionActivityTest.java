/*
 * Starts DevicePermissionActivity from a launcher activity for camera and microphone, finds the
 * intent it launched, builds that activity and feeds it permission results. It checks what reaches
 * the listener registered with PermissionResultDispatcher for each request code. A mixed answer is
 * expected to come back as all denied. A request whose permissions are already held is expected to
 * start no screen yet still report a result.
 */
package com.alibaba.alimeeting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.alimeeting.uisdk.permission.DevicePermissionActivity;
import com.alibaba.taurus.fujian.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PermissionResultDispatcher;

/** A meeting screen asks for camera and microphone through the no-UI permission activity. */
@RunWith(RobolectricTestRunner.class)
public class DevicePermissionActivityTest {

    /**
     * Holds one grant array per delivered result, in delivery order, so results.get(i) is the i-th
     * answer.
     */
    private final List<int[]> results = new ArrayList<>();

    private DevicePermissionActivity ask(LauncherActivity host, int requestCode) {
        // Registers before starting, so the result for requestCode has a listener when it arrives.
        PermissionResultDispatcher.register(requestCode, (permissions, grantResults) -> results.add(grantResults));
        DevicePermissionActivity.Companion.startPermissionRequest(host,
                new ArrayList<>(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)), requestCode);
        Intent started = shadowOf(host).getNextStartedActivity();
        // Skips started intents that name no component, so only an explicit start of the
        // permission screen is built.
        while (started != null && started.getComponent() == null) {
            started = shadowOf(host).getNextStartedActivity();
        }
        // setup runs the activity's lifecycle up to resume, where it requests the permissions;
        // null means nothing was started.
        return started == null ? null : Robolectric.buildActivity(DevicePermissionActivity.class, started).setup().get();
    }

    @Test
    public void grantedAndDeniedResultsReachTheCallersRequestCode() {
        LauncherActivity host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        DevicePermissionActivity asking = ask(host, 9);
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, asked);
        // Answers with the code the activity itself used in its request, read back rather than
        // assumed to be 9.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(asking.isFinishing());
        // GRANTED is 0 and DENIED is -1, so a single denial is expected to turn both entries into
        // -1.
        assertArrayEquals(new int[]{-1, -1}, results.get(0));

        asking = ask(host, 10);
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new int[]{0, 0}, results.get(1));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // With both permissions already held no activity starts, yet the size check below expects
        // a third result to have been delivered anyway.
        assertNull(ask(host, 11));
        assertEquals(3, results.size());
    }
}
