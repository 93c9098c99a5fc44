/*
 * Receives a lock verification outcome: success, a result code, or failure.
 */
package unnamed;

import android.app.Activity;

public interface LockCallback {
  void onSuccess();
  void onResult(int resultCode, Activity activity);
  void onFailure(int failureCode);
}
