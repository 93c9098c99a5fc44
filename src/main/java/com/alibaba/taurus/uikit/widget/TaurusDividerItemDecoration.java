/*
 * RecyclerView decoration that draws a main divider between items and, depending on bit flags,
 * separate first-item and last-item dividers, for vertical or horizontal lists. getItemOffsets
 * reserves space around each item from the intrinsic sizes of the drawables that apply to it.
 * onDraw then paints into that space by walking the attached children in drawVertical or
 * drawHorizontal. The main divider, set through setDrawable, is also the fallback for the first
 * and last dividers. Orientation is mirrored in a field, kept current by the constructor and the
 * setOrientation override.
 */
package com.alibaba.taurus.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.R;

public class TaurusDividerItemDecoration extends DividerItemDecoration {

    private Drawable divider;

    private Drawable firstItemDivider;

    private Drawable lastItemDivider;

    /**
     * Bit set built from Type. The default, MIDDLE, draws only the dividers between items.
     */
    private int flags = Type.MIDDLE;

    private int orientation;

    /**
     * Scratch rectangle reused for every child, so drawing allocates nothing per child.
     */
    private final Rect bounds = new Rect();

    public TaurusDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        this.orientation = orientation;

        // Goes through the overridden setDrawable, so both the superclass and the divider field
        // get the default drawable.
        setDrawable(context.getDrawable(R.drawable.taurus_divider));
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager or a main divider there is nothing to draw. A null main divider
        // also suppresses the first and last dividers, even when those were set.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
        // Stored locally because the drawing and offset code in this class reads this field, not
        // the superclass's drawable.
        this.divider = drawable;
    }

    public void setFirstItemDivider(Drawable drawableTop) {
        this.firstItemDivider = drawableTop;
    }

    public void setLastItemDivider(Drawable drawableBottom) {
        this.lastItemDivider = drawableBottom;
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // When the list clips to its padding, dividers span only the padded width and the canvas
        // is clipped so nothing is painted into the padding. Otherwise dividers span the full
        // width. The save and restore around the loop undo the clip.
        c.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // i counts attached children, not adapter positions. The header divider therefore goes on
        // whichever child is first on screen and the footer on the last one on screen.
        // getItemOffsets, by contrast, uses adapter positions.
        for (int i = 0; i < childCount; i++) {
            if ((flags & Type.HEADER) == Type.HEADER && getFirstItemDivider() != null && i == 0) {
                final Drawable divider = getFirstItemDivider();
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The header fills the top strip of the first child, from its decorated top down
                // by the drawable's height. Adding translationY keeps the divider attached to the
                // child while it is animated.
                final int top = bounds.top + Math.round(child.getTranslationY());
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if ((flags & Type.FOOTER) == Type.FOOTER && getLastItemDivider() != null && i == childCount - 1) {
                final Drawable divider = getLastItemDivider();
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Footer and middle dividers fill the bottom strip of the child, ending at its
                // decorated bottom.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            // The last child gets no middle divider. When FOOTER is also set, it gets the footer
            // divider instead.
            if ((flags & Type.MIDDLE) == Type.MIDDLE && getMiddleDivider() != null && i != childCount - 1) {
                final Drawable divider = getMiddleDivider();
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, bounds);
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
        c.restore();
    }

    /**
     * Horizontal mirror of drawVertical. The header goes at the left edge of the first child,
     * footer and middle dividers at the right edge, and widths come from getIntrinsicWidth.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        final int top;
        final int bottom;
        //noinspection AndroidLintNewApi
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if ((flags & Type.HEADER) == Type.HEADER && getFirstItemDivider() != null && i == 0) {
                final Drawable divider = getFirstItemDivider();
                final View child = parent.getChildAt(i);

                parent.getDecoratedBoundsWithMargins(child, bounds);
                final int left = bounds.left + Math.round(child.getTranslationX());
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if ((flags & Type.FOOTER) == Type.FOOTER && getLastItemDivider() != null && i == childCount - 1) {
                final Drawable divider = getLastItemDivider();
                final View child = parent.getChildAt(i);

                parent.getDecoratedBoundsWithMargins(child, bounds);
                final int right = bounds.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if ((flags & Type.MIDDLE) == Type.MIDDLE && getMiddleDivider() != null && i != childCount - 1) {
                final Drawable divider = getMiddleDivider();
                final View child = parent.getChildAt(i);

                parent.getDecoratedBoundsWithMargins(child, bounds);
                final int right = bounds.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only calls the superclass. The dividers themselves are drawn beneath the items in
        // onDraw.
        super.onDrawOver(c, parent, state);
    }

    private Drawable getMiddleDivider() {
        return divider;
    }

    /**
     * Falls back to the main divider, so enabling HEADER without calling setFirstItemDivider
     * repeats the normal divider above the first item. getLastItemDivider follows the same rule.
     */
    private Drawable getFirstItemDivider() {
        if (firstItemDivider != null) {
            return firstItemDivider;
        }
        return divider;
    }

    private Drawable getLastItemDivider() {
        if (lastItemDivider != null) {
            return lastItemDivider;
        }
        return divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        Drawable first = null;
        Drawable last = null;
        if (position == 0 && (flags & Type.HEADER) == Type.HEADER) {
            first = getFirstItemDivider();
        }
        // Requires an adapter to be set. Only the item at the adapter's last position gets the
        // footer offset.
        if (position == parent.getAdapter().getItemCount() - 1 && (flags & Type.FOOTER) == Type.FOOTER) {
            last = getLastItemDivider();
        }
        // The middle divider's size is added for every item, including the last, even though
        // drawing skips it on the last child. Example with a vertical list, FULL flags, a 2px main
        // divider and no first or last drawable: position 0 gets top 2 and bottom 2, a middle item
        // gets bottom 2, and the last item gets bottom 2 + 2 = 4.
        final Drawable middle = getMiddleDivider();

        final int lT, lB, lL, lR;
        // Base insets, all zero. The size of each applicable drawable is added on top of them.
        lT = lB = lL = lR = 0;

        int offsetTop = lT;
        int offsetBottom = lB;
        int offsetLeft = lL;
        int offsetRight = lR;

        if (first != null) {
            // Math.max clamps -1, which Drawable reports when it has no intrinsic size, to 0.
            offsetTop += Math.max(first.getIntrinsicHeight(), 0);
            offsetLeft += Math.max(first.getIntrinsicWidth(), 0);
        }

        if (last != null) {
            offsetBottom += Math.max(last.getIntrinsicHeight(), 0);
            offsetRight += Math.max(last.getIntrinsicWidth(), 0);
        }

        if (middle != null) {
            offsetBottom += Math.max(middle.getIntrinsicHeight(), 0);
            offsetRight += Math.max(middle.getIntrinsicWidth(), 0);
        }

        // Only the axis matching the orientation is used. Heights go to top and bottom in vertical
        // lists, and widths go to left and right in horizontal ones.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, offsetTop, 0, offsetBottom);
        } else {
            outRect.set(offsetLeft, 0, offsetRight, 0);
        }
    }

    /**
     * The flag bits sit at separate positions (1, 16, 256), so they combine with |. FULL is 273,
     * WRAP (header and footer) is 257, and NORMAL (middle and footer) is 272.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

        int HEADER = 1;

        int MIDDLE = 1 << 4;

        int FOOTER = 1 << 8;

        int FULL = HEADER | MIDDLE | FOOTER;

        int WRAP = FOOTER | HEADER;

        int NORMAL = MIDDLE | FOOTER;

    }

}
