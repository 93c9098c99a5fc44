/*
 * Specializes the header/footer adapter for lists that have content rows and a trailing footer but
 * never a header, so subclasses only supply the footer and content views.
 */
package com.alibaba.taurus.user.kit.widget.recyclerview;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class FooterAdapter<VH extends RecyclerView.ViewHolder> extends HeaderFooterAdapter<VH> {


    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ItemViewType.TYPE_HEADER,
            ItemViewType.TYPE_FOOTER,
            ItemViewType.TYPE_CONTENT

    })
    public @interface ItemViewType {
        int TYPE_HEADER = 0;
        int TYPE_FOOTER = 1;
        int TYPE_CONTENT = 2;
    }

    @Override
    protected boolean hasHeader() {
        // Returning false means getItemViewType never yields TYPE_HEADER and getItemCount adds no
        // header row.
        return false;
    }

    @Override
    public void bindHeader(VH holder) {

    }

    @Override
    public VH createHeader(ViewGroup parent) {
        return null;
    }

}
