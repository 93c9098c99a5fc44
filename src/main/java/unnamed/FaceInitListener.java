package unnamed;

/**
 * Told when the face SDK has loaded (code 0) or failed.
 */
public interface FaceInitListener {
    void onInit(int code, String message);
}
