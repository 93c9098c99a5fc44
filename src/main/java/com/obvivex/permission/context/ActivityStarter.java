/*
 * Wraps a Context as a ContextSource: getContext returns that context, and startActivity passes
 * the intent straight to it.
 */
package com.obvivex.permission.context;

import android.content.Context;
import android.content.Intent;

import unnamed.ContextSource;

public final class ActivityStarter implements ContextSource {
    private Context context;

    public ActivityStarter(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final void startActivity(Intent intent) {
        this.context.startActivity(intent);
    }
}
