package unnamed;

/**
 * Values of a JS bridge answer.
 */
public final class ResponseCodes {
    public static final String SUCCESS = "SUCCESS";
    public static final int NOT_FOUND = 1;

    private ResponseCodes() {
    }
}
