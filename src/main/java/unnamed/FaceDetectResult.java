package unnamed;

/**
 * A face detection for the caller: the opened record (or null) and the code.
 */
public class FaceDetectResult {
    public final String data;
    public final int code;

    public FaceDetectResult(String data, int code) {
        this.data = data;
        this.code = code;
    }
}
