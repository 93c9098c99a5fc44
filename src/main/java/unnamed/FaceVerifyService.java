package unnamed;

import android.content.Context;

/**
 * Face detection (liveness) and verification against a face picture.
 */
public interface FaceVerifyService {

    void detectFace(Context context, FaceDetectConfig faceDetectConfig, FaceDetectCallback faceDetectCallback);

    void verifyFace(Context context, FaceDetectConfig faceDetectConfig, String faceBitmapPath, FaceVerifyCallback faceVerifyCallback);
}
