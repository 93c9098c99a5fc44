// Stand-in for the OFD engine UI kit's seal module: takes the OES signing parameters (exportJson)
// and the seal's centre on the display view (setCurrentIndex), shows the pending seal, and on
// doSign signs it through the OES plugin (PDFDoc.oes()) into the document shown by the OFDViewCtrl. With a
// keyword ("key") the seal goes to the centre of the given page when the page's text holds it.
package com.zaltero.uiextensions.modules.seal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zaltero.sdk.OFDViewCtrl;
import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.sdk.pdf.PDFPage;
import com.zaltero.uiextensions.Module;
import com.zaltero.uiextensions.ToolHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SealModule implements Module {
    private static final float MM_TO_PT = 72f / 25.4f;

    private final Context mContext;
    private final ViewGroup mParent;
    private final OFDViewCtrl mViewCtrl;
    private final SealToolHandler mToolHandler = new SealToolHandler();
    private String mCurrentPath;
    private JSONObject mParams;
    private PointF mCentre;
    private int mPageIndex = -1;

    public SealModule(Context context, ViewGroup parent, OFDViewCtrl viewCtrl) {
        mContext = context;
        mParent = parent;
        mViewCtrl = viewCtrl;
    }

    @Override
    public boolean loadModule() {
        return true;
    }

    @Override
    public boolean unloadModule() {
        return true;
    }

    @Override
    public String getName() {
        return "Seal Module";
    }

    public void setCurrentPath(String path) {
        mCurrentPath = path;
    }

    public String getCurrentPath() {
        return mCurrentPath;
    }

    public void exportJson(String json) {
        try {
            mParams = new JSONObject(json);
        } catch (JSONException e) {
            mParams = null;
        }
    }

    public void setCurrentIndex(float x, float y, int pageIndex) {
        mCentre = new PointF(x, y);
        mPageIndex = pageIndex;
        mViewCtrl.invalidate();
    }

    public SealToolHandler getToolHandler() {
        return mToolHandler;
    }

    public class SealToolHandler implements ToolHandler {
        @Override
        public String getType() {
            return "Seal Tool";
        }

        @Override
        public boolean onTouchEvent(int pageIndex, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && mCentre != null) {
                setCurrentIndex(event.getX(), event.getY(), pageIndex);
                return true;
            }
            return false;
        }

        @Override
        public void onDraw(int pageIndex, Canvas canvas) {
            if (mCentre == null || pageIndex != mPageIndex || mParams == null) return;
            float[] size;
            try {
                size = PDFDoc.oes().getSealSize(mParams.optString("sealid"));
            } catch (OFDException e) {
                return;
            }
            if (size == null) return;
            PointF pv = new PointF();
            if (!mViewCtrl.convertDisplayViewPtToPageViewPt(mCentre, pv, pageIndex)) return;
            float scale = mViewCtrl.getPageViewWidth(pageIndex) / pageWidth(pageIndex);
            float hw = size[0] * MM_TO_PT * scale / 2, hh = size[1] * MM_TO_PT * scale / 2;
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            canvas.drawRect(pv.x - hw, pv.y - hh, pv.x + hw, pv.y + hh, paint);
        }

        /** Signs the pending seal into the document; false when nothing is pending or the plugin refuses. */
        public boolean doSign() {
            PDFDoc doc = mViewCtrl.getDoc();
            if (doc == null || mParams == null || mPageIndex < 0) return false;
            if (!"kinsecseal".equals(mParams.optString("oesname"))) return false;
            String sealId = mParams.optString("sealid");
            try {
                float[] size = PDFDoc.oes().getSealSize(sealId);
                if (size == null) return false;
                PDFPage page = doc.getPage(mPageIndex);
                PointF centre = new PointF();
                String key = mParams.optString("key");
                if (key.length() > 0) {
                    if (!page.getText().contains(key)) return false;
                    centre.set(page.getWidth() / 2, page.getHeight() / 2);
                } else {
                    PointF pv = new PointF();
                    if (mCentre == null || !mViewCtrl.convertDisplayViewPtToPageViewPt(mCentre, pv, mPageIndex)
                            || !mViewCtrl.convertPageViewPtToPdfPt(pv, centre, mPageIndex)) {
                        return false;
                    }
                }
                float hw = size[0] * MM_TO_PT / 2, hh = size[1] * MM_TO_PT / 2;
                boolean signed = doc.addSeal(mPageIndex, new RectF(centre.x - hw, centre.y - hh, centre.x + hw, centre.y + hh),
                        sealId, mParams.optString("passwd"));
                clearDate();
                return signed;
            } catch (OFDException e) {
                return false;
            } finally {
                mViewCtrl.invalidate();
            }
        }

        /** Drops the pending seal. */
        public void clearDate() {
            mCentre = null;
            mPageIndex = -1;
            mViewCtrl.invalidate();
        }
    }

    private float pageWidth(int pageIndex) {
        try {
            return mViewCtrl.getDoc().getPage(pageIndex).getWidth();
        } catch (OFDException e) {
            return 1;
        }
    }
}
