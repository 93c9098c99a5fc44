/*
 * Wraps the face SDK behind one shared instance. Its single worker thread runs loading, detection
 * and verification in the order they are submitted, and a main-looper handler posts each answer
 * back to the UI thread. onStart runs on the caller's thread before the work is queued; onResult
 * and then onEnd follow on the main thread. A detect that throws becomes an answer with the SDK's
 * no-camera code and null data, and a face image that won't decode becomes a zero score with the
 * bad-image code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.aligreenv2.model.BiometricsConfig;
import com.alibaba.security.biometrics.jni.face.FaceImage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.face.FaceSdk;

/**
 * The one face SDK of the app: loads it, and runs detection and verification off the main thread,
 * answering the listeners on the main thread.
 */
public final class FaceSdkManager {

    private static final FaceSdkManager INSTANCE = new FaceSdkManager();
    /**
     * Only one thread, so an initialize queued before a detect finishes before that detect starts.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FaceSdkManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, FaceInitListener listener) {
        worker.execute(() -> {
            int code = FaceSdk.init();
            main.post(() -> listener.onInit(code, code == 0 ? null : "face sdk init failed"));
        });
    }

    public void detect(Context context, BiometricsConfig config, FaceDetectListener listener) {
        listener.onStart();
        worker.execute(() -> {
            FaceDetectSdkResult result;
            try {
                result = new FaceDetectSdkResult(0, FaceSdk.detect(config.getActionStrategy(), config.getSecret()));
            } catch (Exception e) {
                result = new FaceDetectSdkResult(FaceSdk.NO_CAMERA, null);
            }
            // Copied into an effectively final local because result is assigned in two branches,
            // and the posted lambda may only capture effectively final variables.
            FaceDetectSdkResult answer = result;
            main.post(() -> {
                listener.onResult(answer);
                listener.onEnd();
            });
        });
    }

    public void verify(Context context, BiometricsConfig config, FaceVerifyListener listener, FaceImage faceImage) {
        listener.onStart();
        worker.execute(() -> {
            Bitmap face = faceImage.decode();
            FaceVerifySdkResult result = face == null
                    ? new FaceVerifySdkResult(0f, FaceSdk.BAD_IMAGE)
                    : new FaceVerifySdkResult(FaceSdk.verify(face), 0);
            main.post(() -> {
                listener.onResult(result);
                listener.onEnd();
            });
        });
    }
}
