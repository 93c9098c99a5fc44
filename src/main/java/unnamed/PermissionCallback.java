package unnamed;

/**
 * The answer to a runtime permission request.
 */
public abstract class PermissionCallback {
    public abstract void grant();

    public void onDenied() {
    }
}
