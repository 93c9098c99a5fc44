/*
 * Describes one rendered piece of a page: its page index, a content bitmap and a separate
 * annotation bitmap, the rectangle it covers relative to the page content, a thumbnail flag, a
 * cache order value and the scale it was drawn at.
 */
package com.dorvador.ofdview.models;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class PagePart {

    /**
     * 页码
     */
    private int page;

    /**
     * 内容图像
     */
    private Bitmap contentBitmap;

    /**
     * 批注图像
     */
    private Bitmap annotBitmap;

    /**
     * relative to page's content
     */
    private RectF pageRelativeBounds;

    /**
     * 是否是缩略图
     */
    private boolean thumbnail;

    /**
     * Stored as passed in and changed only through its setter; this class never reads or compares
     * it.
     */
    private int cacheOrder;

    /**
     * Not part of equals, so parts drawn at different scales over the same bounds compare equal.
     */
    private float scale;

    public PagePart(int page, Bitmap contentBitmap, Bitmap annotBitmap, RectF pageRelativeBounds,
                    boolean thumbnail, int cacheOrder, float scale) {
        this.page = page;
        this.contentBitmap = contentBitmap;
        this.annotBitmap = annotBitmap;
        this.pageRelativeBounds = pageRelativeBounds;
        this.thumbnail = thumbnail;
        this.cacheOrder = cacheOrder;
        this.scale = scale;
    }

    public int getPage() {
        return page;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Bitmap getContentBitmap() {
        return contentBitmap;
    }

    public void setContentBitmap(Bitmap contentBitmap) {
        this.contentBitmap = contentBitmap;
    }

    public Bitmap getAnnotBitmap() {
        return annotBitmap;
    }

    public void setAnnotBitmap(Bitmap annotBitmap) {
        this.annotBitmap = annotBitmap;
    }

    public RectF getPageRelativeBounds() {
        return pageRelativeBounds;
    }

    public void setPageRelativeBounds(RectF pageRelativeBounds) {
        this.pageRelativeBounds = pageRelativeBounds;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(boolean thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getCacheOrder() {
        return cacheOrder;
    }

    public void setCacheOrder(int cacheOrder) {
        this.cacheOrder = cacheOrder;
    }


    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof test and returns false.
        if (!(o instanceof PagePart)) {
            return false;
        }
        PagePart dp = (PagePart) o;
        // Equality uses only the page and the four bounds edges, compared as exact floats;
        // bitmaps, thumbnail, cacheOrder and scale are ignored, so a thumbnail and a full part of
        // the same region are equal. Both objects need non-null bounds or this throws
        // NullPointerException.
        return dp.getPage() == page && dp.getPageRelativeBounds().left == pageRelativeBounds.left
                && dp.getPageRelativeBounds().right == pageRelativeBounds.right
                && dp.getPageRelativeBounds().top == pageRelativeBounds.top
                && dp.getPageRelativeBounds().bottom == pageRelativeBounds.bottom;
    }

    /**
     * 浅拷贝：位图和边界对象与原对象共享
     */
    public PagePart copy() {
        // Setters on the copy replace only its own references, but drawing into a shared bitmap or
        // editing the shared RectF in place shows in both objects.
        return new PagePart(page, contentBitmap,
                annotBitmap, pageRelativeBounds, thumbnail, cacheOrder, scale);
    }
}
