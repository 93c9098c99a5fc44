/*
 * Callbacks reporting the outcome of a dynamic module install request.
 */
package unnamed;

public interface BundleInstallListener {

    void onStart();

    void onAlreadyInstalled();

    void onSuccess();

    void onFailed(String errorCode, String msg);
}
