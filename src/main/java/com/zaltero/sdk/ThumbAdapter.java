/*
 * Supplies a list view with rows of page thumbnails. getCount works out how many thumbnails fit on
 * a row, and the spacing between them, from the parent width, and returns the row count. getView
 * reuses or creates a ThumbView, cancels that row's outstanding draw tasks and fills it for the
 * requested row. Each thumbnail is an ImageView whose bitmap comes from a DrawPageTask queued on
 * DocManager and is set when the task's callback reports success. Clicking a thumbnail jumps the
 * view controller to that page.
 */
package com.zaltero.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Implementation of BaseAdapter to manage thumbnail display.
 */
class ThumbAdapter extends BaseAdapter {
    private Context mContext;
    private OFDViewCtrl mOfdView;
    private DocManager mDocManager;
    private int mParentWidth;
    private int mRowCount;
    private int mThumbCountOnRow;
    private int mMinGap;
    private int mTopGap;
    private int mLeftGap;
    private int mMaxHeight;
    private int mMaxWidth;
    private String mBackgroundColor = "#FFE1E1E1";

    /**
     * constructor
     *
     * @param context   context to render the thumb
     * @param viewCtrl  OFDViewCtrl
     * @param docMgr    DocManager, where you can dispatch decoding task to
     */
    protected ThumbAdapter(Context context, OFDViewCtrl viewCtrl, DocManager docMgr) {
        mContext = context;
        mOfdView = viewCtrl;
        mDocManager = docMgr;
        mParentWidth = mOfdView.getWidth();
        mThumbCountOnRow = 1;
        mRowCount = 0;
        mMinGap = 10;
        mTopGap = 10;
        mLeftGap = 10;
        // Thumbnail size scales with screen density, falling back to 240 when it reports 0. At
        // 240, x becomes 48, so thumbnails are 168 wide and 240 high.
        float x = mOfdView.getDensityDpi();
        if (x == 0) {
            x = 240;
        }

        x = x / 5.0f;
        mMaxWidth = (int) (x * 3.5f);
        mMaxHeight = (int) (x * 5.0f);
    }

    /**
     * Only the width is kept, and it takes effect the next time getCount runs.
     */
    protected void onSizeChanged(int w, int h) {
        mParentWidth = w;

    }

    /**
     * getView and ThumbView read mThumbCountOnRow and mLeftGap as last set here. Example: width
     * 1080, thumbnail width 168 and gap 10 give 1080 / 178 = 6 per row. 13 pages then need 2 full
     * rows plus 1 partial row, so 3 rows, and the side gap is (1080 - 1008) / 7 = 10.
     */
    @Override
    public int getCount() {
        int pageCount = mOfdView.getPageCount();

        int w = mParentWidth;

        int aw = mMaxWidth;
        mThumbCountOnRow = (w) / (mMinGap + aw);
        // Always keep at least one thumbnail per row, even before the parent is wide enough
        if (mThumbCountOnRow < 1) {
            mThumbCountOnRow = 1;
        }

        mRowCount =
                pageCount / mThumbCountOnRow +
                        ((pageCount % mThumbCountOnRow == 0) ? 0 : 1);

        // Spreads the leftover width evenly over the gaps before, between and after the
        // thumbnails.
        mLeftGap = (w - aw * mThumbCountOnRow) / (mThumbCountOnRow + 1);

        return mRowCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A recycled row view is cleared first, so draw tasks for its old row are cancelled before new
     * ones are queued.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbView view = (ThumbView) convertView;

        if (view == null) {
            view = new ThumbView(mContext);
            view.setMinimumWidth(parent.getWidth());
            view.setMinimumHeight(mMaxHeight + 2 * mTopGap);
        }

        view.blank(position);
        view.setRow(position);
        view.setBackgroundColor(Color.parseColor(mBackgroundColor));
        return view;
    }

    /**
     * One list row: holds the image views and pending draw tasks for the pages of mRowIndex.
     */
    class ThumbView extends ViewGroup {
        private int mRowIndex;
        private ArrayList<ImageView> mPages;
        private ArrayList<Task> mTasks;

        protected ThumbView(Context context) {
            super(context);
            mPages = new ArrayList<ImageView>();
            mTasks = new ArrayList<Task>();
        }

        /**
         * Cancels every draw task this row still tracks and drops its image views before the row
         * is rebound.
         */
        protected void blank(int rowIndex) {
            removeAllViews();
            mRowIndex = rowIndex;
            mPages.clear();

            for (Task task : mTasks) {
                mDocManager.cancelTask(task);
            }

            mTasks.clear();
        }

        protected void setRow(int row) {
            mRowIndex = row;
            // The row's first page is row times thumbnails per row; the loop stops early on the
            // last, partial row.
            int page = mThumbCountOnRow * mRowIndex;

            for (int i = 0; i < mThumbCountOnRow; ++i) {
                int p = page + i;

                if (p >= mOfdView.getPageCount()) {
                    break;
                }

                ImageView view = new ImageView(mContext);
                view.setBackgroundColor(Color.WHITE);
                mPages.add(view);
                addView(view);
                // The click handler recomputes the page from mRowIndex at click time, so it stays
                // correct after the view is rebound to another row.
                final int clickIndex = i;
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int pageIndex = mThumbCountOnRow * mRowIndex + clickIndex;
                        mOfdView.gotoPage(pageIndex, 0, 0);
                        if (mOfdView.getThumbnailView().mClickListener != null) {
                            mOfdView.getThumbnailView().mClickListener.onClick(pageIndex);
                        }
                    }
                });
                // Requests a bitmap of mMaxWidth by mMaxHeight for page p, following the current
                // night mode.
                DrawPageTask task = new DrawPageTask(
                        mDocManager,
                        mDocManager.getDocument(), p, 1,
                        0, 0,
                        new Rect(0, 0, mMaxWidth, mMaxHeight),
                        new Point(mMaxWidth, mMaxHeight),
                        Constants.DRAWPAGE_THUMBNAIL,
                        0,
                        mOfdView.getViewStatus().mNightMode,
                        new Task.CallBack() {
                            @Override
                            public void result(Task task) {
                                // Error code 10 triggers recoverForOOM; whatever the outcome, the
                                // task is then dropped from mTasks.
                                if (task.errorCode() == 10) {
                                    mOfdView.recoverForOOM();
                                }
                                mTasks.remove(task);
                                if (mRowIndex < 0) {
                                    return;
                                }

                                DrawPageTask dpTask = ((DrawPageTask) task);
                                if (!dpTask.exeSuccess() || task.isCanceled()) {
                                    return;
                                }

                                // Maps the page back to a slot in the current row. A result for
                                // another row's page falls outside 0 to size - 1 and is ignored;
                                // for example, page 2 arriving after the view was rebound to row 1
                                // with 6 per row gives -4.
                                int pos = dpTask.mPageIndex - mThumbCountOnRow * mRowIndex;
                                if (pos < 0 || pos >= mPages.size()) {
                                    return;
                                }

                                ImageView imageView = mPages.get(pos);
                                imageView.setImageBitmap(dpTask.mBmp);
                                invalidate();
                            }
                        });
                // Tracked in mTasks so blank can cancel it when the view is recycled.
                mDocManager.addTask(task);
                mTasks.add(task);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // With no size constraint, the row takes the view controller's width and the thumbnail
            // height plus top and bottom gaps.
            final int w;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
                w = mOfdView.getWidth();
            else
                w = MeasureSpec.getSize(widthMeasureSpec);

            final int h;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
                h = mMaxHeight + 2 * mTopGap;
            else
                h = MeasureSpec.getSize(heightMeasureSpec);

            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Thumbnail i starts at mLeftGap plus i steps of mLeftGap + mMaxWidth. With gap 10 and
            // width 168, slot 2 spans x 366 to 534 and y 10 to 250.
            for (int i = mPages.size() - 1; i >= 0; --i) {

                mPages.get(i).layout(
                        (mLeftGap + mMaxWidth) * i + mLeftGap,
                        mTopGap,
                        (mLeftGap + mMaxWidth) * i + mLeftGap + mMaxWidth,
                        mTopGap + mMaxHeight);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }
    }
}
