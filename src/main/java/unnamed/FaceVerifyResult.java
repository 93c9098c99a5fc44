package unnamed;

/**
 * A face verification for the caller: the score and the code.
 */
public class FaceVerifyResult {
    public final float score;
    public final int code;

    public FaceVerifyResult(float score, int code) {
        this.score = score;
        this.code = code;
    }
}
