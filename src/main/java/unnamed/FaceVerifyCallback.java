package unnamed;

/**
 * The caller's progress and result of one face verify run.
 */
public interface FaceVerifyCallback {
    void onStart();

    void onEnd();

    void onCancel();

    void onResult(FaceVerifyResult result);
}
