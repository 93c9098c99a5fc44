/*
 * Base class for document work: a subclass puts the work in execute(), with prepare() as an
 * optional earlier hook and finish() reporting to mCallback. Status and error codes are plain
 * fields that the running code sets and that exeSuccess(), errorCode() and extErrorCode() read
 * back. A second list of callbacks can be gathered with attachCallback() and moved to a
 * replacement task with deliverCallbacks(); finish() does not call that list.
 */
package com.zaltero.sdk;

import android.os.Process;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.sdk.pdf.PDFPage;

import java.util.ArrayList;

/**
 * A unit of document work run by TaskServer through TaskMachine. Status: 1 ready, 2 executing,
 * 3 finished, -1 error; mErr is the engine error code (0 none, 10 out of memory).
 */
abstract class Task {
    interface CallBack {
        void result(Task task);
    }

    protected int mStatus = 1;
    protected int mErr = 0;
    protected int mExtErr = 0;
    protected int mPriority = 2;
    protected int mThreadPriority = Process.THREAD_PRIORITY_DEFAULT;
    protected boolean mCanceled;
    protected DocManager mDocManager;
    protected CallBack mCallback;
    /**
     * Null until the first attachCallback call; the same callback may be added more than once.
     */
    protected ArrayList<CallBack> mAttachedCallbacks;

    protected Task(DocManager docManager, CallBack callback) {
        mDocManager = docManager;
        mCallback = callback;
    }

    protected void prepare() {
    }

    protected abstract void execute();

    /** Runs on the main thread once the task is done or canceled. */
    protected void finish() {
        if (mCallback != null) {
            mCallback.result(this);
        }
    }

    protected void cancel() {
        // Only sets the flag; it stops nothing unless the running code reads isCanceled().
        mCanceled = true;
    }

    protected boolean canCancel() {
        return true;
    }

    protected boolean isCanceled() {
        return mCanceled;
    }

    protected int getStatus() {
        return mStatus;
    }

    protected int getPriority() {
        return mPriority;
    }

    protected void setPriority(int priority) {
        mPriority = priority;
    }

    protected int getThreadPriority() {
        return mThreadPriority;
    }

    protected void setThreadPriority(int priority) {
        mThreadPriority = priority;
    }

    protected boolean isModify() {
        return false;
    }

    /**
     * True only for status 3, so a ready (1), executing (2) or failed (-1) task gives false.
     */
    protected boolean exeSuccess() {
        return mStatus == 3;
    }

    protected int errorCode() {
        return mErr;
    }

    protected int extErrorCode() {
        return mExtErr;
    }

    /**
     * Overridable page access; engine errors pass straight to the caller.
     */
    protected PDFPage getPage(PDFDoc doc, int pageIndex) throws OFDException {
        return doc.getPage(pageIndex);
    }

    protected void closePage(PDFDoc doc, int pageIndex) throws OFDException {
        doc.closePage(pageIndex);
    }

    protected void attachCallback(CallBack callback) {
        if (mAttachedCallbacks == null) {
            mAttachedCallbacks = new ArrayList<CallBack>();
        }
        mAttachedCallbacks.add(callback);
    }

    /** Hands the attached callbacks over to another task that replaces this one. */
    protected void deliverCallbacks(Task task) {
        if (mAttachedCallbacks != null) {
            for (CallBack callback : mAttachedCallbacks) {
                task.attachCallback(callback);
            }
            // Emptied after the hand-over, so a second call with another task passes nothing on.
            mAttachedCallbacks.clear();
        }
    }
}
