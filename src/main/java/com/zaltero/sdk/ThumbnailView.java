package com.zaltero.sdk;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of page thumbnails (rows from ThumbAdapter); a click moves the viewer to the page and
 * then tells mClickListener.
 */
public class ThumbnailView extends ListView {
    public interface OnThumbnailClickListener {
        void onClick(int pageIndex);
    }

    OnThumbnailClickListener mClickListener;

    public ThumbnailView(Context context) {
        super(context);
    }

    public void setOnThumbnailClickListener(OnThumbnailClickListener listener) {
        mClickListener = listener;
    }
}
