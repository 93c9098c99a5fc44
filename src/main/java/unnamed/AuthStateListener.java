/*
 * Callback contract reporting whether authentication succeeded, together with a result callback.
 */
package unnamed;

public interface AuthStateListener {

    void onAuthStateChanged(boolean authed, AuthResultCallback authResultCallback);

}
