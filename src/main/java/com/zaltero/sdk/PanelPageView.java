/*
 * Renders one document page as a grid of 512-unit square bitmap patches, drawn at the current
 * patch-view size. A single whole-page back image and a set of backup patches from the previous
 * patch-view size serve as fallbacks while patches are missing. _layout works out which grid cells
 * cover the visible area, swaps the live maps with the reuse maps, and lets addPatchTasks keep,
 * reuse or queue a DrawPageTask for each cell; whatever is left in the reuse maps is then recycled
 * or canceled. Each task's callback files its bitmap into mPatchs or mBakPatchs by the view width
 * it was rendered for, and drawPage_New draws each cell from whatever source exists. When a zoom
 * settles, the current patches become backups until the new layout's callback drops them.
 */
package com.zaltero.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class PanelPageView extends AbstractPageView {
    /**
     * Whole-page bitmap rendered at the size from getBackImageSize and stretched over any cell
     * that has no patch; it is handed back through recycleBackBitmap whenever it is replaced or
     * dropped.
     */
    private Bitmap mBackImage;
    /**
     * Patch-view size the backup patches were rendered at; drawBakPatches uses the ratio of its
     * width to the current patch-view width to map cells between the two grids.
     */
    private Point mBakPatchViewSize;
    /**
     * Patches kept from an earlier patch-view size so a rescaled page still shows content until
     * fresh patches arrive; keys are cell rects in that older grid.
     */
    private PV_HashMap<PV_Rect, PV_Bitmap> mBakPatchs;

    protected PanelPageView(OFDViewCtrl viewCtrl, DocManager docManager) {
        super(viewCtrl, docManager);
        mTypeset = 1;
        mBakPatchViewSize = new Point();
        mBakPatchs = new PV_HashMap<PV_Rect, PV_Bitmap>(8);
    }

    @Override
    protected void releaseResources() {
        // The base class is released first, then every bitmap and task held here.
        super.releaseResources();

        if (mBackImage != null) {
            mDocManager.recycleBackBitmap(mBackImage);
            mBackImage = null;
        }
        if (mBackImageTask != null) {
            mDocManager.cancelTask(mBackImageTask);
            mBackImageTask = null;
        }
        // Pending tasks are canceled before the images are dropped; the patch callback recycles
        // the bitmap of any canceled task it is called with.
        removeAllPatchTasks();
        removeAllPatchImages();
        removeAllBakPatchImages();
    }

    /**
     * Each backup bitmap goes back to the doc manager before the map is emptied, so clearing never
     * just drops a bitmap.
     */
    protected void removeAllBakPatchImages() {
        for (PV_Bitmap pv_bitmap : mBakPatchs.values()) {
            mDocManager.recyclePatchBitmap(pv_bitmap.mBitmap);
        }
        mBakPatchs.clear();
    }

    @Override
    protected boolean needDrawBackground() {
        // A background is needed only for a blank page, or when no back image, no live patch and
        // no backup patch exists to draw.
        return mIsBlank || ((mBackImage == null) && (mPatchs.size() == 0) && (mBakPatchs.size() == 0));
    }

    @Override
    protected void onParentSizeChanged() {
        if (mIsBlank) return;

        float oldMatchScale = mMatchScale;
        mMatchScale = calculateMatchScale();
        mMatchSize = calculateMatchSize();
        // A display scale of exactly 1 is left alone so a fitted page stays fitted. Otherwise the
        // scale is adjusted so the on-screen size holds, then clamped to 1..8; e.g. 2 × old match
        // 0.5 / new match 1.0 gives 1.
        if (mDispScale != 1.0f) {
            mDispScale = Math.min(8.0f, Math.max(1.0f, mDispScale *
                    oldMatchScale / mMatchScale));
        }
    }

    @Override
    protected void onDaynightModeChanged() {
        if (mIsBlank) return;

        // Rendered colours depend on night mode, so the back image, all patches, backups and
        // pending tasks are discarded and everything is rendered again.
        if (mBackImage != null) {
            mDocManager.recycleBackBitmap(mBackImage);
            mBackImage = null;
        }
        if (mBackImageTask != null) {
            mDocManager.cancelTask(mBackImageTask);
            mBackImageTask = null;
        }

        removeAllPatchTasks();
        removeAllPatchImages();
        removeAllBakPatchImages();

        updateBackImage(true);
        // Passing true for the fourth argument makes addPatchTasks hold a single invalidate for
        // the whole visible cell range until every patch task has finished.
        _layout(mRect.left, mRect.top, mRect.right, mRect.bottom, true, false, null);
    }

    @Override
    protected float calculateMatchScale() {
        // In any layout mode other than 1 the page fits the viewer width. In mode 1 it fits inside
        // both dimensions; e.g. a 1080x1920 viewer and a 540x1200 page give min(2, 1.6) = 1.6.
        if (mDocViewer.getViewStatus().mPageLayoutMode != 1) {
            return mDocViewer.getWidth() / mPageSize.x;
        } else {
            return Math.min(mDocViewer.getWidth() / mPageSize.x, mDocViewer.getHeight() / mPageSize.y);
        }
    }

    @Override
    protected Point calculateMatchSize() {
        // The casts truncate, so each side of the match size can be up to one pixel short of page
        // size × match scale.
        return new Point((int) (mPageSize.x * mMatchScale), (int) (mPageSize.y * mMatchScale));
    }

    @Override
    protected void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two arguments are used directly as pixel width and height. A measure with an
        // unchanged size is skipped once the first measure has happened.
        if (mIsMeasured && mRect.width() == widthMeasureSpec && mRect.height() == heightMeasureSpec) {
            return;
        }

        mRect.right = mRect.left + widthMeasureSpec;
        mRect.bottom = mRect.top + heightMeasureSpec;

        // The display scale follows the measured width; e.g. a width of 2160 over a match width of
        // 1080 gives 2.
        mDispScale = (float) mRect.width() / mMatchSize.x;

        // Only the first measure fixes the patch-view size. Later size changes keep the old grid
        // until onSettleForScale moves to the new one.
        if (!mIsMeasured) {
            mIsMeasured = true;
            mPatchViewSize.set(mRect.width(), mRect.height());
        }
    }

    @Override
    protected void onSettleForScroll() {
        if (mIsBlank) return;

        _layout(mRect.left, mRect.top, mRect.right, mRect.bottom, false, false, null);
    }

    @Override
    protected void onSettleForScale() {
        if (mIsBlank) return;

        // A size that differs from the patch-view size means a zoom has ended. Whichever of the
        // live and backup sets holds more patches survives as the backup set, and the other is
        // recycled.
        if (mPatchViewSize.x != mRect.width() || mPatchViewSize.y != mRect.height()) {
            if (mPatchs.size() >= mBakPatchs.size()) {
                removeAllBakPatchImages();
                mBakPatchViewSize.set(mPatchViewSize.x, mPatchViewSize.y);
                mBakPatchs.putAll(mPatchs);
            } else {
                removeAllPatchImages();
            }

            removeAllPatchTasks();

            mPatchViewSize.set(mRect.width(), mRect.height());
            // The map is cleared without recycling because, in the first branch, its bitmaps now
            // belong to mBakPatchs.
            mPatchs.clear();
        }

        // Backups are dropped once the new layout reports back. _layout also reports early on a
        // blank page or an empty draw area, so the backups go in those cases too.
        _layout(mRect.left, mRect.top, mRect.right, mRect.bottom, false, false, new Event.Callback() {
            @Override
            public void result(Event event, boolean success) {
                removeAllBakPatchImages();
            }
        });
    }

    @Override
    public void invalidateForModify(Rect dirtyRect, final Event.Callback result) {
        // The touched cells are only marked dirty. Their old bitmaps stay drawable until
        // replacements land, while the back image is re-rendered unconditionally.
        removeDirtyPatchAndTasks(dirtyRect);
        updateBackImage(true);
        _layout(mRect.left, mRect.top, mRect.right, mRect.bottom, true, true, new Event.Callback() {
            @Override
            public void result(Event event, boolean success) {
                if (null != result) {
                    result.result(event, success);
                }
            }
        });
    }

    @Override
    protected void _layout(int l, int t, int r, int b, boolean deleteAll, boolean fromUserAction, final Event.Callback callback) {
        // The rect is stored even on the early-return paths below.
        mRect.set(l, t, r, b);

        // While auto-scrolling (when the constant enables this check) no tasks are queued; the
        // caller still gets a failure result so it is never left waiting.
        if (mIsBlank || (Constants.ST_FOR_AUTOSCROLL && mDocViewer.isAutoScrolling())) {
            if (callback != null) {
                callback.result(null, false);
            }
            return;
        }

        getDrawArea(stv_drawarea);
        // With nothing visible, every patch and pending task is dropped.
        if (stv_drawarea.width() == 0 || stv_drawarea.height() == 0) {
            removeAllPatchTasks();
            removeAllPatchImages();
            if (callback != null) {
                callback.result(null, false);
            }
            return;
        }

        // View pixels are converted to patch-view units, then to cell indices. E.g. patch width
        // 1080, rect width 2160 (2x zoom) and draw-area right 1500 give 1500 × 0.5 / 512 = 1.46,
        // so cell 1.
        float scale = (float) mPatchViewSize.x / mRect.width();
        int left = (int) (stv_drawarea.left * scale / 512.0f);
        int right = (int) (stv_drawarea.right * scale / 512.0f);
        int top = (int) (stv_drawarea.top * scale / 512.0f);
        int bottom = (int) (stv_drawarea.bottom * scale / 512.0f);

        // The previous live maps become the reuse maps, and addPatchTasks moves back whatever
        // still covers a visible cell. What remains afterwards lies outside the visible cells and
        // is recycled or canceled below.
        PV_HashMap<PV_Rect, PV_Bitmap> swapPatchs;
        swapPatchs = mPatchs;
        mPatchs = mReusePatchs;
        mReusePatchs = swapPatchs;

        PV_HashMap<PV_Rect, DrawPageTask> swapPatchTasks;
        swapPatchTasks = mPatchTasks;
        mPatchTasks = mReusePatchTasks;
        mReusePatchTasks = swapPatchTasks;

        addPatchTasks(top, bottom, left, right, deleteAll, fromUserAction, callback);

        for (PV_Bitmap pv : mReusePatchs.values()) {
            mDocManager.recyclePatchBitmap(pv.mBitmap);
        }
        mReusePatchs.clear();

        for (Task task : mReusePatchTasks.values()) {
            mDocManager.cancelTask(task);
        }
        mReusePatchTasks.clear();
    }

    private void addPatchTasks(int top, int bottom, int left, int right, final boolean forScale,
                               boolean fromUserAction, final Event.Callback result) {
        final DrawCallback onInvalidate;
        // In this mode one shared callback invalidates the whole cell range, clipped to the
        // patch-view size, after the last task holding it finishes.
        if (forScale) {
            final Rect invalidateRect = new Rect(
                    left * 512,
                    top * 512,
                    Math.min((right + 1) * 512, mPatchViewSize.x),
                    Math.min((bottom + 1) * 512, mPatchViewSize.y));

            onInvalidate = new DrawCallback() {
                @Override
                public void result(Task task) {
                    DrawPageTask renderTask = (DrawPageTask) task;
                    // A null task means the callback was fired directly because no task was
                    // attached; results for another page are ignored.
                    if (!mDocViewer.isAutoScrolling() && (renderTask == null || renderTask.mPageIndex == mPageIndex))
                        invalidate(invalidateRect);
                }
            };
        } else {
            onInvalidate = null;
        }

        final DrawCallback onSuccess;
        if (result != null) {
            onSuccess = new DrawCallback() {
                @Override
                public void result(Task task) {
                    result.result(null, true);
                }
            };
        } else {
            onSuccess = null;
        }

        PV_Rect tempRect;
        // Patches are requested bottom row first, left to right within a row
        for (int i = bottom; i >= top; --i) {
            for (int j = left; j <= right; ++j) {
                Rect patchRect = new Rect(j * 512, i * 512,
                        Math.min((j + 1) * 512, mPatchViewSize.x),
                        Math.min((i + 1) * 512, mPatchViewSize.y));
                // A cell that starts exactly on the page edge is empty; e.g. patch width 1024 and
                // draw right 1024 give cell 2 spanning 1024..1024.
                if (patchRect.width() == 0 || patchRect.height() == 0) {
                    continue;
                }

                // The scratch rect serves only as a lookup key. A fresh PV_Rect is made for every
                // stored key because the scratch is overwritten on each pass.
                stv_dvrect.set(patchRect);
                PV_Bitmap pvBitmap = mReusePatchs.get(stv_dvrect);
                if (pvBitmap != null) {
                    tempRect = new PV_Rect(patchRect);
                    mPatchs.put(tempRect, pvBitmap);
                    mReusePatchs.remove(stv_dvrect);

                    // A clean bitmap needs no work. A dirty one stays displayed while the cell
                    // falls through to be rendered again.
                    if (!pvBitmap.mIsDirty) {
                        continue;
                    }
                }

                DrawPageTask reuseTask = mReusePatchTasks.get(stv_dvrect);
                // A clean pending task is carried over rather than re-queued. Each callback is
                // retained once per task it is attached to, so its count tracks the tasks still
                // outstanding.
                if (reuseTask != null && !reuseTask.isDirty()) {
                    tempRect = new PV_Rect(patchRect);
                    mPatchTasks.put(tempRect, reuseTask);
                    mReusePatchTasks.remove(stv_dvrect);

                    if (onInvalidate != null) {
                        reuseTask.attachCallback(onInvalidate);
                        onInvalidate.retain();
                    }
                    if (onSuccess != null) {
                        reuseTask.attachCallback(onSuccess);
                        onSuccess.retain();
                    }
                    continue;
                }

                // The patch-view size is copied into the task, so the callback can tell from
                // mViewSize which grid the result belongs to even if mPatchViewSize changes
                // meanwhile.
                DrawPageTask patchTask = new DrawPageTask(
                        mDocManager,
                        mDocManager.getDocument(),
                        mPageIndex,
                        mDocViewer.getViewStatus().mPageLayoutMode,
                        0,
                        0,
                        patchRect,
                        new Point(mPatchViewSize),
                        Constants.DRAWPAGE_PATCH,
                        mDocViewer.getViewStatus().mRotation,
                        mDocViewer.getViewStatus().mNightMode,
                        new Task.CallBack() {
                            @Override
                            public void result(Task task) {
                                DrawPageTask pTask = (DrawPageTask) task;

                                // Error code 10 hands control to recoverForOOM, and nothing else
                                // in this callback runs.
                                if (pTask.errorCode() == 10) {
                                    mDocViewer.recoverForOOM();
                                    return;
                                }

                                // Each shared callback is released once per finished task and
                                // fires only when its count reaches zero. E.g. attached to three
                                // tasks it runs on the third completion.
                                if (pTask.mAttachedCallbacks != null) {
                                    for (Task.CallBack temp : pTask.mAttachedCallbacks) {
                                        Task.CallBack callBack = temp;
                                        DrawCallback callBackcallback = (DrawCallback) callBack;
                                        callBackcallback.release();

                                        if (callBackcallback.getRefCount() == 0) {
                                            callBack.result(pTask);
                                        }
                                    }
                                }

                                // A result for a page this view no longer shows is discarded.
                                if (mPageIndex != pTask.mPageIndex)
                                {
                                    if (pTask.mBmp != null) {
                                        mDocManager.recyclePatchBitmap(pTask.mBmp);
                                    }
                                    return;
                                }

                                stv_dvrect.set(pTask.mBmpArea);
                                // The pending entry is removed only if it is still this very task
                                // at this size, so a newer task queued for the same cell is not
                                // lost.
                                if (pTask.mViewSize.x == mPatchViewSize.x &&
                                        mPatchTasks.get(stv_dvrect) == pTask) {
                                    mPatchTasks.remove(stv_dvrect);
                                }

                                if (!pTask.exeSuccess() || pTask.isCanceled()) {
                                    if (pTask.mBmp != null) {
                                        mDocManager.recyclePatchBitmap(pTask.mBmp);
                                    }
                                    return;
                                }

                                // A result for the current grid replaces the cell's old, possibly
                                // dirty, bitmap. Per-patch invalidation is skipped in scale mode,
                                // where the shared callback invalidates once.
                                if (pTask.mViewSize.x == mPatchViewSize.x) {
                                    PV_Rect tempRect = new PV_Rect(pTask.mBmpArea);
                                    PV_Bitmap pvBitmap = mPatchs.get(tempRect);
                                    if (pvBitmap != null) {
                                        mDocManager.recyclePatchBitmap(pvBitmap.mBitmap);
                                        mPatchs.remove(tempRect);
                                    }

                                    mPatchs.put(tempRect, new PV_Bitmap(pTask.mBmp));

                                    if (!forScale && !mDocViewer.isAutoScrolling()) {
                                        invalidate(pTask.mBmpArea);
                                    }
                                } else if (pTask.mViewSize.x == mBakPatchViewSize.x) {
                                    PV_Rect tempRect = new PV_Rect(pTask.mBmpArea);
                                    mBakPatchs.put(tempRect, new PV_Bitmap(pTask.mBmp));

                                    if (!forScale && !mDocViewer.isAutoScrolling()) {
                                        invalidate(pTask.mBmpArea);
                                    }
                                } else {
                                    if (pTask.mBmp != null) {
                                        mDocManager.recyclePatchBitmap(pTask.mBmp);
                                    }
                                }
                            }
                        }
                );

                // The dirty task found for this cell is given the new task through
                // deliverCallbacks. The dirty task itself stays in the reuse map and is canceled
                // at the end of _layout.
                if (reuseTask != null) {
                    reuseTask.deliverCallbacks(patchTask);
                }

                if (onInvalidate != null) {
                    patchTask.attachCallback(onInvalidate);
                    onInvalidate.retain();
                }
                if (onSuccess != null) {
                    patchTask.attachCallback(onSuccess);
                    onSuccess.retain();
                }
                if (fromUserAction) {
                    // Renders triggered by a user action get priority 6; all other patch tasks
                    // keep the default.
                    patchTask.setPriority(6);
                }
                mDocManager.addTask(patchTask);

                PV_Rect patchRectTemp = new PV_Rect(patchRect);
                mPatchTasks.put(patchRectTemp, patchTask);
            }
        }

        // If no task took a reference, for example because every cell already had a clean bitmap,
        // the callbacks fire at once so the invalidate and the caller's result still happen.
        if (onInvalidate != null && onInvalidate.getRefCount() == 0) {
            onInvalidate.result(null);
        }
        if (onSuccess != null && onSuccess.getRefCount() == 0) {
            onSuccess.result(null);
        }
    }

    private void removeDirtyPatchAndTasks(Rect dirtyrect) {

        // The dirty rect is mapped to cells with the same scale and 512 division as in _layout,
        // but here the rows run top to bottom.
        float scale = (float) mPatchViewSize.x / mRect.width();

        PV_Bitmap pvBitmap;
        DrawPageTask pvTask;

        int left = (int) (dirtyrect.left * scale / 512.0f);
        int right = (int) (dirtyrect.right * scale / 512.0f);
        int top = (int) (dirtyrect.top * scale / 512.0f);
        int bottom = (int) (dirtyrect.bottom * scale / 512.0f);

        mBakPatchViewSize.set(mPatchViewSize.x, mPatchViewSize.y);

        for (int i = top; i <= bottom; i++) {
            for (int j = left; j <= right; j++) {
                Rect patchRect = new Rect(j * 512, i * 512,
                        Math.min((j + 1) * 512, mPatchViewSize.x),
                        Math.min((i + 1) * 512, mPatchViewSize.y));
                if (patchRect.width() == 0 || patchRect.height() == 0) {
                    continue;
                }

                stv_dvrect.set(patchRect);


                // Entries are flagged rather than removed, so the old content keeps drawing until
                // the next layout replaces it.
                if ((pvBitmap = mPatchs.get(stv_dvrect)) != null) {
                    pvBitmap.mIsDirty = true;
                }

                if ((pvTask = mPatchTasks.get(stv_dvrect)) != null) {
                    pvTask.setDirty(true);
                }
            }
        }
    }

    @Override
    protected void drawPage(Canvas canvas) {
        drawPage_New(canvas);
    }

    /**
     * Creates the file and writes the bitmap as JPEG at quality 100. A failure to open the stream
     * is logged and rethrown, while a failure in flush or close is only logged.
     */
    public void saveBitmap(Bitmap bitmap, String filePath) throws IOException {
        File file = new File(filePath);
        file.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void drawPage_New(Canvas canvas) {
        // The draw area is the viewer bounds intersected with the page rect. It is then shifted
        // into page-local coordinates and clipped to the canvas clip bounds, and nothing is drawn
        // if either intersection is empty.
        stv_drawarea.set(0, 0, mDocViewer.getWidth(), mDocViewer.getHeight());
        if (!stv_drawarea.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom))
            return;

        stv_drawarea.offset(-mRect.left, -mRect.top);

        canvas.getClipBounds(stv_cliprect);
        if (!stv_drawarea.intersect(stv_cliprect.left, stv_cliprect.top, stv_cliprect.right, stv_cliprect.bottom))
            return;

        // The area is scaled into patch-view units to find the cell range; destinations are scaled
        // back by 1/scale.
        float scale = (float) mPatchViewSize.x / mRect.width();
        scaleRect(stv_drawarea, scale);
        int left = (int) (stv_drawarea.left / 512.0f);
        int right = (int) (stv_drawarea.right / 512.0f);
        int top = (int) (stv_drawarea.top / 512.0f);
        int bottom = (int) (stv_drawarea.bottom / 512.0f);

        PV_Bitmap pvBitmap;
        for (int i = top; i <= bottom; i++) {
            for (int j = left; j <= right; j++) {
                stv_dvrect.set(j * 512, i * 512,
                        Math.min((j + 1) * 512, mPatchViewSize.x),
                        Math.min((i + 1) * 512, mPatchViewSize.y));

                if ((stv_dvrect.width() == 0 || stv_dvrect.height() == 0)) {
                    continue;
                }

                stv_srcarea.set(stv_dvrect.mRect);
                stv_dstarea.set(stv_dvrect.mRect);

                // For a live patch, the source is the visible part of the cell shifted into bitmap
                // coordinates. E.g. with scale 0.5, cell 512..1024 and draw area 600..900, the
                // source is 88..388 and the destination 1200..1800.
                if ((pvBitmap = mPatchs.get(stv_dvrect)) != null) {
                    stv_srcarea.intersect(stv_drawarea);
                    stv_srcarea.offset(-stv_dstarea.left, -stv_dstarea.top);
                    stv_dstarea.intersect(stv_drawarea);
                    scaleRect(stv_dstarea, 1.0f / scale);
                    stv_srcarea.round(stv_srcrect);
                    stv_dstarea.round(stv_dstrect);

                    canvas.drawBitmap(pvBitmap.mBitmap, stv_srcrect, stv_dstrect, mPaint);
                } else {
                    // drawBakPatches returns true whenever any backup exists, so the back image
                    // and the fill below are used only when the backup map is empty.
                    if (drawBakPatches(canvas, mPatchViewSize, stv_dstarea, scale)) {
                        continue;
                    }

                    if (mBackImage != null) {
                        stv_dstarea.intersect(stv_drawarea);
                        // The back image is mapped by its size ratio to the patch-view grid; e.g.
                        // a 270-wide image over width 1080 gives 0.25, so cell 512..1024 reads
                        // source 128..256.
                        float scaleX = (float) mBackImage.getWidth() / mPatchViewSize.x;
                        float scaleY = (float) mBackImage.getHeight() / mPatchViewSize.y;
                        stv_srcarea.set(stv_dstarea.left * scaleX, stv_dstarea.top * scaleY,
                                stv_dstarea.right * scaleX, stv_dstarea.bottom * scaleY);
                        scaleRect(stv_dstarea, 1.0f / scale);
                        stv_srcarea.round(stv_srcrect);
                        stv_dstarea.round(stv_dstrect);
                        canvas.drawBitmap(mBackImage, stv_srcrect, stv_dstrect, mPaint);
                    } else {
                        mPaint.setColor(Constants.BACK_COLOR);
                        stv_dstarea.intersect(stv_drawarea);
                        scaleRect(stv_dstarea, 1.0f / scale);
                        stv_dstarea.round(stv_dstrect);
                        canvas.drawRect(stv_dstrect, mPaint);
                    }
                }

            }
        }

        // Extension and control overlays are drawn after all page content, so they sit on top of
        // it.
        if (mDocViewer.getUIExtensionsManager() != null) {
            mDocViewer.getUIExtensionsManager().onDraw(getPageIndex(), canvas);
        }
        mDocViewer.onDrawForControls(this.getPageIndex(), canvas);
    }

    private boolean drawBakPatches(Canvas canvas, Point viewSize, RectF drawArea, float scale) {
        if (mBakPatchs.size() == 0) {
            return false;
        }

        // The factor maps current-grid units into the backup grid. E.g. backups at 1080 and
        // current 2160 give 0.5, so cell 512..1024 becomes 256..512, which is backup cell 0.
        float bakscale = (float)mBakPatchViewSize.x / viewSize.x;

        stv_bak_drawarea.set(drawArea);
        scaleRect(stv_bak_drawarea, bakscale);

        PV_Bitmap pvBitmap;
        int left = (int) (stv_bak_drawarea.left / 512.0f);
        int right = (int) (stv_bak_drawarea.right / 512.0f);
        int top = (int) (stv_bak_drawarea.top / 512.0f);
        int bottom = (int) (stv_bak_drawarea.bottom / 512.0f);
        for (int i = top; i <= bottom; i++) {
            for (int j = left; j <= right; j++) {
                stv_dvrect.set(j * 512, i * 512,
                        Math.min((j + 1) * 512, mBakPatchViewSize.x),
                        Math.min((i + 1) * 512, mBakPatchViewSize.y));

                if ((stv_dvrect.width() == 0 || stv_dvrect.height() == 0)) {
                    continue;
                }

                stv_bak_srcarea.set(stv_dvrect.mRect);
                stv_bak_dstarea.set(stv_dvrect.mRect);

                if ((pvBitmap = mBakPatchs.get(stv_dvrect)) != null) {
                    stv_bak_srcarea.intersect(stv_bak_drawarea);
                    stv_bak_srcarea.offset(-stv_bak_dstarea.left, -stv_bak_dstarea.top);
                    stv_bak_dstarea.intersect(stv_bak_drawarea);
                    // Scaling by 1/(bakscale × scale) goes straight from backup units to view
                    // pixels; with scale 1 in the example above, 256..512 maps back to 512..1024.
                    scaleRect(stv_bak_dstarea, 1.0f / (bakscale*scale));
                    stv_bak_srcarea.round(stv_srcrect);
                    stv_bak_dstarea.round(stv_dstrect);

                    canvas.drawBitmap(pvBitmap.mBitmap, stv_srcrect, stv_dstrect, mPaint);
                } else {
                    if (mBackImage != null) {
                        stv_bak_dstarea.intersect(stv_bak_drawarea);
                        float scaleX = (float) mBackImage.getWidth() / mBakPatchViewSize.x;
                        float scaleY = (float) mBackImage.getHeight() / mBakPatchViewSize.y;
                        stv_bak_srcarea.set(stv_bak_dstarea.left * scaleX, stv_bak_dstarea.top * scaleY,
                                stv_bak_dstarea.right * scaleX, stv_bak_dstarea.bottom * scaleY);
                        scaleRect(stv_bak_dstarea, 1.0f / (bakscale*scale));
                        stv_bak_srcarea.round(stv_srcrect);
                        stv_bak_dstarea.round(stv_dstrect);
                        canvas.drawBitmap(mBackImage, stv_srcrect, stv_dstrect, mPaint);
                    } else {
                        // A backup cell with neither a patch nor a back image is filled white.
                        mPaint.setColor(Color.WHITE);
                        stv_bak_dstarea.intersect(stv_bak_drawarea);
                        scaleRect(stv_bak_dstarea, 1.0f / (bakscale*scale));
                        stv_bak_dstarea.round(stv_dstrect);
                        canvas.drawRect(stv_dstrect, mPaint);
                    }
                }

            }
        }

        // The result is true as soon as any backup exists, even if none of its cells covered this
        // area.
        return true;
    }

    /**
     * Scales all four edges in place about the origin, not about the rect's centre.
     */
    private void scaleRect(RectF rectF, float scalePara) {
        rectF.left *= scalePara;
        rectF.top *= scalePara;
        rectF.right *= scalePara;
        rectF.bottom *= scalePara;
    }

    @Override
    protected void setPage(int pageIndex, PointF pdfPageSize, PointF pageSize) {
        mIsBlank = false;

        mPdfPageSize.set(pdfPageSize);
        mPageSize.set(pageSize);

        mMatchScale = calculateMatchScale();
        mMatchSize = calculateMatchSize();
        mDispScale = 1.0f;

        boolean pageInvalidate = true;
        // Reloading the same index skips requestLayout; the display scale is reset to 1 either
        // way.
        if (mPageIndex == pageIndex) {
            pageInvalidate = false;
        } else {
            mPageIndex = pageIndex;
        }

        // Without force, a back image is requested only when none exists and none is pending.
        updateBackImage(false);
        mDocViewer.onPageLoaded(mPageIndex);

        if (pageInvalidate) {
            mDocViewer.requestLayout(this);
        }
    }

    /**
     * Pending back-image render. While it is non-null, a non-forced request starts no new task.
     */
    private Task mBackImageTask;

    private void updateBackImage(final boolean force) {
        // A forced call queues a new task even when an image or task already exists, and the field
        // then points at the newest task.
        if ((mBackImage == null && mBackImageTask == null) || force) {
            Point backImageSize = mDocManager.getBackImageSize(mPageIndex);
            DrawPageTask drawBackTask = new DrawPageTask(
                    mDocManager,
                    mDocManager.getDocument(),
                    mPageIndex,
                    mDocViewer.getViewStatus().mPageLayoutMode,
                    0,
                    0,
                    new Rect(0, 0, backImageSize.x, backImageSize.y),
                    backImageSize,
                    Constants.DRAWPAGE_BACKIMAGE,
                    mDocViewer.getViewStatus().mRotation,
                    mDocViewer.getViewStatus().mNightMode,
                    new Task.CallBack() {
                        @Override
                        public void result(Task task) {
                            DrawPageTask dTask = (DrawPageTask) task;
                            if (dTask.errorCode() == 10) {
                                mDocViewer.recoverForOOM();
                                return;
                            }

                            if (mPageIndex == dTask.mPageIndex) {
                                // The field is cleared only when this is the newest task, so an
                                // older result cannot hide a newer pending one.
                                if (mBackImageTask == task) mBackImageTask = null;

                                if (!dTask.exeSuccess() || dTask.isCanceled()) {
                                    if (dTask.mBmp != null) {
                                        mDocManager.recycleBackBitmap(dTask.mBmp);
                                    }
                                    return;
                                }

                                if (mBackImage != null) {
                                    mDocManager.recycleBackBitmap(mBackImage);
                                }
                                mBackImage = dTask.mBmp;

                                // On a non-forced render the patches are laid out once the back
                                // image is ready. Forced callers already run _layout themselves.
                                if (!force && !mDocViewer.isAutoScrolling()) {
                                    onSettleForScroll();
                                    invalidate(null);
                                }
                            } else {
                                // A back image rendered for another page is recycled.
                                if (dTask.mBmp != null)
                                    mDocManager.recycleBackBitmap(dTask.mBmp);
                            }
                        }
                    }
            );

            drawBackTask.setPriority(4);

            mDocManager.addTask(drawBackTask);
            mBackImageTask = drawBackTask;
        }
    }
}
