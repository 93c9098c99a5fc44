/*
 * Pushes device status JSON to the model over LWP after signing in. It checks which device types
 * count as online, that an older status is ignored, and that statuses come back after the
 * in-memory state is cleared. It also checks that an empty first list does not block later
 * statuses.
 */
package com.alibaba.android.dingtalkbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.dingtalkbase.models.DeviceStatusModel;
import com.alibaba.android.dingtalkbase.models.DeviceStatusModel.DeviceType;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.protocol.android.LWP;
import com.laiwang.protocol.core.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Other devices' statuses pushed by the IM server reach the model the app registers at start, and come back from its cache. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStatusModelTest {

    private static void push(String json) {
        // Delivers the JSON as UTF-8 bytes on the device-status path, with no reply handler.
        LWP.push(new Request("/s/device_status", json.getBytes(StandardCharsets.UTF_8)), null);
    }

    @Test
    public void pushedStatusesAreKeptAndCached() {
        DeviceStatusModel model = DeviceStatusModel.getInstance();
        model.clearCache();
        // Runs whatever clearCache left queued on the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        AuthService.getInstance().login(42L);
        push("[{\"deviceType\":1,\"status\":1,\"time\":200},{\"deviceType\":4,\"status\":2,\"time\":200}]");
        // Type 1 with status 1 is online and maps to DEVICE_TYPE_WEB; type 4 with status 2 is not
        // online.
        assertEquals(Arrays.asList(DeviceType.DEVICE_TYPE_WEB), model.getOnlineDeviceTypes());
        assertFalse(model.isDeviceTypeOnline(4));
        push("[{\"deviceType\":5,\"status\":1,\"time\":100}]"); // older than what is known: dropped
        assertFalse(model.isDeviceTypeOnline(5));

        model.clearCache();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(model.isDeviceTypeOnline(1)); // read back from the cached JSON
        // A type the model does not know maps to DEVICE_TYPE_DEFAULT.
        assertEquals(DeviceType.DEVICE_TYPE_DEFAULT, model.toDeviceType(9));
    }

    @Test
    public void statusesAfterAnEmptyFirstListAreKept() {
        DeviceStatusModel model = DeviceStatusModel.getInstance();
        model.clearCache();
        shadowOf(Looper.getMainLooper()).idle();
        AuthService.getInstance().login(42L);
        push("[]"); // no other device signed in yet
        // Time 300 is newer than anything kept, so this status must count.
        push("[{\"deviceType\":1,\"status\":1,\"time\":300}]");
        assertTrue(model.isDeviceTypeOnline(1));
    }
}
