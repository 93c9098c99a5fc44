/*
 * Connects the ink-signing tools to an OFDViewCtrl. loadModule builds one shared InkSignUtil, the
 * tool handler and the handler, and links the handler back into the tool handler. It then
 * registers a recovery listener, and the tool handler as a draw listener, and unloadModule removes
 * both again. startSignature builds an InkSignature from the tool handler's temp pictures and
 * chooses stamping or certificate signing by whether setCert gave a path. The static
 * mTempOutPutPath and mPicPath, set by the constructor and exportInk2Image, are the directories
 * InkSignature builds its temp-file and image paths from.
 */
package com.zaltero.uiextensions.inksign;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zaltero.sdk.OFDViewCtrl;
import com.zaltero.uiextensions.Module;
import com.zaltero.uiextensions.controls.propertybar.imp.AnnotMenuImpl;

import java.io.File;

public class InkSignModule implements Module {

    private String mDocPath = null;
    private String mCertPath = null;
    private String mCertPassword = null;
    private Context mContext;
    private ViewGroup mParent;
    private OFDViewCtrl mOfdViewCtrl;
    private PropertyBarImp mPorpertyBar;
    /**
     * Static, so each constructed module overwrites it for all instances; InkSignature reads it
     * when naming its per-pass temp files.
     */
    public static String mTempOutPutPath;
    /**
     * Static and set only by exportInk2Image; InkSignature looks up the ink images in this
     * directory.
     */
    public static String mPicPath;

    protected InkSignUtil mUtil;
    protected InkSignHandler mSignHandler;
    protected InkSignToolHandler mSignToolHandler;
    public InkSignature mInkSignature;

    /**
     * File.mkdir creates only the last directory level, so the parent of tempOutputPath must
     * already exist; the static temp path is set even if creating the directory fails.
     */
    public InkSignModule(Context context, ViewGroup parent, OFDViewCtrl pdfViewCtrl, String tempOutputPath,String docPath) {
        mContext = context;
        mParent = parent;
        mOfdViewCtrl = pdfViewCtrl;
        mDocPath = docPath;
        File file = new File(tempOutputPath);
        if(!file.exists()){
            file.mkdir();
        }
        mTempOutPutPath = tempOutputPath;
    }

    @Override
    public boolean loadModule() {
        // On a repeated load the null checks keep the existing objects, while the back-link, a
        // fresh AnnotMenuImpl and the listener registrations are applied on every call.
        if (mUtil == null) {
            mUtil = new InkSignUtil();
        }
        if (mSignToolHandler == null) {
            mSignToolHandler = new InkSignToolHandler(mContext, mParent, mOfdViewCtrl, mUtil);
        }
        if(mSignHandler == null){
            mSignHandler = new InkSignHandler(mContext,mParent,mOfdViewCtrl,mSignToolHandler,mUtil);
        }
        mSignToolHandler.mInkSignHandler = mSignHandler;
        mSignHandler.setAnnotMenu(new AnnotMenuImpl(mContext,mParent));
        mOfdViewCtrl.registerRecoveryEventListener(memoryEventListener);
        mOfdViewCtrl.registerDrawEventListener(mSignToolHandler);
        return true;
    }

    public void updateDocumentPath(String newDocPath){
        mDocPath = newDocPath;
    }

    public void setCert(String certPath,String certPassword){
        mCertPath = certPath;
        mCertPassword = certPassword;
    }

    public boolean startSignature(String finalOutputFilePath){
        // With no certificate set, the images are added as stamps. With a certificate, the
        // signatures are signed with it. A new InkSignature is built on each call from the tool
        // handler's current temp pictures. The result tells whether the output file was written.
        if(mCertPath == null){
            mInkSignature = new InkSignature(mContext,mDocPath,mSignToolHandler.mTempPics);
            return mInkSignature.startSignature(finalOutputFilePath);
        }else{
            mInkSignature = new InkSignature(mContext,mDocPath,mCertPath,mCertPassword,mSignToolHandler.mTempPics);
            return mInkSignature.startCertSignature(finalOutputFilePath);
        }
    }

    /**
     * The bar is created once and reused; each call shows it again and pushes the tool handler's
     * current color into it.
     */
    public void showPropertyBar(){
        if (mPorpertyBar == null) {
            mPorpertyBar = new PropertyBarImp(mContext, mOfdViewCtrl, mParent,mSignToolHandler);
        }
        mPorpertyBar.showAtLocation(mParent, Gravity.CENTER_HORIZONTAL, 0, 0);
        mPorpertyBar.setProperty(1L,mSignToolHandler.getColor());
    }

    public void porpertyBarDismiss(){
        if (mPorpertyBar != null)
            mPorpertyBar.dismiss();
    }

    @Override
    public boolean unloadModule() {
        mOfdViewCtrl.unregisterRecoveryEventListener(memoryEventListener);
        mOfdViewCtrl.unregisterDrawEventListener(mSignToolHandler);
        return true;
    }

    @Override
    public String getName() {
        return "InkSign Module";
    }

    /**
     * mPicPath is set before the export so that later signing runs look for images in this same
     * directory; mkdir creates only one level.
     */
    public void exportInk2Image(String picPath,int pageIndex){
        mPicPath = picPath;
        File file = new File(mPicPath);
        if(!file.exists()){
            file.mkdir();
        }
        mSignToolHandler.exportInk2Image(mPicPath,pageIndex);
    }

    public InkSignToolHandler getSignToolHandler(){
        return mSignToolHandler;
    }

    public InkSignHandler getSignHandler(){
        return mSignHandler;
    }

    public void undo(){
        mSignToolHandler.undo();
    }

    public void clear(){
        mSignToolHandler.clear();
    }
    /**
     * Registered only in loadModule, after mSignHandler exists; before a recovery it dismisses the
     * handler's annotation menu and property bar if they are showing, and it does nothing once
     * recovery finishes.
     */
    OFDViewCtrl.IRecoveryEventListener memoryEventListener = new OFDViewCtrl.IRecoveryEventListener() {
        @Override
        public void onWillRecover() {
            if (mSignHandler.getAnnotMenu() != null && mSignHandler.getAnnotMenu().isShowing())
                mSignHandler.getAnnotMenu().dismiss();
            if (mSignHandler.getPropertyBar() != null && mSignHandler.getPropertyBar().isShowing()) {
                mSignHandler.getPropertyBar().dismiss();
            }
        }

        @Override
        public void onRecovered() {

        }
    };

}
