package unnamed;

/**
 * The face SDK's detection answer: code 0 with the sealed record, or an error code.
 */
public class FaceDetectSdkResult {
    private final int code;
    private final String data;

    public FaceDetectSdkResult(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
