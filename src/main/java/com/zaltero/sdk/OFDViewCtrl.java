package com.zaltero.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.uiextensions.UIExtensionsManager;

import java.util.ArrayList;

/**
 * The document view: opens a document through DocManager, shows the current page in one
 * PanelPageView fitted to the view, and converts points between the display view, the page view
 * and the page (PDF points).
 */
public class OFDViewCtrl extends FrameLayout {

    public interface IDoubleTapEventListener extends GestureDetector.OnDoubleTapListener {
    }

    public interface IDrawEventListener {
        void onDraw(int pageIndex, Canvas canvas);
    }

    public interface IRecoveryEventListener {
        void onWillRecover();

        void onRecovered();
    }

    public interface IDocEventListener {
        void onDocOpened(PDFDoc doc, int errCode);
    }

    private final ViewStatus mViewStatus = new ViewStatus();
    private final DocManager mDocManager;
    private PDFDoc mDoc;
    private int mPageCount;
    private PanelPageView mPageView;
    private UIExtensionsManager mUIExtensionsManager;
    private ThumbnailView mThumbnailView;
    private final GestureDetector mGestureDetector;
    private final ArrayList<IDoubleTapEventListener> mDoubleTapListeners = new ArrayList<IDoubleTapEventListener>();
    private final ArrayList<IDrawEventListener> mDrawListeners = new ArrayList<IDrawEventListener>();
    private final ArrayList<IRecoveryEventListener> mRecoveryListeners = new ArrayList<IRecoveryEventListener>();
    private final ArrayList<IDocEventListener> mDocListeners = new ArrayList<IDocEventListener>();

    public OFDViewCtrl(Context context) {
        this(context, null);
    }

    public OFDViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mDocManager = new DocManager(this);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (IDoubleTapEventListener l : new ArrayList<IDoubleTapEventListener>(mDoubleTapListeners)) {
                    if (l.onSingleTapConfirmed(e)) return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (IDoubleTapEventListener l : new ArrayList<IDoubleTapEventListener>(mDoubleTapListeners)) {
                    if (l.onDoubleTap(e)) return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                for (IDoubleTapEventListener l : new ArrayList<IDoubleTapEventListener>(mDoubleTapListeners)) {
                    if (l.onDoubleTapEvent(e)) return true;
                }
                return false;
            }
        });
    }

    // ---- document ----

    public void openDoc(String path, byte[] password) {
        mDocManager.openDocument(path, password, new TaskResult<PDFDoc, Integer, Integer>() {
            @Override
            public void onResult(boolean success, PDFDoc doc, Integer err, Integer extErr) {
                onDocOpened(success, doc, err);
            }
        });
    }

    private void onDocOpened(boolean success, PDFDoc doc, int err) {
        if (success && doc != null) {
            mDoc = doc;
            try {
                mPageCount = doc.getPageCount();
            } catch (Exception e) {
                mPageCount = 0;
            }
            mViewStatus.isOpened = true;
            mViewStatus.curPageIndex = 0;
            mDocManager.loadAllPageSizes();
            showPage(0);
        }
        for (IDocEventListener l : new ArrayList<IDocEventListener>(mDocListeners)) {
            l.onDocOpened(mDoc, err);
        }
    }

    /** Saves the document to savePath through a SaveDocTask run on the calling thread; true when written. */
    public boolean saveDoc(String savePath, int flag) {
        if (mDoc == null) {
            return false;
        }
        SaveDocTask task = new SaveDocTask(mDocManager, mDoc, savePath, flag, null);
        mDocManager.getTaskServer().addTaskSync(task);
        return task.exeSuccess();
    }

    public void closeDoc() {
        if (mDoc != null) {
            mDocManager.closeDocument(mDoc, null);
            mDoc = null;
            mPageCount = 0;
            mViewStatus.isOpened = false;
        }
    }

    public PDFDoc getDoc() {
        return mDoc;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public int getCurrentPage() {
        return mViewStatus.curPageIndex;
    }

    public boolean gotoPage(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= mPageCount) {
            return false;
        }
        mViewStatus.curPageIndex = pageIndex;
        showPage(pageIndex);
        return true;
    }

    public boolean gotoPage(int pageIndex, float x, float y) {
        return gotoPage(pageIndex);
    }

    private void showPage(int pageIndex) {
        if (mPageView == null) {
            mPageView = new PanelPageView(this, mDocManager);
        }
        PointF size = mDocManager.getPageSize(pageIndex, mPageView);
        if (size != null) {
            mPageView.setPage(pageIndex, mDocManager.getOfdPageSize(pageIndex), size);
        } else {
            mPageView.blank(pageIndex, new PointF(ViewStatus.mDefPageWidth, ViewStatus.mDefPageHeight));
        }
    }

    // ---- layout and drawing ----

    /** Lays the page view out fitted and centred in this view. */
    protected void requestLayout(AbstractPageView pageView) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Point size = pageView.calculateMatchSize();
        int left = (getWidth() - size.x) / 2;
        int top = (getHeight() - size.y) / 2;
        pageView.mRect.set(left, top, left, top);
        pageView.measure(size.x, size.y);
        pageView.layout(left, top, left + size.x, top + size.y);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageView != null && !mPageView.mIsBlank) {
            mPageView.onParentSizeChanged();
            requestLayout(mPageView);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mPageView != null) {
            mPageView.onDraw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mUIExtensionsManager != null && mUIExtensionsManager.onTouchEvent(getCurrentPage(), event)) {
            return true;
        }
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    protected void onDrawForControls(int pageIndex, Canvas canvas) {
        for (IDrawEventListener l : mDrawListeners) {
            l.onDraw(pageIndex, canvas);
        }
    }

    /** A page view got its page size: fit it into the view. */
    protected void onPageLoaded(int pageIndex) {
        mViewStatus.viewPageWidth = mPageView.getPageSize().x;
        mViewStatus.viewPageHeight = mPageView.getPageSize().y;
        requestLayout(mPageView);
    }

    // ---- listeners and extensions ----

    public void registerDoubleTapEventListener(IDoubleTapEventListener listener) {
        mDoubleTapListeners.add(listener);
    }

    public void unregisterDoubleTapEventListener(IDoubleTapEventListener listener) {
        mDoubleTapListeners.remove(listener);
    }

    public void registerDrawEventListener(IDrawEventListener listener) {
        mDrawListeners.add(listener);
    }

    public void unregisterDrawEventListener(IDrawEventListener listener) {
        mDrawListeners.remove(listener);
    }

    public void registerRecoveryEventListener(IRecoveryEventListener listener) {
        mRecoveryListeners.add(listener);
    }

    public void unregisterRecoveryEventListener(IRecoveryEventListener listener) {
        mRecoveryListeners.remove(listener);
    }

    public void registerDocEventListener(IDocEventListener listener) {
        mDocListeners.add(listener);
    }

    public void unregisterDocEventListener(IDocEventListener listener) {
        mDocListeners.remove(listener);
    }

    public void setUIExtensionsManager(UIExtensionsManager manager) {
        mUIExtensionsManager = manager;
    }

    public UIExtensionsManager getUIExtensionsManager() {
        return mUIExtensionsManager;
    }

    public ThumbnailView getThumbnailView() {
        if (mThumbnailView == null) {
            mThumbnailView = new ThumbnailView(getContext());
            mThumbnailView.setAdapter(new ThumbAdapter(getContext(), this, mDocManager));
        }
        return mThumbnailView;
    }

    // ---- state ----

    ViewStatus getViewStatus() {
        return mViewStatus;
    }

    boolean isDocumentOpened() {
        return mViewStatus.isOpened;
    }

    boolean isAutoScrolling() {
        return false;
    }

    int getRawScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    int getRawScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    Point getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public int getDensityDpi() {
        return getResources().getDisplayMetrics().densityDpi;
    }

    PointF getPageSize(int pageIndex) {
        return mDocManager.getOfdPageSize(pageIndex);
    }

    float getPageMatchScale(int pageIndex, float pageWidth, float pageHeight) {
        if (mViewStatus.mPageLayoutMode != 1) {
            return getWidth() / pageWidth;
        }
        return Math.min(getWidth() / pageWidth, getHeight() / pageHeight);
    }

    float getPageScale(int pageIndex) {
        return mPageView != null && mPageView.getPageIndex() == pageIndex ? mPageView.getDisplayScale() : 1.0f;
    }

    void doForOOM() {
        mDocManager.onOOMHappened();
    }

    void recoverForOOM() {
        for (IRecoveryEventListener l : new ArrayList<IRecoveryEventListener>(mRecoveryListeners)) {
            l.onWillRecover();
        }
        mDocManager.onOOMHappened();
        if (mPageView != null && mPageView.getPageIndex() >= 0) {
            mPageView.onDaynightModeChanged();
        }
        for (IRecoveryEventListener l : new ArrayList<IRecoveryEventListener>(mRecoveryListeners)) {
            l.onRecovered();
        }
    }

    // ---- sizes and conversions ----

    public int getDisplayViewWidth() {
        return getWidth();
    }

    public int getDisplayViewHeight() {
        return getHeight();
    }

    /** The page view of pageIndex, when it is the one shown; else null. */
    private AbstractPageView pageViewOf(int pageIndex) {
        return mPageView != null && mPageView.getPageIndex() == pageIndex && !mPageView.mIsBlank ? mPageView : null;
    }

    public int getPageViewWidth(int pageIndex) {
        AbstractPageView pv = pageViewOf(pageIndex);
        if (pv != null) return pv.getWidth();
        PointF size = mDocManager.getOfdPageSize(pageIndex);
        return size == null ? 0 : (int) (size.x * getPageMatchScale(pageIndex, size.x, size.y));
    }

    public int getPageViewHeight(int pageIndex) {
        AbstractPageView pv = pageViewOf(pageIndex);
        if (pv != null) return pv.getHeight();
        PointF size = mDocManager.getOfdPageSize(pageIndex);
        return size == null ? 0 : (int) (size.y * getPageMatchScale(pageIndex, size.x, size.y));
    }

    public boolean convertPdfPtToPageViewPt(PointF pdfPt, PointF pageViewPt, int pageIndex) {
        PointF pt = new PointF(pdfPt.x, pdfPt.y);
        if (!mDocManager.docToPageViewPoint(pageViewOf(pageIndex), pageIndex, pt)) return false;
        pageViewPt.set(pt);
        return true;
    }

    public boolean convertPageViewPtToPdfPt(PointF pageViewPt, PointF pdfPt, int pageIndex) {
        PointF pt = new PointF(pageViewPt.x, pageViewPt.y);
        if (!mDocManager.pageViewToDocPoint(pageViewOf(pageIndex), pageIndex, pt)) return false;
        pdfPt.set(pt);
        return true;
    }

    public boolean convertPageViewRectToPdfRect(RectF pageViewRect, RectF pdfRect, int pageIndex) {
        RectF rect = new RectF(pageViewRect);
        if (!mDocManager.pageViewToDocRect(pageViewOf(pageIndex), pageIndex, rect)) return false;
        pdfRect.set(rect);
        return true;
    }

    public boolean convertPdfRectToPageViewRect(RectF pdfRect, RectF pageViewRect, int pageIndex) {
        RectF rect = new RectF(pdfRect);
        if (!mDocManager.docToPageViewRect(pageViewOf(pageIndex), pageIndex, rect)) return false;
        pageViewRect.set(rect);
        return true;
    }

    public boolean convertPageViewPtToDisplayViewPt(PointF pageViewPt, PointF displayViewPt, int pageIndex) {
        if (mPageView == null) return false;
        PointF pt = new PointF(pageViewPt.x, pageViewPt.y);
        mPageView.pageViewToDocViewerPoint(pt);
        displayViewPt.set(pt);
        return true;
    }

    public boolean convertDisplayViewPtToPageViewPt(PointF displayViewPt, PointF pageViewPt, int pageIndex) {
        if (mPageView == null) return false;
        PointF pt = new PointF(displayViewPt.x, displayViewPt.y);
        mPageView.docViewerToPageViewPoint(pt);
        pageViewPt.set(pt);
        return true;
    }
}
