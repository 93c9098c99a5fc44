package unnamed;

/**
 * Receives the outcome of an auth state change.
 */
public interface AuthResultCallback {
}
