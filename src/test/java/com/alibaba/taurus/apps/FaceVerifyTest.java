/*
 * A Robolectric test of the FaceVerifyService taken from ServiceLocator. Detection with
 * FaceDetectConfig(2, null) must report code 0 and data beginning with actions [2,1] and a frame.
 * A 64x64 gray PNG written to the cache dir is then verified and must score above 95. Both calls
 * report through callbacks that add to one shared list, which await polls.
 */
package com.alibaba.taurus.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.FaceDetectCallback;
import unnamed.FaceDetectConfig;
import unnamed.FaceDetectResult;
import unnamed.FaceVerifyCallback;
import unnamed.FaceVerifyResult;
import unnamed.FaceVerifyService;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTest {

    @Test
    public void detectionOpensWithTheAppSecretAndTheSameFaceVerifiesHigh() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registers camera 0 with Robolectric so detection has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        FaceVerifyService service = ServiceLocator.get(FaceVerifyService.class);
        List<Object> results = new ArrayList<>();
        service.detectFace(context, new FaceDetectConfig(2, null), new FaceDetectCallback() {
            public void onStart() { }
            public void onEnd() { }
            public void onCancel() { }
            public void onResult(FaceDetectResult result) { results.add(result); }
        });
        await(results);
        FaceDetectResult detected = (FaceDetectResult) results.get(0);
        assertEquals(0, detected.code);
        assertTrue(detected.data.startsWith("{\"actions\":[2,1],\"frame\":"));

        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.GRAY);
        File file = new File(context.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Emptied so results.get(0) below is the verify result, not the detection result.
        results.clear();
        service.verifyFace(context, new FaceDetectConfig(0, null), file.getPath(), new FaceVerifyCallback() {
            public void onStart() { }
            public void onEnd() { }
            public void onCancel() { }
            public void onResult(FaceVerifyResult result) { results.add(result); }
        });
        await(results);
        FaceVerifyResult verified = (FaceVerifyResult) results.get(0);
        assertEquals(0, verified.code);
        // The score is passed as the message so a failure shows its value.
        assertTrue(String.valueOf(verified.score), verified.score > 95f);
    }

    /**
     * Polls up to 200 times with a 10 ms sleep, about 2 s, without asserting; if nothing arrives,
     * results.get(0) throws instead.
     */
    private static void await(List<Object> results) throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
