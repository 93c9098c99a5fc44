/*
 * Models one entry in a media picker, either an image or a video, holding its content path,
 * thumbnail path, size, date, duration and selection state. The selection state is a flag, a
 * position in the selection order and a selection time. setSelected, reset, updateChecked and
 * decIndex (when it deselects) report changes to one optional listener, while updateSelected
 * changes only the position. Equality and hashing depend on the content path alone. A thumbnail to
 * show is resolved in order: the stored thumbnail path, then for videos a VideoThumbnailLoader
 * lookup keyed by the async path, then the content path for images or the raw async path for
 * videos.
 */
package com.alibaba.laiwang.photokit.picker.media;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

import unnamed.ItemSelector;
import unnamed.VideoThumbnailLoader;

public class ImageItem implements ItemSelector.Selectable, Serializable {

    public final static int IMAGE = 0;
    public final static int VIDEO = 1;

    public interface ItemStateChangedListener {
        void onSelectedChanged(ImageItem item, boolean isSelected);
    }

    private int mType;
    private String mContentPath;
    private String mThumbnailPath;
    private long mDate;
    private boolean mSelected;
    /**
     * Position in the selection order; it is only reported while mSelected is true, and it starts
     * at 0 until updateSelected or reset sets it.
     */
    private int mSelectedIndex;
    private long mSelectedTime;
    private ItemStateChangedListener mItemStateChangedListener;
    private long mContentSize;
    private long mDuration;

    /**
     * Key handed to VideoThumbnailLoader when a video has no stored thumbnail path.
     */
    private String mAsyncLoadThumbnailPath;

    /**
     * Uses a duration of 0, which suits images.
     */
    public ImageItem(int type, String path, String thumbnailPath, long size, long date) {
        this(type, path, thumbnailPath, size, date, 0);
    }

    public ImageItem(int type, String contentPath, String thumbnailPath, long contentSize, long date, long duration) {
        mType = type;
        mContentPath = contentPath;
        mThumbnailPath = thumbnailPath;
        mContentSize = contentSize;
        mDate = date;
        mDuration = duration;
    }

    public void setOnItemStateChangedListener(ItemStateChangedListener listener) {
        mItemStateChangedListener = listener;
    }

    /**
     * Unselected items report -1, so a stale index left from an earlier selection never leaks out.
     */
    public int getSelectedIndex() {
        return mSelected ? mSelectedIndex : -1;
    }

    /**
     * Moves the item one place earlier in the selection order, e.g. index 2 becomes 1 with no
     * callback; from index 0 it drops to -1, clears the selected flag and notifies the listener.
     */
    public void decIndex() {
        if (!mSelected) {
            return;
        }
        if (--mSelectedIndex < 0) {
            mSelected = false;
            if (null != mItemStateChangedListener){
                mItemStateChangedListener.onSelectedChanged(this, mSelected);
            }
        }
    }

    public boolean isVideo() {
        return mType == VIDEO;
    }

    public boolean isImage() {
        return mType == IMAGE;
    }

    /**
     * Points the thumbnail at the content itself, so both paths resolve to the same file.
     */
    public void setImage(String contentPath) {
        mContentPath = contentPath;
        mThumbnailPath = contentPath;
    }

    public int getType() {
        return mType;
    }

    public String getContentPath() {
        return mContentPath;
    }

    /**
     * Videos without a stored thumbnail ask the loader using the async key; images without one get
     * null, which getShowThumbnailUrl then replaces with the content path.
     */
    public String getThumbnailPath() {
        if (!TextUtils.isEmpty(mThumbnailPath)) {
            return mThumbnailPath;
        }
        else {
            int type = getType();
            if (type == VIDEO) {
                return VideoThumbnailLoader.getInstance().getThumbnailPath(mAsyncLoadThumbnailPath);
            }
            return null;
        }
    }

    public void setThumbnailPath(String thumbnailPath) {
        mThumbnailPath = thumbnailPath;
    }

    public String getAsyncThumbnailPath() {
        return mAsyncLoadThumbnailPath;
    }

    public void setAsyncThumbnailPath(String asyncThumbnailPath) {
        this.mAsyncLoadThumbnailPath = asyncThumbnailPath;
    }

    /**
     * Lazily fills in a size of 0 from the file length; if the file does not exist the size stays
     * 0 and the file is checked again on the next call.
     */
    public long getContentSize() {
        if (mContentSize == 0) {
            File file = new File(mContentPath);
            if (file.exists()) {
                mContentSize = file.length();
            }
        }
        return mContentSize;
    }

    /**
     * Items match on content path only, so type, dates and selection are ignored; two null paths
     * count as equal through TextUtils.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ImageItem)){
            return false;
        }

        ImageItem item = (ImageItem)o;
        return TextUtils.equals(this.mContentPath, item.mContentPath);
    }

    @Override
    public int hashCode() {
        // Null and empty paths both hash to 0, consistent with equals treating them by path.
        return TextUtils.isEmpty(this.mContentPath)? 0 : this.mContentPath.hashCode();
    }

    /**
     * For videos this skips the loader lookup in getThumbnailPath and returns the async key
     * directly when no thumbnail is stored.
     */
    public String getShowThumbnailUrlForAdapter() {
        if (getType() == VIDEO) {
            return TextUtils.isEmpty(mThumbnailPath) ? getAsyncThumbnailPath() : mThumbnailPath;
        }

        return getShowThumbnailUrl();
    }

    public String getShowThumbnailUrl() {
        String showThumbUrl = getThumbnailPath();

        if (TextUtils.isEmpty(showThumbUrl) && getType() == IMAGE) {
            showThumbUrl = getContentPath();
        }

        if (TextUtils.isEmpty(showThumbUrl) && getType() == VIDEO) {
            showThumbUrl = getAsyncThumbnailPath();
        }

        return showThumbUrl;
    }

    /**
     * Leaves the index untouched and notifies even when the flag does not change.
     */
    public void setSelected(boolean select, long selectedTime) {
        this.mSelected = select;
        this.mSelectedTime = selectedTime;
        if (null != mItemStateChangedListener)
            mItemStateChangedListener.onSelectedChanged(this, this.mSelected);
    }

    /**
     * Ignored while unselected, so setSelected(true) must come before the index is assigned.
     */
    @Override
    public void updateSelected(int index) {
        if (!this.isSelected()) {
            return;
        }
        this.mSelectedIndex = index;
    }

    public void reset() {
        this.mSelected = false;
        this.mSelectedIndex = -1;
        this.mSelectedTime = 0;

        if (null != mItemStateChangedListener){
            mItemStateChangedListener.onSelectedChanged(this, mSelected);
        }
    }

    /**
     * Like setSelected, but keeps the previous selection time and index.
     */
    public void updateChecked(boolean selected) {
        this.mSelected = selected;
        if (null != mItemStateChangedListener){
            mItemStateChangedListener.onSelectedChanged(this, mSelected);
        }
    }

    public void setContentPath(String path) {
        this.mContentPath = path;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public long getSelectedTime() {
        return mSelectedTime;
    }

    public long getDate() {
        return mDate;
    }

    public long getDuration() {
        return mDuration;
    }
}
