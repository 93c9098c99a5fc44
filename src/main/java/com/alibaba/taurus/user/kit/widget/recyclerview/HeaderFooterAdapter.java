/*
 * Lays out a RecyclerView list as an optional header row, then the content rows, then an optional
 * footer row, and maps adapter positions to content indices. getItemCount adds one row each for
 * hasHeader and hasFooter to getContentCount. getItemViewType picks a type from the position, and
 * the create and bind callbacks send each type to the matching abstract method. Subclasses supply
 * the content count, views and binding; hasHeader and hasFooter both default to true.
 */
package com.alibaba.taurus.user.kit.widget.recyclerview;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class HeaderFooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {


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
    public int getItemViewType(int position) {
        // With neither a header nor a footer, every position is content, so the position checks
        // below are skipped.
        if (!hasHeader() && !hasFooter()) {
            return ItemViewType.TYPE_CONTENT;
        }


        // The header can only be at position 0 and the footer only at the last position; with both
        // and no content, the count is 2, so position 0 is the header and position 1 is the
        // footer.
        if (position == 0 && hasHeader()) {
            return ItemViewType.TYPE_HEADER;
        } else if (position == getItemCount() - 1 && hasFooter()) {
            return ItemViewType.TYPE_FOOTER;
        }

        return ItemViewType.TYPE_CONTENT;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemViewType.TYPE_FOOTER) {
            return createFooter(parent);
        }
        if (viewType == ItemViewType.TYPE_HEADER) {
            return createHeader(parent);
        }
        // viewType is passed on so createContent receives the same type that getItemViewType
        // returned.
        return createContent(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ItemViewType.TYPE_FOOTER) {
            bindFooter(holder);
        } else if (viewType == ItemViewType.TYPE_HEADER) {
            bindHeader(holder);
        } else {
            // Content rows get their content index rather than the adapter position, so
            // bindContent can index its data directly.
            bindContent(holder, getContentPosition(position));
        }
    }


    @Override
    public int getItemCount() {
        int count = getContentCount();

        if (hasHeader()) {
            count++;
        }

        if (hasFooter()) {
            count++;
        }

        return count;
    }


    /**
     * TYPE_CONTENT 类型上报点击位置时相对列表的位置
     *
     * @return 其他类型的位置都返回-1
     */
    public int getContentPosition(int position) {
        // Example with a header, a footer and 3 content items: the count is 5, positions 0 and 4
        // give -1, and position 2 gives 2 - 1 = 1.
        if (position < 0 || position >= getItemCount()) {
            return -1;
        }

        if (position == 0 && hasHeader()) {
            return -1;
        } else if (position == getItemCount() - 1 && hasFooter()) {
            return -1;
        }

        return position - (hasHeader() ? 1 : 0);
    }


    /**
     * create header
     */
    public abstract VH createHeader(ViewGroup parent);

    /**
     * create footer
     */
    public abstract VH createFooter(ViewGroup parent);

    /**
     * create content
     */
    public abstract VH createContent(ViewGroup parent, int viewType);

    /**
     * bind header
     */
    public abstract void bindHeader(VH holder);

    /**
     * bind content
     */
    public abstract void bindContent(VH holder, int position);

    /**
     * bind footer
     */
    public abstract void bindFooter(VH holder);

    /**
     * @return whether a header is shown
     */
    protected boolean hasHeader() {
        return true;
    }

    /**
     * @return whether a footer is shown
     */
    protected boolean hasFooter() {
        return true;
    }

    public abstract int getContentCount();
}
