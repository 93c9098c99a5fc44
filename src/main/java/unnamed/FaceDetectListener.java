package unnamed;

/**
 * The face SDK's progress and result of one detect run.
 */
public interface FaceDetectListener {
    void onStart();

    void onEnd();

    void onCancel();

    void onResult(FaceDetectSdkResult result);
}
