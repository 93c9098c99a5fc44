// Stand-in for the OFD engine UI kit's extensions manager: holds the modules and tool handlers of
// an OFDViewCtrl, passes touches and drawing to the current tool handler.
package com.zaltero.uiextensions;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zaltero.sdk.OFDViewCtrl;
import com.zaltero.sdk.pdf.annots.Annot;

import java.util.ArrayList;
import java.util.List;

public class UIExtensionsManager {
    private final Context mContext;
    private final ViewGroup mParent;
    private final OFDViewCtrl mViewCtrl;
    private final List<Module> mModules = new ArrayList<Module>();
    private final List<ToolHandler> mToolHandlers = new ArrayList<ToolHandler>();
    private ToolHandler mCurrentToolHandler;

    public UIExtensionsManager(Context context, ViewGroup parent, OFDViewCtrl viewCtrl) {
        mContext = context;
        mParent = parent;
        mViewCtrl = viewCtrl;
    }

    public void registerModule(Module module) {
        mModules.add(module);
    }

    public Module getModuleByName(String name) {
        for (Module m : mModules) {
            if (m.getName().equals(name)) return m;
        }
        return null;
    }

    public void registerToolHandler(ToolHandler handler) {
        mToolHandlers.add(handler);
    }

    public void setCurrentToolHandler(ToolHandler handler) {
        mCurrentToolHandler = handler;
        mViewCtrl.invalidate();
    }

    public ToolHandler getCurrentToolHandler() {
        return mCurrentToolHandler;
    }

    public boolean shouldViewCtrlDraw(Annot annot) {
        return true;
    }

    public Annot getFocusAnnot() {
        return null;
    }

    public boolean onTouchEvent(int pageIndex, MotionEvent event) {
        return mCurrentToolHandler != null && mCurrentToolHandler.onTouchEvent(pageIndex, event);
    }

    public void onDraw(int pageIndex, Canvas canvas) {
        if (mCurrentToolHandler != null) {
            mCurrentToolHandler.onDraw(pageIndex, canvas);
        }
    }
}
