/*
 * Captures freehand strokes from touch input and saves them as a PNG. Touch events build a
 * smoothed path that is drawn live; when the finger lifts, the path is painted into an off-screen
 * bitmap created in onSizeChanged, and onDraw shows that bitmap under any stroke still in
 * progress. That bitmap is the source for clear(), getPaintBitmap() and save(), so these need the
 * view to have been laid out first. save() can crop to the drawn area plus a margin, and it always
 * scales by 500 over the larger screen dimension before writing the file.
 */
package com.renlatix.ofdsignsdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LinePathView extends View {
	private Paint paint = null;
	private Path path = null;
	private Canvas canvas = null;
	private Bitmap bitmap = null;
	/**
	 * Set on the first move event and reset by clear(), so a tap with no movement leaves it false.
	 */
	private boolean touched = false;
	private int paintWidth = 10;
	private int penColor = 0xFF000000;
	/**
	 * Fully transparent; save() treats any pixel that differs from this value as part of a stroke.
	 */
	private int backgroundColor = 0x00000000;
  
    public LinePathView(Context context) {  
        super(context);  
        init(context);  
    }  
  
    public LinePathView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        init(context);  
    }  
  
    public LinePathView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs,defStyle);  
        init(context);//初始化画笔 
    }  
    
    public void clear() {  
        if (canvas != null) {  
            touched = false;  
            paint.setColor(penColor);  
            // PorterDuff CLEAR wipes every pixel of the stroke bitmap to transparent whatever
            // colour is passed. The in-progress path is not reset here, and before layout, when
            // canvas is still null, the method does nothing.
            canvas.drawColor(backgroundColor, PorterDuff.Mode.CLEAR); 
            paint.setColor(penColor);  
            invalidate();  
        }  
    }  
    
    public Bitmap getBitMap() {  
    	// Renders through the drawing cache, so the result holds the view's background as well as
    	// the strokes. The bitmap is copied before the cache is disabled, and the method returns
    	// null if no cache could be built.
    	this.setDrawingCacheEnabled(true);     
    	this.buildDrawingCache();    
    	Bitmap bitmap = this.getDrawingCache(); 
    	bitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    	this.setDrawingCacheEnabled(false);
    	return bitmap;
    }
    
    public Bitmap getPaintBitmap() {
    	// Stretches the stroke bitmap to 100x100 whatever its aspect ratio.
    	return resizeImage(this.bitmap, 100, 100);
    }
    
    public int getPaintWidth() {
         return paintWidth;
    }  
    
    public int getPenColor() {
        return penColor;
    } 
  
    public boolean getTouched() {
        return touched;  
    }  
  
    public void init(Context context) {  
        paint = new Paint();  
        paint.setAntiAlias(true);  
        paint.setStyle(Paint.Style.STROKE);  
        paint.setStrokeWidth(paintWidth);  
        paint.setColor(penColor);  

        path = new Path();  
    }  
  
    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
  
        // Committed strokes are drawn first and the live path on top of them, both with the shared
        // paint.
        canvas.drawBitmap(this.bitmap, 0, 0, paint);  
  
        canvas.drawPath(this.path, this.paint);  
    }  
  
    @Override  
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {  
        super.onSizeChanged(w, h, oldw, oldh);  
  
        // Every size change replaces the old bitmap with a new blank one, so strokes drawn before
        // a resize are not kept.
        this.bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);  
        this.canvas = new Canvas(bitmap);  
        canvas.drawColor(backgroundColor);  
    }  
  
    private float lastX;  
    private float lastY;  
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        switch (event.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            // Each stroke starts a fresh path, because earlier strokes already live in the bitmap.
            this.path.reset();  
            float x = event.getX();  
            float y = event.getY();  
  
            this.lastX = x;  
            this.lastY = y;  
            this.path.moveTo(x, y);  
            break;  
        case MotionEvent.ACTION_MOVE:  
            touched = true;  
            float xx = event.getX();  
            float yy = event.getY();  
            float px = this.lastX;  
            float py = this.lastY;  
  
            float dx = Math.abs(xx - px);  
            float dy = Math.abs(yy - py);  
            // Moves under 3px on both axes are ignored and lastX/lastY stay put, so small moves
            // add up until one axis reaches 3px.
            if (dx >= 3 || dy >= 3) {  
                // The curve uses the previous point as its control point and the midpoint as its
                // end, which rounds off corners; for example, last (10,10) and now (20,14) give a
                // quad to (15,12).
                float cx = (xx + px) / 2;  
                float cy = (yy + py) / 2;  
  
                this.path.quadTo(px, py, cx, cy);  
  
                this.lastX = xx;  
                this.lastY = yy;  
            }  

            break;  
        case MotionEvent.ACTION_UP:  
        	// Painting into the bitmap before the reset keeps the stroke visible once the path is
        	// cleared.
        	this.canvas.drawPath(this.path, this.paint);  
            this.path.reset();  
            break;  
        }  
  
  
        invalidate();  
  
        // Every event is consumed, so the view keeps receiving the move and up events that follow
        // a down.
        return true;  
    }  
    
    public Bitmap resizeImage(Bitmap bitmap, int w, int h)  
    {  
        Bitmap BitmapOrg = bitmap;  
        int width = BitmapOrg.getWidth();  
        int height = BitmapOrg.getHeight();  

        Matrix matrix = new Matrix();  
        // The x and y factors are set apart; a 400x200 bitmap with a 100x100 target gives 0.25 and
        // 0.5.
        float scaleWidth=((float)w / width);
        float scaleHeight=((float)h / height);
        matrix.postScale(scaleWidth, scaleHeight);

        // Filtering is turned on for smoother scaling.
        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height,  
                matrix, true);  

        return resizedBitmap;  
    }
    
    public void save(String filePath) throws IOException {  
    	save(filePath,false,0);
    }
    
    public void save(String filePath,boolean isCut,int edge) throws IOException  {
    	int top = 0;
    	int bottom = 0;
    	int left = 0;
    	int right = 0;
    	int height;
    	int width;
    	int maxRow;
    	int index;
    	boolean cancel;
    	// Works only on the committed stroke bitmap, so a stroke still in progress is not saved.
    	Bitmap tmp_bitmap = this.bitmap;
    	
    	if(isCut)
    	{
    		// each scan keeps 0 when no stroke pixel is found
    		index = 0;
    		cancel = false;
    		height = tmp_bitmap.getHeight();
    		   		
	    	width = tmp_bitmap.getWidth();
	    	int trr[] = new int[width];
	    	
			// Scans rows downward for the first one that holds a non-transparent pixel, and that
			// row becomes top.
			while(!cancel && index < height)
			{
				tmp_bitmap.getPixels(trr, 0, width, 0, index, width, 1);
				
				for(int cn = 0;cn < width;cn++)
				{
					if(trr[cn] != backgroundColor)
					{
						top = index;
						cancel = true;
						break;
					}
				}
				
				if(!cancel)
				{
					index = index + 1;
				}
			}
			
			maxRow = height -1;
			index = maxRow;
			cancel = false;
			
			// Scans upward from the last row in the same way to find bottom.
			while(!cancel && index >= 0)
			{
				tmp_bitmap.getPixels(trr, 0, width, 0, index, width, 1);
				
				for(int cn = 0;cn < width;cn++)
				{
					if(trr[cn] != backgroundColor)
					{
						bottom = index;
						cancel = true;
						break;
					}
				}
				
				if(!cancel)
				{
					index = index - 1;
				}
			}
			
			cancel = false;
			
			int tll[] = new int[height];
			index = 0;
			
			// Scans columns left to right to find left, reading one column of height pixels at a
			// time.
			while(!cancel && index < width)
			{
				tmp_bitmap.getPixels(tll, 0, 1, index, 0, 1, height);
				
				for(int cn = 0;cn < height;cn++)
				{
					if(tll[cn] != backgroundColor)
					{
						left = index;
						cancel = true;
						break;
					}
				}
				
				if(!cancel)
				{
					index = index + 1;
				}
			} 	    			
			cancel = false;	    			
			width = width -1;
			index = width;
			// Scans columns right to left to find right. From here width holds the last column
			// index, which also serves as the upper clamp for right below.
			while(!cancel && index > 0)
			{
				tmp_bitmap.getPixels(tll, 0, 1, index, 0, 1, height);
				
				for(int cn = 0;cn < height;cn++)
				{
					if(tll[cn] != backgroundColor)
					{
						right = index;
						cancel = true;
						break;
					}
				}
				
				if(!cancel)
				{
					index = index - 1;
				}
			} 	

			// A negative margin counts as none. For example, strokes in rows 50..120 and columns
			// 30..200 of a 400x300 bitmap with edge 10 give top 40, bottom 130, left 20 and right
			// 210.
			if(edge < 0)
			{
				edge = 0;
			}

			left = left - edge;
			if(left <= 0)
			{
				left = 0;
			}
			
			top = top  - edge;
			if(top <= 0)
			{
				top = 0;
			}
			
			right = right + edge;
			
			bottom = bottom + edge;
			
			// Clamps to the last column and the last row so the padding never runs past the
			// bitmap.
			if(right > width)
			{
				right = width;
			}
			
			if(bottom > maxRow)
			{
				bottom = maxRow;
			}
										
			// Bounds are inclusive, so the crop size is right-left+1 by bottom-top+1. A blank canvas
			// with edge 0 leaves all bounds at 0, giving a 1x1 crop.
			tmp_bitmap = Bitmap.createBitmap(tmp_bitmap, left, top, right - left + 1, bottom - top + 1);
    		
    	}
    	
    	// smallSide takes the larger of SignFileContents.screenWidth and screenHeight.
    	float smallSide=(SignFileContents.screenWidth>SignFileContents.screenHeight?SignFileContents.screenWidth:SignFileContents.screenHeight);
    	// Every saved image is scaled by 500 over that side. On a 1080x1920 screen the rate is
    	// about 0.26, so a 191x91 crop becomes about 50x24.
    	float rate=500f/smallSide;
    	   Matrix mat = new Matrix();
    	   mat.postScale(rate, rate);

    	   Bitmap signW = Bitmap.createBitmap(tmp_bitmap, 0, 0, tmp_bitmap.getWidth(), tmp_bitmap.getHeight(), mat, true);
    	   
    	   
    	 ByteArrayOutputStream baos = null;  
	     byte[] imageBuf = null;
	    
			   baos = new ByteArrayOutputStream(); 
			   // PNG is lossless and keeps the transparent background.
			   signW.compress(Bitmap.CompressFormat.PNG, 100, baos); 
			   imageBuf = baos.toByteArray(); 
			   baos.close();
			
	     
	     if(imageBuf!=null)
	     {
    		File imageFile = new File(filePath);
    		
			// A file already at the path is deleted and then written again with the encoded bytes.
			if(imageFile.exists())
			{
				imageFile.delete();
			}
			
			OutputStream os = new FileOutputStream(imageFile);
			os.write(imageBuf);
			os.close(); 
	     }
    }
    
    public void setPaintWidth(int w) {
    	// A zero or negative width falls back to the default of 10. The new width applies to the
    	// next strokes and to a stroke in progress, not to strokes already committed.
    	if(w <= 0)
    	{
    		w = 10;
    	}
    	
        paintWidth = w;  
        this.paint.setStrokeWidth(paintWidth); 
    }
    
    public void setPenColor(int c) {
        // Like the width, the colour reaches only the live path and later strokes, because
        // committed strokes are already pixels in the bitmap.
        penColor = c;  
        this.paint.setColor(penColor);
    }

  
 
}
