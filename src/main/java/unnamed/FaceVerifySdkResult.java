package unnamed;

/**
 * The face SDK's verification answer: a score (0..100) and a code (0 when compared).
 */
public class FaceVerifySdkResult {
    private final float score;
    private final int code;

    public FaceVerifySdkResult(float score, int code) {
        this.score = score;
        this.code = code;
    }

    public float getScore() {
        return score;
    }

    public int getCode() {
        return code;
    }
}
