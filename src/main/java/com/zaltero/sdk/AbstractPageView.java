/*
 * Base class for one page view inside an OFDViewCtrl, keeping the page's rectangle in viewer
 * coordinates, its sizes and scales, and maps of bitmap patches and pending draw tasks. Subclasses
 * supply measuring, layout, match-scale calculation and page drawing; this class converts points
 * and rects between viewer and page-local space by offsetting by the rect's top-left corner.
 * onDraw clips and translates the canvas to the page, then paints either a background (while the
 * page is blank) or the subclass's page content. blank() readies the view for a page and
 * releaseResources() returns it to the unassigned state with page index -1.
 */
package com.zaltero.sdk;

import java.util.Iterator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

abstract class AbstractPageView implements PageView
{
	public static final int TYPESET_PANEL		= 1;
	public static final int TYPESET_REFLOW		= 2;
	public static final int TYPESET_TEXT		= 3;
	
	/**
	 * Scratch rectangles shared by every instance; drawBackground overwrites stv_drawarea on each
	 * call, so values don't carry over between calls.
	 */
	static PV_Rect stv_dvrect = new PV_Rect(new Rect());
	static Rect stv_cliprect = new Rect();
	static Rect stv_srcrect = new Rect();
	static Rect stv_dstrect = new Rect();
	static RectF stv_drawarea = new RectF();
	static RectF stv_srcarea = new RectF();
	static RectF stv_dstarea = new RectF();
	static RectF stv_bak_drawarea = new RectF();
	static RectF stv_bak_srcarea = new RectF();
	static RectF stv_bak_dstarea = new RectF();
	
	protected int			mTypeset;
	protected int			mViewIndex;
	protected DocManager	mDocManager;
	protected OFDViewCtrl	mDocViewer;

    protected abstract void setPage(final int pageIndex, final PointF pdfPageSize, final PointF pageSize);
    protected abstract void measure(int wSpec, int hSpec);
    protected abstract void _layout(final int left, final int top, final int right, final int bottom, final boolean stayOrigScale, final boolean stayOrigPosition, final Event.Callback callback);
    protected abstract void onParentSizeChanged();
    protected void onSettleForScroll() {}
    protected void onSettleForScale() {}
    protected abstract void onDaynightModeChanged();
    protected abstract void drawPage(Canvas canvas);
    protected abstract float calculateMatchScale();
    protected abstract Point calculateMatchSize();

    protected Rect			mRect;
    protected boolean		mIsBlank;
    protected boolean		mIsMeasured;
    protected boolean		mIsShowed;
    protected int			mPageIndex;
    protected PointF		mPdfPageSize;
    protected PointF		mPageSize;
    protected Point 		mMatchSize;
    protected float 		mMatchScale;
    protected float			mDispScale;
    protected Point			mPatchViewSize;
    
    protected PV_HashMap<PV_Rect, PV_Bitmap>		mPatchs;
    protected PV_HashMap<PV_Rect, PV_Bitmap>		mReusePatchs;
    protected PV_HashMap<PV_Rect, DrawPageTask>		mPatchTasks;
    protected PV_HashMap<PV_Rect, DrawPageTask>		mReusePatchTasks;

    protected Paint				mPaint;
    
	protected AbstractPageView(OFDViewCtrl docViewer, DocManager docManager)
    {
    	super();

    	// -1 means no view slot or page has been assigned yet; a new view starts blank, so onDraw
    	// paints only the background.
    	mViewIndex		= -1;
    	mDocViewer		= docViewer;
    	mDocManager		= docManager;
    	mRect			= new Rect();
    	mIsBlank		= true;
    	mIsMeasured		= false;
    	mIsShowed		= false;
    	mPageIndex		= -1;
    	mPdfPageSize	= new PointF();
    	mPageSize		= new PointF();
    	mMatchSize		= new Point();
    	mMatchScale		= 1;
    	mDispScale		= 1;
    	mPatchViewSize	= new Point();
    	// Patch maps start with capacity 8 and are keyed by the patch rectangle.
    	mPatchs			= new PV_HashMap<PV_Rect, PV_Bitmap>(8);
    	mReusePatchs	= new PV_HashMap<PV_Rect, PV_Bitmap>(8);
    	mPatchTasks		= new PV_HashMap<PV_Rect, DrawPageTask>(8);
    	mReusePatchTasks= new PV_HashMap<PV_Rect, DrawPageTask>(8);  
		mPaint			= new Paint();

        mPaint.setStyle(Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(false);
		mPaint.setFilterBitmap(false);
    }

	protected void blank(int pageIndex, final PointF pageSize)
	{
		mIsBlank	= true;
		mIsMeasured	= false;
		mIsShowed	= false;
		
		mPageIndex = pageIndex;
		// Both sizes are stored before the match calculations run, so those calls see the new
		// page's size rather than the previous page's.
		mPdfPageSize.set(pageSize);
		mPageSize.set(pageSize);
		mMatchScale = calculateMatchScale();
		mMatchSize = calculateMatchSize();
		mDispScale = 1;
	}
	
	protected void releaseResources()
	{
		// Resets only flags and the page index; patch bitmaps and tasks are released separately
		// through removeAllPatchImages and removeAllPatchTasks.
		mIsBlank	= true;
		mIsMeasured	= false;
		mIsShowed	= false;

		mPageIndex = -1;
	}
	
    protected void setViewIndex(final int viewIndex)
    {
        mViewIndex = viewIndex;
    }
    
    protected int getTypeset()
	{
		return mTypeset;
	}
    
    protected boolean isShowed()
    {
    	return mIsShowed;
    }
    
    protected void setShowed(boolean showed)
    {
    	mIsShowed = showed;
    }
    
    protected PointF getDocPageSize()
    {
    	return mPdfPageSize;
    }
    
    protected PointF getPageSize()
    {
    	return mPageSize;
    }
    
    protected Point getMatchPageSize()
    {
    	return mMatchSize;
    }
    
    protected float getMatchPageScale()
    {
    	return mMatchScale;
    }
    
    protected float getDisplayScale()
    {
    	return mDispScale;
    }
    
    protected int getLeft()
    {
    	return mRect.left;
    }
    
    protected int getTop()
    {
    	return mRect.top;
    }
    
    protected int getRight()
    {
    	return mRect.right;
    }
    
    protected int getBottom()
    {
    	return mRect.bottom;
    }
    
    protected boolean needDrawBackground()
    {
    	return mIsBlank;
    }

    @Override
	public int getWidth() 
	{
		return mRect.width();
	}

	@Override
	public int getHeight() 
	{
		return mRect.height();
	}
	
	@Override
	public int getPageIndex()
	{
		return mPageIndex;
	}
	
	@Override
	public boolean pageViewToDocViewerPoint(final PointF point)
	{
		// Shifts by the view's top-left corner: with mRect at (100, 50), a page point (10, 20)
		// becomes viewer point (110, 70). The conversion cannot fail, so it always returns true.
		point.x += this.getLeft();
		point.y += this.getTop();
		
		return true;
	}
	
	@Override
	public boolean docViewerToPageViewPoint(final PointF point)
	{
		point.x -= this.getLeft();
		point.y -= this.getTop();
		
		return true;
	}
	
	@Override
	public boolean docViewerToPageViewRect(final RectF rect)
	{
		rect.offset(-this.getLeft(), -this.getTop());
		
		return true;
	}
	
	@Override
	public boolean pageViewToDocViewerRect(final RectF rect)
	{
	   rect.offset(this.getLeft(), this.getTop());
		
		return true;
	}

	@Override
	public void invalidate(final Rect rect) 
	{
		// A null rect repaints the whole viewer; otherwise a copy is offset so the caller's
		// page-local rect is left untouched.
		if (null == rect)
		{
			mDocViewer.invalidate();
		}
		else
		{
	        Rect dstRect = new Rect(rect);
	        dstRect.offset(mRect.left, mRect.top);

	        mDocViewer.invalidate(dstRect);
		}
	}

	@Override
	public void invalidateF(final RectF rectF) 
	{
		Rect dstRect = new Rect();
		// roundOut grows the float rect to the smallest enclosing int rect, e.g. (1.2, 3.7, 5.1,
		// 6.0) becomes (1, 3, 6, 6), so no partly covered pixel is missed.
		rectF.roundOut(dstRect);
		this.invalidate(dstRect);
	}

	@Override
	public void invalidateForModify(final Rect rect, final Event.Callback callback) 
	{
		// The callback is not used here; only the repaint is issued.
		this.invalidate(rect);
	}

	@Override
	public void invalidateForModifyF(final RectF rectF, final Event.Callback callback) 
	{
		Rect dstRect = new Rect();
		rectF.roundOut(dstRect);
		this.invalidateForModify(dstRect, callback);
	}
	
	/**
	 * Computes the visible part of this page in page-local coordinates, e.g. a 1080x1920 viewer
	 * and mRect (0, 1800, 1080, 3000) intersect to (0, 1800, 1080, 1920), then offset to (0, 0,
	 * 1080, 120). A page entirely off screen yields an empty rect.
	 */
	protected void getDrawArea(RectF drawArea)
	{
        drawArea.set(0, 0, mDocViewer.getWidth(), mDocViewer.getHeight());

        if (!drawArea.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom))
        {
        	drawArea.set(0, 0, 0, 0);
        }
        else
        {
            drawArea.offset(-mRect.left, -mRect.top);
        }
	}
	
	protected void removeAllPatchTasks()
	{
		// 1: remove all tasks
		Iterator<DrawPageTask> iter = mPatchTasks.values().iterator();
		while (iter.hasNext())
		{	
			// Each pending task is cancelled before the map is cleared; mReusePatchTasks is not
			// touched.
			mDocManager.cancelTask(iter.next());
		}
		mPatchTasks.clear();
	}
	
	protected void removeAllPatchImages()
	{
		// 1: recycle all bitmap
		for (PV_Bitmap bitmap : mPatchs.values()) 
		{
			// Bitmaps go back to the doc manager before the map is cleared, so none is left
			// without a map entry that still tracks it.
			mDocManager.recyclePatchBitmap(bitmap.mBitmap);
		}
		mPatchs.clear();	
	}
	
	protected void layout(int left, int top, final int right, final int bottom)
	{
		// Neither the current scale nor the position is kept, and no completion callback is given.
		this._layout(left, top, right, bottom, false, false, null);
	}
	
	protected void onDraw(Canvas canvas)
	{
		// draw self
		canvas.save();
        // Clipping comes before translating, so the clip is in viewer coordinates while all later
        // drawing uses page-local coordinates.
        canvas.clipRect(mRect);
		canvas.translate(mRect.left, mRect.top);
		if (this.needDrawBackground())
		{
			this.drawBackground(canvas);
		}
		else
		{
			this.drawPage(canvas);
		}
		canvas.restore();
	}

	void drawBackground(Canvas canvas)
    {
        /************************* draw background **************************/
        /* 1: the area which should be drawn */
        stv_drawarea.set(0, 0, mDocViewer.getWidth(), mDocViewer.getHeight());
        if (! stv_drawarea.intersect(mRect.left, mRect.top, mRect.right, mRect.bottom))
		{
			return;
		}
        // The intersection is in viewer coordinates; the offset moves it to page-local space to
        // match the canvas translated in onDraw.
        stv_drawarea.offset(-mRect.left, -mRect.top);
        
        /* 2: the area in which you can really draw */
        canvas.getClipBounds(stv_cliprect);
        // Narrows further to the canvas clip, so only pixels that can actually change are filled;
        // an empty result skips drawing.
        if (! stv_drawarea.intersect(stv_cliprect.left,
                stv_cliprect.top,
                stv_cliprect.right,
                stv_cliprect.bottom))
		{
			return;
		}
        
        /* 3: set color for background */
        if(!mDocViewer.getViewStatus().mNightMode)
        {
			mPaint.setColor(Color.argb(255, 233, 240, 238));
        }
        else
        {
        	mPaint.setColor(Constants.BACK_COLOR);
        }
        
        /* 4: draw background */
        mPaint.setStyle(Style.FILL);
        canvas.drawRect(stv_drawarea, mPaint);
        /********************** end of drawing background ***********************/
	}
}
