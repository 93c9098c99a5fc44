package unnamed;

/**
 * The face SDK's progress and result of one verify run.
 */
public interface FaceVerifyListener {
    void onStart();

    void onEnd();

    void onCancel();

    void onResult(FaceVerifySdkResult result);
}
