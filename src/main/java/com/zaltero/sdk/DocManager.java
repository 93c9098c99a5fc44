/*
 * Manages per-document support for the view control. It queues open, close, save and page-size
 * tasks on a TaskServer and caches each loaded page's sizes and matrix in mPageSizes. It also
 * pools back-image and 512x512 patch bitmaps for drawing tasks. Page sizes arrive either through a
 * background chain started by loadAllPageSizes, one page per task, or on demand from getPageSize,
 * and both callbacks write into the same mPageSizes. The coordinate conversions depend on those
 * cached sizes plus each page's display matrix. closeDocument calls disableAddTask after queuing
 * its task, and each openDocument calls enableAddTask before queuing.
 */
package com.zaltero.sdk;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.sdk.pdf.PDFPage;
import com.zaltero.sdk.pdf.annots.Annot;

import java.util.ArrayList;

class DocManager {
    /**
     * Generation counter for the background page-size chain. loadAllPageSizes bumps it and each
     * chain callback compares its captured id, so only the newest chain keeps going.
     */
    protected long mLoadPageTaskId = 0;
    private OFDViewCtrl mOfdView = null;
    private Point mScreenSize = null;
    /**
     * Holds up to BKIMG_CACHE_COUNT reusable back-image bitmaps. Entries are always taken from the
     * front.
     */
    private ArrayList<Bitmap> mBackBitmapList = new ArrayList<Bitmap>(8);
    private ArrayList<Bitmap> mPatchBitmapList = new ArrayList<Bitmap>(8);

    /**
     * Static caps for the two pools. Each constructor recomputes PATCH_CACHE_COUNT from the screen
     * size, so the latest instance sets it for all instances.
     */
    private static int BKIMG_CACHE_COUNT = 2;
    private static int PATCH_CACHE_COUNT = 4;

    private TaskServer mTaskServer;

    /**
     * Cached result of a PageSizeTask for one page. The constructions in this class pass true for
     * mShowImage and null for mTextLines. The fourth constructor argument fills mDispPageSize
     * despite its parameter name.
     */
    static class PageProp {
        int mPageLayout;
        boolean mShowImage;
        PointF mOfdPageSize; // size of source page(ofd document)
        PointF mDispPageSize;// size of displayed page(ofd document)
        Matrix mPageMatrix;
        ArrayList<String> mTextLines;

        protected PageProp(int layout, boolean showImage, PointF ofdPageSize, PointF pdfPageSize, Matrix pageMatrix,
                           ArrayList<String> textLines) {
            mPageLayout = layout;
            mShowImage = showImage;
            mOfdPageSize = ofdPageSize;
            mDispPageSize = pdfPageSize;
            mPageMatrix = pageMatrix;
            mTextLines = textLines;
        }
    }

    /**
     * Maps a page index to its PageProp. Page-size task callbacks fill it, and it is cleared when
     * a close completes.
     */
    protected SparseArray<PageProp> mPageSizes;

    protected DocManager(OFDViewCtrl ofdView) {
        mOfdView = ofdView;
        mTaskServer = new TaskServer(mOfdView);
        mPageSizes = new SparseArray<PageProp>();

        int width = mOfdView.getRawScreenWidth();
        int height = mOfdView.getRawScreenHeight();

        // number of 512x512 patches needed to cover the screen
        int countW = (width + 512 - 1) / 512;
        int countH = (height + 512 - 1) / 512;
        // For example, a 1080x1920 raw screen gives (1080+511)/512 = 3 columns by (1920+511)/512 =
        // 4 rows, so 12 patches are pooled.
        PATCH_CACHE_COUNT = countW * countH;
    }

    /**
     * Scales the page size, or the default size when none is known, by the largest factor that
     * fits it within the screen in either orientation. Example: a 1080x1920 screen and a 600x800
     * page give min(1.8, 2.4) = 1.8 and min(3.2, 1.35) = 1.35, so the scale is 1.8 and the result
     * is 1080x1440.
     */
    protected Point getBackImageSize(int pageIndex) {
        if (mScreenSize == null) {
            mScreenSize = mOfdView.getScreenSize();
        }
        PointF pageSize = mOfdView.getPageSize(pageIndex);
        if (pageSize == null) {
            pageSize = new PointF(ViewStatus.mDefPageWidth, ViewStatus.mDefPageHeight);
        }
        // get max scale to fit user view
        float fitUserScale = Math.min((float) mScreenSize.x / pageSize.x, (float) mScreenSize.y / pageSize.y);
        // Swaps screen width and height, giving the fit for the turned screen.
        float fitUserScale2 = Math.min((float) mScreenSize.y / pageSize.x, (float) mScreenSize.x / pageSize.y);
        float scaleMax = Math.max(fitUserScale, fitUserScale2);

        // Each call writes a new Point into the shared Constants.BACKIMAGE_SIZE, so the value
        // returned earlier is replaced rather than modified.
        Constants.BACKIMAGE_SIZE = new Point();
        Constants.BACKIMAGE_SIZE.x = (int) (pageSize.x * scaleMax);
        Constants.BACKIMAGE_SIZE.y = (int) (pageSize.y * scaleMax);

        return Constants.BACKIMAGE_SIZE;
    }

    public SparseArray<PageProp> getPageSizes() {
        return mPageSizes;
    }

    protected Task addTask(Task task) {
        return mTaskServer.addTask(task);
    }

    protected void cancelTask(Task task) {
        mTaskServer.cancelTask(task);
    }

    protected void triggerTaskMachine() {
        mTaskServer.trigger();
    }

    protected void cancelAllTask(boolean force) {
        mTaskServer.cancelAllTasks(force);
    }

    /**
     * Queues an OpenDocumentTask for a path or byte data. When the task finishes, it passes the
     * success flag, the document and both error codes to result, if one is given.
     */
    protected void openDocument(final String strPath, final byte data[], final TaskResult<PDFDoc, Integer, Integer> result) {
        OpenDocumentTask task = new OpenDocumentTask(this, strPath, data, new Task.CallBack() {
            @Override
            public void result(Task task) {
                OpenDocumentTask openDocumentTask = (OpenDocumentTask) task;
                if (result != null) {
                    result.onResult(openDocumentTask.exeSuccess(), openDocumentTask.getDocument(), openDocumentTask.errorCode(),
                            openDocumentTask.extErrorCode());
                }
            }
        });

        // Re-enables adding, since closeDocument leaves the task server disabled.
        mTaskServer.enableAddTask();
        addTask(task);
    }

    /**
     * Works like the other openDocument but builds the task from font data, document data and a
     * structure-check flag.
     */
    protected void openDocument(final byte[] fontData, final byte data[], final boolean bNeedCheckStructure,
                                final TaskResult<PDFDoc, Integer, Integer> result) {
        OpenDocumentTask task = new OpenDocumentTask(this, fontData, data, bNeedCheckStructure, new Task.CallBack() {
            @Override
            public void result(Task task) {
                OpenDocumentTask openDocumentTask = (OpenDocumentTask) task;
                if (result != null) {
                    result.onResult(openDocumentTask.exeSuccess(), openDocumentTask.getDocument(), openDocumentTask.errorCode(),
                            openDocumentTask.extErrorCode());
                }
            }
        });

        mTaskServer.enableAddTask();
        addTask(task);
    }

    /**
     * When the close finishes, the callback marks the view as not opened and drops all cached page
     * sizes before reporting to result.
     */
    protected void closeDocument(final PDFDoc doc, final TaskResult<PDFDoc, Integer, Integer> result) {
        CloseDocumentTask task = new CloseDocumentTask(this, doc, new Task.CallBack() {
            @Override
            public void result(Task task) {
                CloseDocumentTask closeDocumentTask = (CloseDocumentTask) task;
                mOfdView.getViewStatus().isOpened = false;
                mPageSizes.clear();
                if (result != null) {
                    result.onResult(closeDocumentTask.exeSuccess(), closeDocumentTask.getPdfDoc(),
                            closeDocumentTask.errorCode(), closeDocumentTask.extErrorCode());
                }
            }
        });

        // Clears all pending tasks by force first. The close task is then added while adding is
        // still enabled, and only afterwards is adding switched off.
        mTaskServer.cancelAllTasks(true);
        addTask(task);
        mTaskServer.disableAddTask();
    }

    protected TaskServer getTaskServer() {
        return mTaskServer;
    }

    /**
     * Queues a SaveDocTask with the save path and flags. Its callback forwards the outcome the
     * same way the open calls do.
     */
    protected void saveDoc(PDFDoc doc, String savePath, int save_flags,
                           final TaskResult<PDFDoc, Integer, Integer> result) {
        SaveDocTask task = new SaveDocTask(this, doc, savePath, save_flags, new Task.CallBack() {
            @Override
            public void result(Task task) {
                SaveDocTask saveDocTask = (SaveDocTask) task;
                if (result != null) {
                    result.onResult(saveDocTask.exeSuccess(), saveDocTask.getPdfDoc(),
                            saveDocTask.errorCode(), saveDocTask.extErrorCode());
                }
            }
        });

        addTask(task);
    }

    protected PDFDoc getDocument() {
        return mOfdView.getDoc();
    }

    /**
     * Finds the first page at or after pageStart that has no cached size and queues a priority-1
     * PageSizeTask for it. The callback caches the result and calls this method again for the next
     * page, so the chain runs one task at a time.
     */
    private void loadNormalPageSizeInBack(int pageStart, final long taskId) {
        if (pageStart < 0 || pageStart >= mOfdView.getPageCount()) {
            return;
        }

        // Skips pages that are already cached. For example, with 5 pages and pages 0 to 2 cached,
        // page 3 is queued. If every page from pageStart to the last is cached, nothing is queued.
        for (int i = pageStart; i < mOfdView.getPageCount(); i++) {
            if (mPageSizes.get(i) == null) {
                pageStart = i;
                break;
            }

            if (i == mOfdView.getPageCount() - 1) {
                return;
            }
        }
        PageSizeTask task = new PageSizeTask(this, getDocument(), pageStart, mOfdView.getViewStatus().mPageLayoutMode, 0,
                0, new Task.CallBack() {
            @Override
            public void result(Task task) {
                PageSizeTask pageSizeTask = (PageSizeTask) task;
                // 10: out of memory
                if (task.errorCode() == 10) {
                    mOfdView.recoverForOOM();
                    return;
                }
                // The chain stops if the document has closed, a newer loadAllPageSizes has started
                // (so taskId differs), or the layout mode has changed since the task was made.
                if (mOfdView.isDocumentOpened() && taskId == mLoadPageTaskId
                        && pageSizeTask.mPageLayout == mOfdView.getViewStatus().mPageLayoutMode) {
                    // A failed task is not cached, but the chain still moves on to the next page.
                    if (pageSizeTask.exeSuccess()) {
                        mPageSizes.append(pageSizeTask.mPageIndex, new PageProp(pageSizeTask.mPageLayout, true, pageSizeTask.mPdfPageSize,
                                pageSizeTask.mDispPageSize, pageSizeTask.mPageMatrix, null));
                    }
                    if (pageSizeTask.mPageIndex < mOfdView.getPageCount() - 1) {
                        loadNormalPageSizeInBack(pageSizeTask.mPageIndex + 1, taskId);
                    }
                }
            }
        });
        task.setPriority(1);
        addTask(task);
    }

    /**
     * Starts a fresh background chain from page 0. Does nothing when no document is open.
     */
    protected void loadAllPageSizes() {
        if (!mOfdView.isDocumentOpened()) {
            return;
        }
        // all outstanding loadPageSizes are obsolete, cancel them
        mLoadPageTaskId++;
        loadNormalPageSizeInBack(0, mLoadPageTaskId);
    }

    /**
     * Returns the cached display size if there is one. Otherwise, for typeset 1 it queues an
     * on-demand load and returns null, and the page view receives the size later through setPage.
     * Other typesets get null and nothing is queued.
     */
    protected PointF getPageSize(final int pageIndex, final AbstractPageView pageView) {
        PageProp prop = mPageSizes.get(pageIndex);

        if (prop != null) {
            return prop.mDispPageSize;
        } else {
            // normal typeset: the size is loaded asynchronously
            if (pageView.getTypeset() == 1) {
                return getNormalPageSize(pageIndex, pageView);
            }
        }

        return null;
    }

    /**
     * Returns the source page size from the cache, or null if it is not loaded yet.
     */
    protected PointF getOfdPageSize(final int pageIndex) {
        PageProp prop = mPageSizes.get(pageIndex);

        if (prop != null) {
            return prop.mOfdPageSize;
        }
        return null;
    }

    /**
     * Always returns null, because the size arrives asynchronously. The callback caches only
     * successful, uncanceled results whose layout matches the current mode. It updates pageView
     * only if the view still shows the same page.
     */
    private PointF getNormalPageSize(final int pageIndex, final AbstractPageView pageView) {
        PageSizeTask pageSizeTask = new PageSizeTask(this, getDocument(), pageIndex, mOfdView.getViewStatus().mPageLayoutMode,
                0, 0, new Task.CallBack() {
            @Override
            public void result(Task task) {
                PageSizeTask pageSizeTask = (PageSizeTask) task;
                // 10: out of memory
                if (task.errorCode() == 10) {
                    mOfdView.recoverForOOM();
                    return;
                }
                if (pageSizeTask.exeSuccess() && !pageSizeTask.isCanceled() && mOfdView.isDocumentOpened()) {
                    if (pageSizeTask.mPageLayout == mOfdView.getViewStatus().mPageLayoutMode) {
                        mPageSizes.append(pageSizeTask.mPageIndex, new PageProp(pageSizeTask.mPageLayout, true,
                                pageSizeTask.mPdfPageSize, pageSizeTask.mDispPageSize, pageSizeTask.mPageMatrix, null));
                        if (pageView.getPageIndex() == pageSizeTask.mPageIndex) {
                            pageView.setPage(pageSizeTask.mPageIndex, pageSizeTask.mPdfPageSize, pageSizeTask.mDispPageSize);
                        }
                    }
                }

            }
        });
        addTask(pageSizeTask);
        return null;
    }

    /**
     * Builds the page's display matrix for the page view's current size. If the view is not laid
     * out, it uses the size the page would have at the current scale. Returns null when the size
     * is not cached or is zero, when parsing fails, or when the page calls throw.
     */
    protected Matrix getDisplayMatrix(AbstractPageView pageView, int pageIndex) {
        PageProp prop = mPageSizes.get(pageIndex);
        if (prop == null) {
            return null;
        }
        float pageWidth = prop.mDispPageSize.x;
        float pageHeight = prop.mDispPageSize.y;

        Matrix displayMatrix = null;
        if (pageWidth != 0 && pageHeight != 0) {
            float width = 0;
            float height = 0;

            int rotation = mOfdView.getViewStatus().mRotation;

            if (pageView != null && pageView.getWidth() > 0 && pageView.getHeight() > 0) {
                width = pageView.getWidth();
                height = pageView.getHeight();
            } else {
                // Example: a display size of 600x800 with match scale 1.8 and page scale 1.0 gives
                // a 1080x1440 target.
                float scaleX = mOfdView.getPageMatchScale(pageIndex, pageWidth, pageHeight);
                float scaleFinal = mOfdView.getPageScale(pageIndex);

                width = (int) (pageWidth * scaleX * scaleFinal);
                height = (int) (pageHeight * scaleX * scaleFinal);
            }

            PDFDoc doc = mOfdView.getDoc();
            try {
                PDFPage page = doc.getPage(pageIndex);

                // Parses on the calling thread until the status is 2, so the matrix is taken from
                // a parsed page. A status of 0 aborts with null.
                if (!page.isParsed()) {
                    int status = page.startParse(0, null, false);
                    // 2: parsing done, 0: parsing error
                    while (status != 2) {
                        status = page.continueParse();
                        if (status == 0) {
                            return null;
                        }
                    }
                }
                displayMatrix = page.getDisplayMatrix(0, 0, (int) width, (int) height, rotation);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return displayMatrix;
    }

    /**
     * Maps a document rectangle into page-view pixels in place. Only layout modes 1 and 2 are
     * handled; other modes return false and leave rectF unchanged.
     */
    protected boolean docToPageViewRect(AbstractPageView pageView, int pageIndex, RectF rectF) {
        if (mOfdView.getViewStatus().mPageLayoutMode == 1
                || mOfdView.getViewStatus().mPageLayoutMode == 2) {
            Matrix displayMatrix = getDisplayMatrix(pageView, pageIndex);
            if (displayMatrix == null) {
                return false;
            }
            displayMatrix.mapRect(rectF);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Maps a page-view rectangle to document coordinates in place, using the inverted display
     * matrix.
     */
    protected boolean pageViewToDocRect(AbstractPageView pageView, int pageIndex, RectF rectF) {
        if (mOfdView.getViewStatus().mPageLayoutMode == 1
                || mOfdView.getViewStatus().mPageLayoutMode == 2) {
            Matrix displayMatrix = getDisplayMatrix(pageView, pageIndex);
            if (displayMatrix == null) {
                return false;
            }

            Matrix pageMatrix = new Matrix();
            displayMatrix.invert(pageMatrix);

            pageMatrix.mapRect(rectF);

            // mapRect always yields top <= bottom, so swapping leaves top holding the larger y
            // value.
            float top = rectF.top;
            rectF.top = rectF.bottom;
            rectF.bottom = top;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Converts a page-view point to document coordinates in place, using the inverted display
     * matrix. The mode rules are the same as for the rectangle conversions.
     */
    protected boolean pageViewToDocPoint(AbstractPageView pageView, int pageIndex, PointF point) {
        if (mOfdView.getViewStatus().mPageLayoutMode == 1
                || mOfdView.getViewStatus().mPageLayoutMode == 2) {
            Matrix displayMatrix = getDisplayMatrix(pageView, pageIndex);
            if (displayMatrix == null) {
                return false;
            }

            Matrix pageMatrix = new Matrix();
            displayMatrix.invert(pageMatrix);
            float[] src = new float[]{point.x, point.y};
            float[] dst = new float[2];

            pageMatrix.mapPoints(dst, src);
            point.x = dst[0];
            point.y = dst[1];
        } else {
            return false;
        }
        return true;
    }

    /**
     * Maps a document point to page-view pixels in place with the display matrix.
     */
    protected boolean docToPageViewPoint(AbstractPageView pageView, int pageIndex, PointF point) {
        if (mOfdView.getViewStatus().mPageLayoutMode == 1
                || mOfdView.getViewStatus().mPageLayoutMode == 2) {
            Matrix displayMatrix = getDisplayMatrix(pageView, pageIndex);
            if (displayMatrix == null) {
                return false;
            }
            float[] dst = new float[2];
            float[] src = new float[]{point.x, point.y};
            displayMatrix.mapPoints(dst, src);
            point.x = dst[0];
            point.y = dst[1];
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only the first pooled back bitmap is tried. It is reused if it matches the current
     * back-image size; otherwise it is recycled and a new ARGB_8888 bitmap is made. Returns null,
     * after doForOOM, if allocation runs out of memory.
     */
    protected Bitmap getBackBitmap(int pageIndex) {
        Point backImageSize = getBackImageSize(pageIndex);
        Bitmap bmp = null;

        if (mBackBitmapList.size() > 0) {
            bmp = mBackBitmapList.remove(0);
            if (bmp.getWidth() == backImageSize.x && bmp.getHeight() == backImageSize.y) {
                return bmp;
            } else if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        }

        bmp = null;

        try {
            bmp = Bitmap.createBitmap(backImageSize.x, backImageSize.y, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            mOfdView.doForOOM();
        }
        return bmp;
    }

    /**
     * Returns a back bitmap to the pool while fewer than BKIMG_CACHE_COUNT are held. A bitmap
     * beyond that limit is not kept here.
     */
    protected void recycleBackBitmap(Bitmap bmp) {
        if (mBackBitmapList.size() < BKIMG_CACHE_COUNT) {
            mBackBitmapList.add(bmp);
        }
    }

    /**
     * Takes a pooled patch or allocates a new 512x512 ARGB_8888 one. Pooled patches are not
     * size-checked, since every patch is created at 512x512 here. Returns null, after doForOOM, if
     * allocation fails.
     */
    protected Bitmap getPatchBitmap() {
        Bitmap bmp = null;
        if (mPatchBitmapList.size() > 0) {
            bmp = mPatchBitmapList.remove(0);
        } else {
            try {
                bmp = Bitmap.createBitmap(512, 512,
                        Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                mOfdView.doForOOM();
                bmp = null;
            }
        }
        return bmp;
    }

    protected void onOOMHappened() {
        recycle();
    }

    /**
     * Recycles every pooled bitmap and empties both pools. Bitmaps currently handed out to tasks
     * are not touched.
     */
    protected void recycle() {
        for (Bitmap bmp : mBackBitmapList) {
            bmp.recycle();
        }

        for (Bitmap bmp : mPatchBitmapList) {
            bmp.recycle();
        }

        mBackBitmapList.clear();
        mPatchBitmapList.clear();
    }

    /**
     * Pools a patch while the pool holds fewer than PATCH_CACHE_COUNT, the screen-derived count.
     */
    protected void recyclePatchBitmap(Bitmap bmp) {
        if (mPatchBitmapList.size() < PATCH_CACHE_COUNT) {
            mPatchBitmapList.add(bmp);
        }
    }

    /**
     * With no UI extensions manager, every annotation is drawn by the view control.
     */
    protected boolean shouldViewCtrlDraw(Annot annot) {
        if (mOfdView.getUIExtensionsManager() != null) {
            return mOfdView.getUIExtensionsManager().shouldViewCtrlDraw(annot);
        }
        return true;
    }

    /**
     * Returns the focused annotation from the UI extensions manager, or null if there is no
     * manager. DrawPageTask uses it to choose how annotations are rendered.
     */
    protected Annot getFocusAnnot() {
        if (mOfdView.getUIExtensionsManager() != null) {
            return mOfdView.getUIExtensionsManager().getFocusAnnot();
        }
        return null;
    }
}
