/*
 * Confirm action of the cancel dialog: it reaches the signing pad through the owning listener and
 * finishes it without setting a result.
 */
package com.renlatix.ofdsignsdk.main;

final class FinishActivityRunnable implements Runnable {
    final CancelSignClickListener owner;

    FinishActivityRunnable(CancelSignClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.finish();
    }
}
