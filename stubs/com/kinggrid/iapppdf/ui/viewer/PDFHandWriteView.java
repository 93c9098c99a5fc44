// Stand-in for the handwriting SDK's (KingGrid, native core) writing view: takes pen/finger
// strokes, draws them with the pen set, undoes/redoes/clears them, exports the written area as a
// bitmap, and hands its strokes to IAppPDFView, which saves them as ink annotations. The licence
// key (setCopyRight) is kept, not checked: its scheme is the vendor's.
package com.kinggrid.iapppdf.ui.viewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.kinggrid.kinggridsign.Point;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PDFHandWriteView extends View {
    final List<List<Point>> strokes = new ArrayList<List<Point>>();
    private final List<List<Point>> undone = new ArrayList<List<Point>>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String copyRight;
    private boolean ebenT7Mode;

    public PDFHandWriteView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4);
    }

    public void setCopyRight(Activity activity, String copyRight) {
        this.copyRight = copyRight;
    }

    public void setPenInfo(float size, int color, int type) {
        paint.setStrokeWidth(size);
        paint.setColor(color);
    }

    public float getPenSize() {
        return paint.getStrokeWidth();
    }

    public void setSupportEbenT7Mode(boolean supportEbenT7Mode) {
        ebenT7Mode = supportEbenT7Mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                List<Point> stroke = new ArrayList<Point>();
                stroke.add(new Point(event.getX(), event.getY(), true));
                strokes.add(stroke);
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).add(new Point(event.getX(), event.getY(), false));
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas, 0, 0);
    }

    private void drawStrokes(Canvas canvas, int dx, int dy) {
        for (List<Point> stroke : strokes) {
            Path path = new Path();
            for (Point p : stroke) {
                if (p.strokeStart) {
                    path.moveTo(p.x - dx, p.y - dy);
                } else {
                    path.lineTo(p.x - dx, p.y - dy);
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    public boolean canSave() {
        return !strokes.isEmpty();
    }

    public boolean isEmpty() {
        return strokes.isEmpty();
    }

    public boolean isCanRedo() {
        return !undone.isEmpty();
    }

    public void doClearHandwriteInfo() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    public void doUndoHandwriteInfo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void doRedoHandwriteInfo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    /** All points of all strokes, in order. */
    public LinkedList<Point> getWritePoints() {
        LinkedList<Point> points = new LinkedList<Point>();
        for (List<Point> stroke : strokes) {
            points.addAll(stroke);
        }
        return points;
    }

    /** Starts a new sheet of the given size; the written points are kept (redrawCanvas draws them). */
    public void reset(int width, int height) {
        invalidate();
    }

    /** Draws the given points as the sheet's strokes. */
    public void redrawCanvas(LinkedList<Point> points, boolean animate) {
        strokes.clear();
        for (Point p : points) {
            if (p.strokeStart || strokes.isEmpty()) {
                strokes.add(new ArrayList<Point>());
            }
            strokes.get(strokes.size() - 1).add(p);
        }
        invalidate();
    }

    /** The strokes' bounds, widened by the pen and scaled, within the view. */
    public Rect getAdjustiveCoordinatesRect(float scale) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0, bottom = 0;
        for (Point p : getWritePoints()) {
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        if (left > right) {
            return new Rect(0, 0, Math.max(1, getWidth()), Math.max(1, getHeight()));
        }
        float pad = paint.getStrokeWidth();
        Rect rect = new Rect((int) ((left - pad) * scale), (int) ((top - pad) * scale),
                (int) Math.ceil((right + pad) * scale), (int) Math.ceil((bottom + pad) * scale));
        rect.left = Math.max(0, rect.left);
        rect.top = Math.max(0, rect.top);
        return rect;
    }

    /** The strokes within the area, drawn on a transparent bitmap of the area's size. */
    public Bitmap exportToBitmapArea(Rect area) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, area.width()), Math.max(1, area.height()), Bitmap.Config.ARGB_8888);
        drawStrokes(new Canvas(bitmap), area.left, area.top);
        return bitmap;
    }
}
