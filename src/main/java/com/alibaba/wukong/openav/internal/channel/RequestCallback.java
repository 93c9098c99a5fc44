/*
 * BaseCallback adapter that registers the shared RequestBeforeFilter on each instance and reposts
 * success and error results to the Android main looper. Subclasses receive them there as
 * onLoadSuccess and onException.
 */
package com.alibaba.wukong.openav.internal.channel;

import android.os.Handler;
import android.os.Looper;

import com.laiwang.idl.service.ResultError;

import unnamed.BaseCallback;

public abstract class RequestCallback<T>extends BaseCallback<T> {

    private Handler mHandler = new Handler(Looper.getMainLooper());
    public RequestCallback() {
        super();
        addBeforeFiler(RequestBeforeFilter.getBeforeFilter());
    }

    @Override
    public void caught(final ResultError error, final Throwable throwable) {
        // The base handling runs on the calling thread first; only the subclass callback is
        // deferred to the main looper.
        super.caught(error, throwable);
        handleCaught(error, throwable);
    }

    protected void handleCaught(final ResultError error, final Throwable throwable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                caughtImpl(error, throwable);
            }
        });
    }

    /**
     * A null ResultError is reported with empty strings as code and reason, so subclasses get ""
     * rather than null in that case.
     */
    protected void caughtImpl(ResultError error, Throwable throwable) {
        if(error != null) {
            onException(error.code, error.reason, throwable);
        } else {
            onException("", "", throwable);
        }

    }

    public abstract void onException(String errorCode, String reason, Throwable e);

    @Override
    public void onSuccess(final T loadResult) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onLoadSuccess(loadResult);
            }
        });
    }

    public abstract void onLoadSuccess(T loadResult);
}
