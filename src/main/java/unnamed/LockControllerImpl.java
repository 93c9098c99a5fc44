/*
 * Stores the lock on/off switch as a boolean preference and forwards verification requests to
 * LockManager with the application context. Each verify method wraps the caller's LockCallback in
 * a LockListener. That listener passes success, result and failure through unchanged, and drops
 * them when the callback is null. verifyIfLocked checks the switch first; verify and verifyOnce do
 * not.
 */
package unnamed;

import android.app.Activity;

public class LockControllerImpl implements LockController {

  private static final String LOCK_SWITCH_KEY = "key_lock_switch";
  PreferenceStore preferences;

  {
    // Runs for every new instance; getStore(null) picks a store without a module config, and a
    // null provider would throw NullPointerException here.
    PreferenceProvider preferenceProvider = ServiceLocator.get(PreferenceProvider.class);
    preferences = preferenceProvider.getStore(null);
  }

  @Override public void disableLock() {
    preferences.put(LOCK_SWITCH_KEY, false);
  }

  @Override
  public void enableLock() {
    preferences.put(LOCK_SWITCH_KEY, true);
  }

  @Override
  public boolean isLockEnabled() {
    // Defaults to false, so the lock stays off until enableLock is called.
    return preferences.get(LOCK_SWITCH_KEY, false);
  }

  @Override
  public boolean isLockAvailable() {
    return LockManager.getInstance().isAvailable();
  }

  @Override
  public void verifyIfLocked(final LockCallback callback) {
    // With the switch off, the callback is never called at all, neither with success nor with
    // failure.
    if (!isLockEnabled()) {
      return;
    }
    LockManager.getInstance().verifyIfLocked(AppContextProvider.get(), new LockListener() {
      @Override
      public void onSuccess() {
        // Every listener method repeats this null check, so verification with a null callback runs
        // without reporting anything.
        LockCallback rawLockCallback = callback;
        if (rawLockCallback != null) {
          rawLockCallback.onSuccess();
        }
      }

      @Override
      public void onResult(int resultCode, Activity activity) {
        LockCallback rawLockCallback = callback;
        if (rawLockCallback != null) {
          rawLockCallback.onResult(resultCode, activity);
        }
      }

      @Override
      public void onFailure(int failureCode) {
        LockCallback rawLockCallback = callback;
        if (rawLockCallback != null) {
          rawLockCallback.onFailure(failureCode);
        }
      }
    });
  }

  @Override
  public void verify(boolean force, final LockCallback callback) {
    // force is passed straight through to LockManager.
    LockManager.getInstance().verify(AppContextProvider.get(), new LockListener() {
      @Override
      public void onSuccess() {
        LockCallback rawLockCallback = callback;
        if (rawLockCallback != null) {
          rawLockCallback.onSuccess();
        }
      }

      @Override
      public void onResult(int resultCode, Activity activity) {
        LockCallback rawLockCallback = callback;
        if (rawLockCallback != null) {
          rawLockCallback.onResult(resultCode, activity);
        }
      }

      @Override
      public void onFailure(int failureCode) {
        LockCallback rawLockCallback = callback;
        if (rawLockCallback != null) {
          rawLockCallback.onFailure(failureCode);
        }
      }
    }, force);
  }

  @Override
  public void verifyOnce(final LockCallback callback, boolean b) {
    LockManager.getInstance().verifyOnce(AppContextProvider.get(), new LockListener() {
      @Override
      public void onSuccess() {
        LockCallback rawLockCallback = callback;
        if (rawLockCallback != null) {
          rawLockCallback.onSuccess();
        }
      }

      @Override
      public void onResult(int resultCode, Activity activity) {
        LockCallback rawLockCallback = callback;
        if (rawLockCallback != null) {
          rawLockCallback.onResult(resultCode, activity);
        }
      }

      @Override
      public void onFailure(int failureCode) {
        LockCallback rawLockCallback = callback;
        if (rawLockCallback != null) {
          rawLockCallback.onFailure(failureCode);
        }
      }
    });
  }
}
