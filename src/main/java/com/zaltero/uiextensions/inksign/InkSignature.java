/*
 * Writes the captured ink images into a document, one pass per TempPicProperty. The passes chain
 * through files: the first loads the source document, each later one loads the file the previous
 * pass saved, and only the last writes to the final path. A failing pass therefore ends with false
 * and no final file. startSignature places a signature field plus an image stamp on the page,
 * while startCertSignature puts the image on the signature itself and signs it with the
 * certificate. Temp and image paths come from InkSignModule's static directories.
 */
package com.zaltero.uiextensions.inksign;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;

import com.zaltero.sdk.common.Library;
import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.sdk.pdf.PDFPage;
import com.zaltero.sdk.pdf.annots.Stamp;
import com.zaltero.sdk.pdf.signature.Signature;

import java.io.File;
import java.util.ArrayList;

public class  InkSignature {
    private Context mContext;
    /**
     * Reloaded on every pass and released in each pass's finally block.
     */
    private PDFDoc mDoc;
    private String mDocPath = null;
    private String mCertPath = null;
    private String mCertPassword = null;
    private String mFinalOutPutFilePath;
    /**
     * Between passes this holds the file the previous pass saved; the load reads it before it is
     * overwritten for the current pass.
     */
    private String mTempOutputFilePath;
    /**
     * The list given to the constructor is stored as passed; its size sets the number of passes,
     * and each entry gives a page index and a rectangle.
     */
    private ArrayList<InkSignToolHandler.TempPicProperty> mTempPicProperty;

    public InkSignature(Context context,String docPath,String certPath,String certPassword,ArrayList<InkSignToolHandler.TempPicProperty> tempPicProperty){
        mContext = context;
        mDocPath = docPath;
        mCertPath = certPath;
        mCertPassword = certPassword;
        mTempPicProperty = tempPicProperty;
    }

    public InkSignature(Context context,String docPath,ArrayList<InkSignToolHandler.TempPicProperty> tempPicProperty){
        mContext = context;
        mDocPath = docPath;
        mTempPicProperty = tempPicProperty;
    }

    /**
     * Adds the ink images as stamps with signature fields, without a certificate
     * @param finalOutPutFilePath the path of output file
     * @return true when every pass succeeded and the final file is written
     */
    public boolean startSignature(String finalOutPutFilePath){
        if(mTempPicProperty.size() < 1){
            return false;
        }
        // The folder is everything before the last '/': for "/sdcard/out/a.ofd" it is
        // "/sdcard/out"; mkdir creates only that last level.
        int lastPoint = finalOutPutFilePath.lastIndexOf("/");
        String finalFileFolderPath = finalOutPutFilePath.substring(0,lastPoint);
        File saveFileFolder = new File(finalFileFolderPath);
        if(!saveFileFolder.exists()){
            saveFileFolder.mkdir();
        }
        mFinalOutPutFilePath = finalOutPutFilePath;
        for( int cycleTimes=0; cycleTimes<mTempPicProperty.size(); cycleTimes++){
            InkSignToolHandler.TempPicProperty picProperty = mTempPicProperty.get(cycleTimes);
            // The document name sits between the last '/' and the last '.': "/data/report.ofd"
            // gives "report".
            int lastPointPosition = mDocPath.lastIndexOf(".");
            int lastXiegangPosition = mDocPath.lastIndexOf("/");
            String docName = mDocPath.substring(lastXiegangPosition + 1, lastPointPosition);

            // The load must come before the assignment below, because later passes open the
            // previous pass's temp file through the old value.
            if (cycleTimes == 0) {
                mDoc = Common.loadPDFDoc(mContext, mDocPath, null);
            } else if (cycleTimes > 0 && cycleTimes < mTempPicProperty.size()) {
                mDoc = Common.loadPDFDoc(mContext, mTempOutputFilePath, null);
            }
            // Named after the document and the page index, for example "<temp>/report_2.ofd" for
            // page 2.
            mTempOutputFilePath = InkSignModule.mTempOutPutPath + "/"+ docName + "_" + mTempPicProperty.get(cycleTimes+0).getPicIndex()+".ofd";
            // A failed load ends the run before anything is registered or released.
            if (mDoc == null) {
                return false;
            }

            final int pageIndex = picProperty.getPicIndex();
            RectF rect = picProperty.getPicRect();
            boolean suc = true;
            // Registration runs on every pass. A failure ends the signing with false, and no final
            // file is written.
            try {
                suc = Library.registerDefaultSignatureHandler();
            } catch (OFDException e) {
                e.printStackTrace();
                suc = false;
            }
            if (!suc) {
                Common.releaseDoc(mContext, mDoc);
                return false;
            }

            try {
                // A negative or too large page index ends the run with false; the finally block
                // still releases the document.
                if (pageIndex > mDoc.getPageCount() || pageIndex < 0) return false;
                PDFPage page = Common.loadPage(mContext, mDoc, pageIndex, 0);
                if (page == null)
                    return false;

                // Only the base name of this path is used: the image looked up is "temp_cropped_"
                // plus the page index, for example "<pics>/temp_cropped_3.png" for page 3.
                String inkPicPath = InkSignModule.mPicPath + "/" +"temp_cropped.png";
                Signature sig = page.addSignature(rect);
                int lastPointPositionInk = inkPicPath.lastIndexOf(".");
                int lastXiegangPositionInk = inkPicPath.lastIndexOf("/");
                String docNameInk = inkPicPath.substring(lastXiegangPositionInk + 1, lastPointPositionInk);
                String strImagePath = InkSignModule.mPicPath + "/" +docNameInk +"_"+pageIndex+".png";

                // The stamp covers the same rectangle as the signature field and shows the ink
                // image once its appearance is rebuilt.
                Stamp stamp = (Stamp) page.addAnnot(13, rect);
                stamp.setImagePath(strImagePath);
                stamp.resetAppearanceStream();
                sig.setAppearanceFlags(508L);

                // Earlier passes save to the temp file that the next pass loads; when the final
                // path equals the source path, the old file is deleted before saving.
                if(cycleTimes == (mTempPicProperty.size()-1)) {
                    if (TextUtils.equals(mDocPath, mFinalOutPutFilePath)) {
                        File oldFile = new File(mFinalOutPutFilePath);
                        oldFile.delete();
                    }
                    if (!mDoc.saveAs(mFinalOutPutFilePath, 0L)) return false;
                }else {
                    if (!mDoc.saveAs(mTempOutputFilePath, 0L)) return false;
                }

            } catch (OFDException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Runs after every pass, including the failure returns, so each loaded document is
                // released.
                Common.releaseDoc(mContext, mDoc);
            }
        }
        // Reached only after every pass has saved.
        return true;
    }

    /**
     * Begin digital signature with the signature certificate
     * @param finalOutPutFilePath the path of output file
     * @return true when every pass signed and the final file is written
     */
    public boolean startCertSignature(String finalOutPutFilePath){
        if(mTempPicProperty.size() < 1){
            return false;
        }
        int lastPoint = finalOutPutFilePath.lastIndexOf("/");
        String finalFileFolderPath = finalOutPutFilePath.substring(0,lastPoint);
        File saveFileFolder = new File(finalFileFolderPath);
        if(!saveFileFolder.exists()){
            saveFileFolder.mkdir();
        }
        mFinalOutPutFilePath = finalOutPutFilePath;
        // Same chaining as startSignature: the source document first, then each previous temp
        // file, with the final path used only on the last pass.
        for( int index=0; index<mTempPicProperty.size(); index++){
            InkSignToolHandler.TempPicProperty cycleProperty = mTempPicProperty.get(index);
            int lastPointPosition = mDocPath.lastIndexOf(".");
            int lastXiegangPosition = mDocPath.lastIndexOf("/");
            String docName = mDocPath.substring(lastXiegangPosition + 1, lastPointPosition);

            if (index == 0) {
                mDoc = Common.loadPDFDoc(mContext, mDocPath, null);
            } else if (index > 0 && index < mTempPicProperty.size()) {
                mDoc = Common.loadPDFDoc(mContext, mTempOutputFilePath, null);
            }
            mTempOutputFilePath = InkSignModule.mTempOutPutPath + "/"+ docName + "_" + mTempPicProperty.get(index+0).getPicIndex()+".ofd";
            if (mDoc == null) {
                return false;
            }

            final int pageIndex = cycleProperty.getPicIndex();
            RectF rect = cycleProperty.getPicRect();
            boolean suc = true;
            try {
                suc = Library.registerDefaultSignatureHandler();
            } catch (OFDException e) {
                e.printStackTrace();
                suc = false;
            }
            if (!suc) {
                Common.releaseDoc(mContext, mDoc);
                return false;
            }

            try {
                if (pageIndex > mDoc.getPageCount() || pageIndex < 0) return false;
                PDFPage page = Common.loadPage(mContext, mDoc, pageIndex, 0);
                if (page == null)
                    return false;

                String inkPicPath = InkSignModule.mPicPath + "/" +"temp_cropped.png";
                Signature sig = page.addSignature(rect);
                int lastPointPositionInk = inkPicPath.lastIndexOf(".");
                int lastXiegangPositionInk = inkPicPath.lastIndexOf("/");
                String docNameInk = inkPicPath.substring(lastXiegangPositionInk + 1, lastPointPositionInk);
                String strImagePath = InkSignModule.mPicPath + "/" +docNameInk +"_"+pageIndex+".png";
                // Here the image goes onto the signature's own appearance instead of onto a
                // separate stamp.
                sig.setImagePath(strImagePath);
                sig.setAppearanceFlags(508L);

                // startSign writes the signed output to the given path, which the next pass then
                // loads; String.getBytes converts the password with the platform default charset.
                if(index==(mTempPicProperty.size()-1)) {
                    if (!sig.startSign(mFinalOutPutFilePath,mCertPath,mCertPassword.getBytes(), 1,null,null)) return false;
                }else {
                    if (!sig.startSign(mTempOutputFilePath,mCertPath,mCertPassword.getBytes(), 1,null,null)) return false;
                }

            } catch (OFDException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Releases the document after every pass, also when a pass fails.
                Common.releaseDoc(mContext, mDoc);
            }

        }
        return true;
    }
}
