/*
 * Runs the camera screen in Robolectric. Clicking the shutter takes a picture, which is passed to
 * each registered Interceptor: global ones added with Interceptors.add, and a one-time list found
 * under the key the Intent carries. Saving it then returns RESULT_OK with the image path. A second
 * test recreates the activity and counts its camera fragments. Interceptors is a static registry,
 * so the test that adds a global interceptor removes it at the end.
 */
package com.alibaba.taurus.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.taurus.media.camera.Constant;
import com.alibaba.taurus.media.camera.CameraActivity;
import com.alibaba.taurus.media.camera.fragment.CameraFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Interceptor;
import unnamed.Interceptors;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    /**
     * Builds an Interceptor with the given order that logs its name plus the bitmap's width and
     * returns false; both such steps run in the test below.
     */
    private static Interceptor step(List<String> log, String name, int order) {
        return new Interceptor() {
            public int order() { return order; }
            public boolean intercept(Context context, Bitmap bitmap) { log.add(name + bitmap.getWidth()); return false; }
        };
    }

    @Test
    public void takenPictureRunsInterceptorsInOrderAndIsSavedForTheCaller() {
        List<String> log = new ArrayList<>();
        Interceptor global = step(log, "global", 5);
        Interceptors.add(global);
        // The one-time list is registered under "scan", the key that the Intent's extra names.
        Interceptors.putOnceInterceptor("scan", Collections.singletonList(step(log, "once", 1)));
        Intent intent = new Intent("com.alibaba.taurus.camera").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(Constant.KEY_ONCE_CAPTURE_INTERCEPTOR, "scan");
        // The action and package resolve to CameraActivity through the manifest.
        assertEquals(CameraActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        camera.findViewById(R.id.camera_shutter).performClick();
        // The capture is handled on the main looper; idling it runs the interceptors.
        ShadowLooper.idleMainLooper();
        // The order-1 one-time step runs before the order-5 global one, and both see a picture 640
        // pixels wide.
        assertEquals(List.of("once640", "global640"), log);
        camera.findViewById(R.id.image_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The path in the result Intent names a saved file that is not empty.
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra(Constant.IMAGE_PATH)).length() > 0);
        // Global interceptors stay in the static list until they are removed.
        Interceptors.remove(global);
    }

    /** A recreation (as on rotation) takes up the restored camera fragment and adds no second one. */
    @Test
    public void recreatedScreenKeepsOneCameraFragment() {
        Intent intent = new Intent("com.alibaba.taurus.camera").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() builds and resumes the activity; recreate() destroys it and builds a new one
        // from its saved state.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().recreate().get();
        assertEquals(1, camera.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CameraFragment).count());
    }
}
