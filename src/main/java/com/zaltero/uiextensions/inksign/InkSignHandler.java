package com.zaltero.uiextensions.inksign;

import android.content.Context;
import android.view.ViewGroup;

import com.zaltero.sdk.OFDViewCtrl;
import com.zaltero.uiextensions.controls.propertybar.imp.AnnotMenuImpl;

/**
 * The ink signature's annotation handler: holds the annotation menu and the property bar shown
 * over the document, which the module closes before the view recovers.
 */
public class InkSignHandler {
    private AnnotMenuImpl mAnnotMenu;
    private final PropertyBarImp mPropertyBar;

    public InkSignHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl, InkSignToolHandler toolHandler, InkSignUtil util) {
        mPropertyBar = new PropertyBarImp(context, ofdViewCtrl, parent, toolHandler);
    }

    public void setAnnotMenu(AnnotMenuImpl annotMenu) {
        mAnnotMenu = annotMenu;
    }

    public AnnotMenuImpl getAnnotMenu() {
        return mAnnotMenu;
    }

    public PropertyBarImp getPropertyBar() {
        return mPropertyBar;
    }
}
