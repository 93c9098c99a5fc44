/*
 * Receives the outcome of a version check or upgrade.
 */
package com.norroro.sdk.helper.upgrade;

public interface IUpgradeResultCallback {

    void  onSucceeded(Version version);

    void onFailed(Exception error);

}
