package com.alibaba.dinggov.docsign.view;

import android.content.Context;
import android.view.MotionEvent;

import com.kinggrid.iapppdf.ui.viewer.PDFHandWriteView;

/**
 * The handwriting SDK's writing view, telling a listener when a stroke ends, with whether it can
 * now undo and redo.
 */
public class PDFHandWriteWrapperView extends PDFHandWriteView {

    public interface WritePointChangeListener {
        void onWritePointChanged(boolean canUndo, boolean canRedo);
    }

    private WritePointChangeListener writePointChangeListener;

    public PDFHandWriteWrapperView(Context context) {
        super(context);
    }

    public void setWritePointChangeListener(WritePointChangeListener listener) {
        this.writePointChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && writePointChangeListener != null) {
            writePointChangeListener.onWritePointChanged(!isEmpty(), isCanRedo());
        }
        return handled;
    }
}
