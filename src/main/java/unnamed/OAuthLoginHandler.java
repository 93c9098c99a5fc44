/*
 * Deprecated callback pair that starts authentication with a request, then receives a token or an
 * error message.
 */
package unnamed;

import android.content.Context;

@Deprecated
public interface OAuthLoginHandler {
    
    void startAuth(Context context, AuthRequest request);
    
    void onAuthResult(String token, String errorMessage);

}
