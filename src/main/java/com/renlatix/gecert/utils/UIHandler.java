package com.renlatix.gecert.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler on a given looper that passes each message to the IHandler set on it.
 */
public class UIHandler extends Handler {

    public interface IHandler {
        void handleMessage(Message msg);
    }

    private IHandler handler;

    public UIHandler(Looper looper) {
        super(looper);
    }

    public void setHandler(IHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
