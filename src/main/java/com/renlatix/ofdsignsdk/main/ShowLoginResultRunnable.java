/*
 * Posted to the UI thread when login returns an error message; it passes that message and code
 * 2012 to backActivity0001 along with the document screen.
 */
package com.renlatix.ofdsignsdk.main;

import com.renlatix.ofdsignsdk.utils.BackActivityUtils;

final class ShowLoginResultRunnable implements Runnable {
    final InitAndLoginRunnable owner;

    /**
     * message of result
     */
    final String message;

    ShowLoginResultRunnable(InitAndLoginRunnable owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        BackActivityUtils.backActivity0001(owner.activity, this.message, 2012);
    }
}
