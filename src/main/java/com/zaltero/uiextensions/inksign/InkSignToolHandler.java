/*
 * Collects strokes per page from touch events, keeps an ordered page record for undo, and draws
 * the strokes in onDraw. exportInk2Image crops one page's ink into a PNG, converts its bounds to
 * page points and stores them in mTempPics, then drops that page's strokes from both mLines and
 * the undo record. The two structures must change together: each entry in mLinePages matches one
 * stroke in mLines.
 */
package com.zaltero.uiextensions.inksign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zaltero.sdk.OFDViewCtrl;
import com.zaltero.uiextensions.ToolHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The ink signature tool: strokes drawn on a page (kept in page-view points), drawn over the page,
 * and exported per page as a cropped image with its rect in page points for InkSignature.
 */
public class InkSignToolHandler implements ToolHandler, OFDViewCtrl.IDrawEventListener {

    /** One exported ink image: its page and its rect in page points. */
    public static class TempPicProperty {
        private final int mPicIndex;
        private final RectF mPicRect;

        TempPicProperty(int picIndex, RectF picRect) {
            mPicIndex = picIndex;
            mPicRect = picRect;
        }

        public int getPicIndex() {
            return mPicIndex;
        }

        public RectF getPicRect() {
            return mPicRect;
        }
    }

    private final OFDViewCtrl mOfdViewCtrl;
    InkSignHandler mInkSignHandler;
    /**
     * One entry per successful export; exporting the same page twice adds two entries.
     */
    ArrayList<TempPicProperty> mTempPics = new ArrayList<>();
    /**
     * Page index to strokes, each stroke being its points in drawing order.
     */
    private final SparseArray<ArrayList<ArrayList<PointF>>> mLines = new SparseArray<>();
    /** The page of each stroke in drawing order, for undo. */
    private final ArrayList<Integer> mLinePages = new ArrayList<>();
    /**
     * The stroke being drawn; null between strokes, so a move or up with no down is ignored.
     */
    private ArrayList<PointF> mCurrentLine;
    private int mColor = Color.BLACK;
    /**
     * Stroke width in page-view pixels, also used as the export margin.
     */
    private final float mThickness = 4f;

    public InkSignToolHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl, InkSignUtil util) {
        mOfdViewCtrl = ofdViewCtrl;
    }

    @Override
    public String getType() {
        return "InkSign Tool";
    }

    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent event) {
        PointF pv = new PointF();
        // If the touch cannot be mapped to the page, the event is refused and nothing changes.
        if (!mOfdViewCtrl.convertDisplayViewPtToPageViewPt(new PointF(event.getX(), event.getY()), pv, pageIndex)) {
            return false;
        }
        InkSignUtil.correctPvPoint(mOfdViewCtrl, pageIndex, pv);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentLine = new ArrayList<>();
                // The stroke goes into its page list and its page into mLinePages in the same
                // step, so undo finds it as the last stroke of that page.
                if (mLines.get(pageIndex) == null) mLines.put(pageIndex, new ArrayList<ArrayList<PointF>>());
                mLines.get(pageIndex).add(mCurrentLine);
                mLinePages.add(pageIndex);
                mCurrentLine.add(pv);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentLine != null) mCurrentLine.add(pv);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release point is kept, then the stroke is closed.
                if (mCurrentLine != null) mCurrentLine.add(pv);
                mCurrentLine = null;
                break;
            default:
                // Other actions, such as a second pointer, are not handled and cause no redraw.
                return false;
        }
        mOfdViewCtrl.invalidate();
        return true;
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
        ArrayList<ArrayList<PointF>> lines = mLines.get(pageIndex);
        if (lines == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(mThickness);
        paint.setColor(mColor);
        for (ArrayList<PointF> line : lines) {
            // Joins consecutive points; a one-point stroke draws nothing.
            for (int i = 1; i < line.size(); i++) {
                canvas.drawLine(line.get(i - 1).x, line.get(i - 1).y, line.get(i).x, line.get(i).y, paint);
            }
        }
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
        mOfdViewCtrl.invalidate();
    }

    public void undo() {
        if (mLinePages.isEmpty()) return;
        // The last recorded page is that of the newest stroke; with strokes on pages 0, 2, 0 the
        // record is [0, 2, 0] and undo removes page 0's second stroke.
        ArrayList<ArrayList<PointF>> lines = mLines.get(mLinePages.remove(mLinePages.size() - 1));
        lines.remove(lines.size() - 1);
        mOfdViewCtrl.invalidate();
    }

    public void clear() {
        mLines.clear();
        mLinePages.clear();
        mOfdViewCtrl.invalidate();
    }

    /**
     * Writes the page's ink cropped to its bounds as picPath/temp_cropped_N.png (N the page) and
     * keeps its rect in page points; the page's strokes are then done. No ink, no image.
     */
    public void exportInk2Image(String picPath, int pageIndex) {
        ArrayList<ArrayList<PointF>> lines = mLines.get(pageIndex);
        // No strokes on the page means no file and no mTempPics entry.
        if (lines == null || lines.isEmpty()) return;
        RectF bounds = null;
        for (ArrayList<PointF> line : lines) {
            for (PointF p : line) {
                if (bounds == null) bounds = new RectF(p.x, p.y, p.x, p.y);
                else bounds.union(p.x, p.y);
            }
        }
        // Grows the bounds by the stroke width on each side so thick lines are not clipped: points
        // spanning x 10 to 50 give 6 to 54, a width of 48.
        bounds.inset(-mThickness, -mThickness);
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(bounds.width()), (int) Math.ceil(bounds.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the page-view origin so the bounds' top-left lands at the bitmap's 0,0 and onDraw
        // can draw in page-view points.
        canvas.translate(-bounds.left, -bounds.top);
        onDraw(pageIndex, canvas);
        // One name per page, so a later export of the same page overwrites the file.
        File file = new File(picPath, "temp_cropped_" + pageIndex + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("InkSignToolHandler", "Failed to write ink image for page " + pageIndex, e);
            file.delete();
            return;
        } finally {
            bitmap.recycle();
        }
        RectF docRect = new RectF();
        // If conversion fails, the PNG stays written but no entry is added and the strokes remain.
        if (!mOfdViewCtrl.convertPageViewRectToPdfRect(bounds, docRect, pageIndex)) return;
        mTempPics.add(new TempPicProperty(pageIndex, docRect));
        // Each pass of the next loop removes one occurrence of the page from the undo record,
        // until none is left.
        mLines.remove(pageIndex);
        while (mLinePages.remove(Integer.valueOf(pageIndex))) ;
        mOfdViewCtrl.invalidate();
    }
}
