/*
 * Switches an app lock on and off and runs verifications that report through LockCallback.
 */
package unnamed;

public interface LockController {
  void enableLock();
  boolean isLockEnabled();
  void disableLock();
  boolean isLockAvailable();

  void verifyIfLocked(LockCallback callback);

  void verify(boolean force, LockCallback callback);

  void verifyOnce(LockCallback callback, boolean b);
}
