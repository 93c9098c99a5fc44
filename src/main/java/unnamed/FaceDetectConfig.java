package unnamed;

/**
 * What a face run asks for: the number of actions (0-2) and the skin package path.
 */
public class FaceDetectConfig {
    private final int actionCount;
    private final String skinPath;

    public FaceDetectConfig(int actionCount, String skinPath) {
        this.actionCount = actionCount;
        this.skinPath = skinPath;
    }

    public int actionCount() {
        return actionCount;
    }

    public String skinPath() {
        return skinPath;
    }
}
