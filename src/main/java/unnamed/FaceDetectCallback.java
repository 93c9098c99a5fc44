package unnamed;

/**
 * The caller's progress and result of one face detect run.
 */
public interface FaceDetectCallback {
    void onStart();

    void onEnd();

    void onCancel();

    void onResult(FaceDetectResult result);
}
