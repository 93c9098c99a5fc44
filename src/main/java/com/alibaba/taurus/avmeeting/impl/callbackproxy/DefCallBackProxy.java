/*
 * Hosts a frameless dialog fragment that launches an activity for result and passes the result to
 * a ResultHandler. showForResult stores the handler. If the fragment is not yet visible, it keeps
 * the intent and shows the dialog, and onResume starts the intent once the fragment is attached.
 * If the fragment is already visible, the intent starts at once. onActivityResult dismisses the
 * dialog and offers the result to the handler, and falls back to the default fragment handling
 * when no handler is set or the handler returns false.
 */
package com.alibaba.taurus.avmeeting.impl.callbackproxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.CallBackProxy;
import unnamed.R;

public class DefCallBackProxy extends DialogFragment implements CallBackProxy {

    ResultHandler callback = null;
    private Intent pendingIntent = null;
    private int requestCode = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_transparent, null);
        setCancelable(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The deferred launch runs only once, because clearing the fields stops a later resume
        // from starting the same intent again.
        if (pendingIntent != null) {
            startActivityForResult(pendingIntent, requestCode);
            pendingIntent = null;
            requestCode = 0;
        }
    }


    @Override
    public Activity getHostActivity() {
        return this.getActivity();
    }

    @Override
    public void showForResult(FragmentActivity activity, ResultHandler callback, Intent intent, int requestCode) {
        this.callback = callback;
        // The fragment can only start an activity for result once it is attached, so a hidden
        // fragment shows itself first and defers the launch.
        if (!this.isVisible()) {
            this.pendingIntent = intent;
            this.requestCode = requestCode;
            this.show(activity.getSupportFragmentManager(), "callback_dialog");
        } else {
            startActivityForResult(intent, requestCode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        this.dismiss();

        if (this.callback != null) {
            if (!callback.handleResult(this, requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dismiss() {
        if (this.isVisible()) {
            // Only a visible dialog is dismissed, and state loss is allowed, so this still works
            // after the host has saved its state.
            this.dismissAllowingStateLoss();
        }
    }
}
