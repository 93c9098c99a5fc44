package unnamed;

/**
 * Told when a permission request is denied.
 */
public interface PermissionListener {
    void onDenied();
}
