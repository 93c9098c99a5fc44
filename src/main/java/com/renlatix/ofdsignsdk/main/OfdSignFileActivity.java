/*
 * Hosts the document-signing screen: it validates a JSON request from the launching Intent, makes
 * a temporary OFD working copy, and shows it in an OFDViewCtrl with a seal module attached. If the
 * source file starts with a PDF header, a background PdfToOfdConverter is started instead of
 * copying. Signing runs startSign, then either a stored default seal or a seal picked in
 * SignViewActivity, then signWithSeal, which hands the seal parameters and position to the
 * SealModule tool handler. Fields such as mode, password, goPage and the pdf/keyword inputs are
 * set once by initParams and read by every later step. verifySeals checks all seals and passes
 * their parsed data to SealVerifyActivity through Global.sealInfo.
 */
package com.renlatix.ofdsignsdk.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltero.gsdk.OfdSeal;
import com.zaltero.sdk.OFDViewCtrl;
import com.zaltero.sdk.common.OFDException;
import com.zaltero.uiextensions.UIExtensionsManager;
import com.zaltero.uiextensions.modules.seal.SealModule;
import com.renlatix.auseal.KTAuSeal;
import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ksoes.KSOES;
import com.renlatix.ofdsignsdk.ui.DialogMes;
import com.renlatix.ofdsignsdk.ui.DialogMes$Builder;
import com.renlatix.ofdsignsdk.ui.SignFileContents;
import com.renlatix.ofdsignsdk.utils.BackActivityUtils;
import com.renlatix.ofdsignsdk.utils.FileUtils;
import com.renlatix.ofdsignsdk.utils.Global;
import com.renlatix.ofdsignsdk.utils.LogUtils;
import com.renlatix.ofdsignsdk.utils.ProgressDialog;
import com.renlatix.ofdsignsdk.utils.UUIDGenerator;
import com.renlatix.ofdsignsdk.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ofd签文件
 */
public class OfdSignFileActivity extends Activity {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    private final String TAG = "OfdSignFileActivity";

    /**
     * Top toolbar; signWithSeal hides it while the sign confirmation bar (signLayout) is shown.
     */
    LinearLayout topLayout;

    /**
     * 签章栏
     */

    LinearLayout signLayout;

    /**
     * Created only on the PDF path in initParams, before the conversion thread starts.
     */
    ProgressDialog progressDialog;

    /**
     * pdf文件
     */
    private boolean isPdf = false;

    /**
     * 消息框
     */
    DialogMes messageDialog;

    /**
     * 入参:模式
     */
    String mode;

    /**
     * 入参:json
     */
    private String jsonNoUi;

    /**
     * 保存路径
     */
    String savePath;

    /**
     * 入参:文件路径
     */
    String filePath;

    /**
     * 入参:文件主题
     */
    private String fileTitle;

    /**
     * 入参:文件密码
     */
    String password;

    /**
     * 入参:跳转页
     */
    private int goPage = -1;


    /**
     * 入参:pdfx坐标
     */
    private float pdfX = 0;

    /**
     * 入参: pdfy坐标
     */
    private float pdfY = 0;

    /**
     * 入参: pdf页码,比正常的小一页
     */
    private int pdfPage = 0;

    /**
     * 入参:关键字搜索范围
     */
    private String range = "";

    /**
     * 入参：指定范围内的子范围
     */
    private String subrange = "0";

    /**
     * 入参:关键字
     */
    private String key = "";

    /**
     * 入参:关键字下标
     */
    private String keyIndex = "0";

    /**
     * 签章次数
     */
    int signCount = 0;

    /**
     * pageview容器
     */
    UIExtensionsManager uiExtensionsManager;

    /**
     * 已经签章
     */
    boolean signed = false;

    /**
     * 默认签字签章
     */
    boolean useDefaultSeal = false;

    /**
     * 点击的x坐标
     */
    float touchX = 0;

    /**
     * 点击的y坐标
     */
    float touchY = 0;

    /**
     * 印章模块
     */
    SealModule sealModule;

    /**
     * The four toolbar buttons below are looked up and given listeners in initViews.
     */
    private ImageButton backButton;

    private ImageButton stampButton;

    private ImageButton verifyButton;

    private ImageButton signButton;

    /**
     * Path of the working .ofd copy under the cache directory; initParams builds it from a fresh
     * UUID, and initViews opens it only if the file exists.
     */
    String tempFilePath;

    /**
     * Not read or written by any method shown here.
     */
    private Bitmap bitmap = null;

    /**
     * 证书序列号
     */
    private String certSn;

    /**
     * Page number label, looked up in initViews.
     */
    private TextView pageNoView;

    /**
     * 签名应用控件
     */
    OFDViewCtrl ofdViewCtrl = null;

    /**
     * Turns a position given in millimetres on a PDF page into display-view coordinates for the
     * seal, clamped so the whole seal image stays on the page. Returns null on success and writes
     * the result to outCoords[0..1]; on failure it returns a message and leaves outCoords
     * untouched, so callers must check the return value before reading it.
     */
    private String convertSealCoordinates(float pdfXMm, float pdfYMm, int targetPage, float[] outCoords) {
        PointF pageViewPt = new PointF();
        // 毫米转换为点
        float pdfXPt = (float) (pdfXMm * 72 / 25.4);
        float pdfYPt = (float) (pdfYMm * 72 / 25.4);
        // pageViewPt is reused as the output of both conversions in this method.
        if (!ofdViewCtrl.convertPdfPtToPageViewPt(new PointF(pdfXPt, pdfYPt), pageViewPt, targetPage)) {
            return "坐标转化失败";
        }
        float displayX = pageViewPt.x;
        float displayY = pageViewPt.y;
        int[] wh = new int[2];
        // Reads the width and height of the default seal's PNG, stored per Global.idCard, into wh;
        // a non-null return from Utils.getImgWh is treated as failure.
        if (Utils.getImgWh(getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "SignImages"
                + File.separator + Global.idCard + File.separator + Global.bDefalutSealId + ".png", wh) != null) {
            return "获取印章图片宽高失败";
        }
        // Half sizes, because the seal is placed by its centre. Integer division happens before
        // the float conversion, so a 201-pixel-wide image gives 100, not 100.5.
        float sealImgWidth = wh[0] / 2;
        float sealImgHeight = wh[1] / 2;
        // Clamps the centre vertically: with a half height of 50, y=30 becomes 50, and on a
        // 1000-high page y=980 becomes 950. The page height is only read when the top clamp did
        // not apply.
        if (displayY < sealImgHeight) {
            displayY = sealImgHeight;
        } else {
            float viewHeight = ofdViewCtrl.getPageViewHeight(targetPage);
            if (displayY + sealImgHeight > viewHeight) {
                displayY = viewHeight - sealImgHeight;
            }
        }
        // The same clamp applies horizontally against the page view width.
        if (displayX < sealImgWidth) {
            displayX = sealImgWidth;
        } else {
            float viewWidth = ofdViewCtrl.getPageViewWidth(targetPage);
            if (displayX + sealImgWidth > viewWidth) {
                displayX = viewWidth - sealImgWidth;
            }
        }
        // Maps the clamped page-view point back into display-view coordinates, which are what
        // signWithSeal and the seal module receive.
        if (!ofdViewCtrl.convertPageViewPtToDisplayViewPt(new PointF(displayX, displayY), pageViewPt, targetPage)) {
            return "坐标转换失败2";
        }
        outCoords[0] = pageViewPt.x;
        outCoords[1] = pageViewPt.y;
        return null;
    }

    /**
     * Binds the viewer, seal module and buttons, and must run after initParams, because it uses
     * tempFilePath and mode. The sealModule null check keeps the module from being created and
     * registered a second time if this runs again.
     */
    final void initViews() {
        RelativeLayout parentLayout = (RelativeLayout) findViewById(Utils.getDrawableId(this, "parentlayout", "id"));
        ofdViewCtrl = (OFDViewCtrl) findViewById(Utils.getDrawableId(this, "ofdviewer", "id"));
        uiExtensionsManager = new UIExtensionsManager(OfdSignFileActivity.this, parentLayout, ofdViewCtrl);
        ofdViewCtrl.setUIExtensionsManager(uiExtensionsManager);
        if (sealModule == null) {
            sealModule = new SealModule(this, parentLayout, ofdViewCtrl);
            sealModule.loadModule();
            // The seal module is told the working-copy path, not the caller's original filePath.
            sealModule.setCurrentPath(tempFilePath);
            uiExtensionsManager.registerModule(sealModule);
            uiExtensionsManager.registerToolHandler(sealModule.getToolHandler());
        }
        // On the PDF path the working copy may not exist yet, so the document is opened only when
        // the file is already there.
        if (new File(tempFilePath).exists()) {
            ofdViewCtrl.openDoc(tempFilePath, null);
        }
        backButton = (ImageButton) findViewById(Utils.getDrawableId(this, "back_btn", "id"));
        pageNoView = (TextView) findViewById(Utils.getDrawableId(this, "pageNoView_text", "id"));
        verifyButton = (ImageButton) findViewById(Utils.getDrawableId(this, "verify_btn", "id"));
        stampButton = (ImageButton) findViewById(Utils.getDrawableId(this, "stamp_btn", "id"));
        signButton = (ImageButton) findViewById(Utils.getDrawableId(this, "sign_btn", "id"));
        //设置按钮监听
        backButton.setOnClickListener(new BackClickListener(this));
        verifyButton.setOnClickListener(new OfdSignFileRetryListener(this));
        stampButton.setOnClickListener(new SignFileLoginClickListener(this));
        signButton.setOnClickListener(new SaveDocClickListener(this));
        topLayout = (LinearLayout) findViewById(Utils.getDrawableId(this, "top_layout", "id"));
        signLayout = (LinearLayout) findViewById(Utils.getDrawableId(this, "sign_layout1", "id"));
        // The sign bar's back and OK buttons cancel or confirm a placement that signWithSeal has
        // prepared.
        ImageButton signBackButton = (ImageButton) signLayout.findViewById(Utils.getDrawableId(this, "signback_btn1", "id"));
        signBackButton.setOnClickListener(new ClearToolClickListener(this));
        ImageButton signOkButton = (ImageButton) signLayout.findViewById(Utils.getDrawableId(this, "signok_btn1", "id"));
        signOkButton.setOnClickListener(new SignAndVerifyClickListener(this));
        // Mode "1" is view-only: no login thread and no double-tap signing are set up.
        if (!"1".equals(mode)) {
            new Thread(new InitAndLoginRunnable(this)).start();

            ofdViewCtrl.registerDoubleTapEventListener(new DoubleTapSignListener(this));
        }

    }

    /**
     * Each call builds a new dialog and overwrites messageDialog, so the field always refers to
     * the most recently shown one.
     */
    final void showMessage(String message) {
        messageDialog = new DialogMes$Builder(OfdSignFileActivity.this)
                .setTitle("温馨提示")
                .setMessage(message)
                .setPositiveButton("确定", new CloseDialogListener(this))
                .create();
        messageDialog.show();
    }

    /**
     * Finds sealId among the document's seals and prepares it for signing. In mode "4" it signs
     * immediately at the keyword; in other modes it positions the tool handler at (screenX,
     * screenY) on pageIndex and swaps in the sign bar for the user to confirm. If the list is
     * empty or no ID matches, the sign-image configuration is cleared and a retry message is
     * shown.
     */
    private void signWithSeal(String sealId, float screenX, float screenY, int pageIndex) {
        float signX = screenX;
        float signY = screenY;
        int signPage = pageIndex;
        try {
            @SuppressWarnings("unchecked")
            List<OfdSeal.Seal> seals = ofdViewCtrl.getDoc().getSealList(password);
            if (seals == null || seals.isEmpty()) {
                Global.clearSignImageConif();
                showMessage("获取印章列表失败,请重试");
                return;
            }
            boolean sealFound = false;
            for (OfdSeal.Seal seal : seals) {
                LogUtils.d(TAG, sealId + ',' + seal.m_SealID);
                if (seal.m_SealID.equals(sealId)) {
                    // Sealing parameters passed to the seal module as a JSON string; range,
                    // subrange, key and keyindex come from initParams, and the other fields are
                    // fixed values.
                    JSONObject paramJson = new JSONObject();
                    try {
                        paramJson.put("oesname", "kinsecseal");
                        paramJson.put("sealid", seal.m_SealID);
                        paramJson.put("passwd", password);
                        paramJson.put("range", range);
                        paramJson.put("subrange", subrange);
                        paramJson.put("key", key);
                        paramJson.put("matchcase", true);
                        paramJson.put("matchword", false);
                        paramJson.put("keyindex", keyIndex);
                        paramJson.put("sealsigntype", "2");
                        paramJson.put("pagesealtype", "0");
                        paramJson.put("startpage", "0");
                        paramJson.put("endpage", "0");
                        paramJson.put("duplexprint", false);
                        paramJson.put("firstpagepercent", "0");
                        paramJson.put("pagesealdirection", "0");
                        paramJson.put("pagesealcoordinates", "0");
                    } catch (JSONException je) {
                        LogUtils.d(TAG, "组装数据失败", je);
                        showMessage("组装数据失败");
                        return;
                    }
                    // In keyword mode the signature is applied at once, using goPage as the page
                    // and (0,0) as the position. The tool handler is cleared afterwards, signCount
                    // is increased, and the verify controls replace the stamp button. This branch
                    // returns before the sign bar is shown.
                    if ("4".equals(mode)) { // 关键字
                        sealModule.exportJson(paramJson.toString());
                        sealModule.setCurrentIndex(0, 0, goPage);
                        uiExtensionsManager.setCurrentToolHandler(sealModule.getToolHandler());
                        sealModule.getToolHandler().doSign();
                        uiExtensionsManager.setCurrentToolHandler(null);
                        signCount++;

                        findViewById(Utils.getDrawableId(this, "verify_layout", "id")).setVisibility(View.VISIBLE);
                        findViewById(Utils.getDrawableId(this, "stamp_btn_layout", "id")).setVisibility(View.GONE);
                        return;
                    } else {
                        // Mode "3" flips the y axis against the display height; for example, with
                        // a height of 1600 and screenY=400, the seal goes at y=1200.
                        if ("3".equals(mode)) {
                            signY = ofdViewCtrl.getDisplayViewHeight() - screenY;
                        }
                        sealModule.exportJson(paramJson.toString());
                        sealModule.setCurrentIndex(signX, signY, signPage);
                        uiExtensionsManager.setCurrentToolHandler(sealModule.getToolHandler());
                    }
                    sealFound = true;
                    break;
                }
            }
            if (!sealFound) {
                Global.clearSignImageConif();
                showMessage("获取印章失败,请重试");
                return;
            }
            // Only reached in non-keyword modes after a match; the user confirms or cancels
            // through the sign bar buttons set up in initViews.
            topLayout.setVisibility(View.GONE);
            signLayout.setVisibility(View.VISIBLE);
        } catch (OFDException e) {
            LogUtils.d(TAG, "OFD异常", e);
            showMessage("OFD异常");
            return;
        }
    }

    /**
     * Asks before leaving without saving; DismissAndFinishListener handles the confirm button and
     * DismissDialogListener the cancel button.
     */
    final void showDiscardDialog() {
        messageDialog = new DialogMes$Builder(OfdSignFileActivity.this)
                .setTitle("温馨提示")
                .setMessage("确定不保存文件吗？")
                .setPositiveButton("确定", new DismissAndFinishListener(this))
                .setNegativeButton("取消", new DismissDialogListener(this))
                .create();
        messageDialog.show();
    }

    /**
     * Reads and checks the "reqJson" extra, fills the mode-specific fields, prepares the working
     * copy and detects PDF input. Every failure reports through BackActivityUtils.backActivity0001
     * with code 2012 and returns false. It also returns false after starting a PDF conversion, so
     * onCreate calls initViews only for a non-PDF file that was copied successfully.
     */
    private boolean initParams() {

        Intent intent = getIntent();
        String reqJson = intent.getStringExtra("reqJson");

        // A missing or empty request ends the screen before any field is set.
        if (Utils.isEmpty(reqJson)) {
            BackActivityUtils.backActivity0001(this, "参数为空", 2012);
            return false;
        }
        JSONObject json;
        try {
            json = new JSONObject(reqJson);
            mode = json.optString("mode");
            filePath = json.optString("filePath");
            jsonNoUi = json.optString("jsonnoui");
            password = json.optString("pwd");

            if (Utils.isEmpty(filePath)) {
                BackActivityUtils.backActivity0001(this, "文件路径为空", 2012);
                return false;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                BackActivityUtils.backActivity0001(this, "文件不存在", 2012);
                return false;
            }
            if (!file.isFile()) {
                BackActivityUtils.backActivity0001(this, "非文件无法打开", 2012);
                return false;
            }
            // Mode "1" (view only) needs a fileTitle; it hides the toolbar and shows the title
            // bar, with close and retry handlers, in its place.
            if ("1".equals(mode)) {
                fileTitle = json.optString("fileTitle");
                if (Utils.isEmpty(fileTitle)) {
                    BackActivityUtils.backActivity0001(this, "参数有误", 2012);
                    return false;
                }
                topLayout = (LinearLayout) findViewById(Utils.getDrawableId(this, "top_layout", "id"));
                topLayout.setVisibility(View.GONE);
                RelativeLayout titlelayout = (RelativeLayout) findViewById(Utils.getDrawableId(this, "titleLayout", "id"));
                titlelayout.setVisibility(View.VISIBLE);
                TextView title = (TextView) titlelayout.findViewById(Utils.getDrawableId(this, "titleMes", "id"));
                title.setText(fileTitle);

                findViewById(Utils.getDrawableId(this, "titleBtn", "id")).setOnClickListener(new CloseClickListener(this));
                findViewById(Utils.getDrawableId(this, "otherImg", "id")).setOnClickListener(new OfdSignFileRetryClickListener(this));
                findViewById(Utils.getDrawableId(this, "moveMes", "id")).setVisibility(View.GONE);

            } else if ("2".equals(mode)) {
                // Modes "2" to "4" need an installed certificate and a savePath.
                if (!GeUtils.hasCert(this)) {
                    BackActivityUtils.backActivity0001(this, "证书不存在", 2012);
                    return false;
                }

                savePath = json.optString("savePath");

                if (Utils.isEmpty(savePath)) {
                    BackActivityUtils.backActivity0001(this, "参数有误", 2012);
                    return false;
                }
                // goPage is optional in mode "2" and keeps -1 (no page jump) when absent; a value
                // that is not a number fails through the NumberFormatException catch.
                String goPageStr = json.optString("goPage", ""); // 可选参
                if (!Utils.isEmpty(goPageStr)) {
                    goPage = Integer.parseInt(goPageStr);
                }
            } else if ("3".equals(mode)) { // PDF坐标

                if (!GeUtils.hasCert(this)) {
                    BackActivityUtils.backActivity0001(this, "证书不存在", 2012);
                    return false;
                }

                savePath = json.optString("savePath");

                String xStr = json.optString("x");
                String yStr = json.optString("y");
                String pageStr = json.optString("page");

                // Mode "3" needs x and y in millimetres and a zero-based page; all three are
                // parsed below, and bad numbers end up in the catch.
                if (Utils.isEmpty(savePath) || Utils.isEmpty(xStr) ||
                        Utils.isEmpty(yStr) || Utils.isEmpty(pageStr)) {
                    BackActivityUtils.backActivity0001(this, "参数有误", 2012);
                    return false;
                }

                pdfX = Float.parseFloat(xStr);
                pdfY = Float.parseFloat(yStr);
                pdfPage = Integer.parseInt(pageStr);
            } else if ("4".equals(mode)) { // 关键字

                if (!GeUtils.hasCert(this)) {
                    BackActivityUtils.backActivity0001(this, "证书不存在", 2012);
                    return false;
                }

                savePath = json.optString("savePath");
                String keyStr = json.optString("key", "");
                String goPageStr = json.optString("goPage", "");
                String keyIndexStr = json.optString("keyindex", "0");

                // Keyword mode needs key and goPage; keyindex defaults to "0".
                if (Utils.isEmpty(savePath) || Utils.isEmpty(keyStr) ||
                        Utils.isEmpty(goPageStr)) {
                    BackActivityUtils.backActivity0001(this, "参数有误", 2012);
                    return false;
                }
                goPage = Integer.parseInt(goPageStr);

                key = keyStr;
                keyIndex = keyIndexStr;

            } else {
                BackActivityUtils.backActivity0001(this, "mode有误", 2012);
                return false;
            }
            // range and subrange are only read for modes "2" and "3"; keyword mode keeps the
            // defaults "" and "0".
            if (!"1".equals(mode)) { // 获取pdf关键字参数
                if (!"4".equals(mode)) {
                    range = json.optString("range", "");
                    subrange = json.optString("subrange", "0");
                }

            }

        } catch (JSONException | NumberFormatException e) {
            LogUtils.d(TAG, "json转换异常", e);
            BackActivityUtils.backActivity0001(this, "数据有误", 2012);
            return false;
        }

        // 设置临时文件路径
        tempFilePath = this.getCacheDir() + "/renlatix/ofd/temp/";
        File rootTempFile = new File(tempFilePath);
        if (!rootTempFile.exists()) {
            rootTempFile.mkdirs();
        }
        FileUtils.deleteFile(rootTempFile, false);
        tempFilePath = tempFilePath + UUIDGenerator.nextId() + ".ofd";
        // 判断文件类型
        FileInputStream is = null;
        // Detects PDF input by its first four bytes; any file shorter than four bytes is rejected.
        try {
            is = new FileInputStream(new File(filePath));
            if (is.available() < 4) {
                BackActivityUtils.backActivity0001(this, "无法打开该文件", 2012);
                return false;
            }
            byte[] buf = new byte[4];
            is.read(buf);
            String header = new String(buf, "UTF-8");
            LogUtils.d(TAG, "文件头4个字节:" + header);
            // The comparison ignores case, so "%pdf" is accepted as well; any other header is
            // handled as OFD.
            if (header.equalsIgnoreCase("%PDF")) {
                isPdf = true;
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "判断文件类型异常", e);
            BackActivityUtils.backActivity0001(this, "无法打开该文件2", 2012);
            return false;
        } finally {
            // Errors while closing the stream are ignored, so they cannot override the result
            // already decided.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }

        // 初始化签图参数
        Global.initSignImageConfig(this);
        // Global.idCard is later used in the path of the default seal's PNG in startSign and
        // convertSealCoordinates.
        Global.name = GeUtils.getMes(this, "GE_CERT_NAME");
        Global.idCard = GeUtils.getMes(this, "GE_CERT_NO");
        // 记录当前屏幕尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        // Stores the current screen size in SignFileContents static fields.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        SignFileContents.screenWidth = metrics.widthPixels;
        SignFileContents.screenHeight = metrics.heightPixels;

        // PDF input is shown by PdfToOfdConverter on a background thread behind a progress dialog,
        // and one of the toolbar items is hidden depending on the mode.
        if (isPdf) {

            if ("1".equals(mode)) {
                findViewById(Utils.getDrawableId(this, "otherImg", "id")).setVisibility(View.GONE);
            } else {
                findViewById(Utils.getDrawableId(this, "verify_layout", "id")).setVisibility(View.GONE);
            }

            try {
                progressDialog = new ProgressDialog();
                progressDialog.showProgressDialog(this);
                new Thread(new PdfToOfdConverter(this)).start();
            } catch (Exception e) {
                e.printStackTrace();
                BackActivityUtils.backActivity0001(this, "文件打开失败", 2012);
                return false;
            }
            // Returns false even after a successful start, so onCreate does not call initViews on
            // this path.
            return false;
        } else {
            // OFD input is copied, so the viewer and seal module work on tempFilePath and the
            // original file is not opened.
            boolean flag = FileUtils.copy(new File(filePath), new File(tempFilePath));
            if (!flag) {
                BackActivityUtils.backActivity0001(this, "文件复制失败", 2012);
                return false;
            }
        }
        return true;
    }

    /**
     * Starts a signing pass. It loads and caches the certificate serial, then either signs at once
     * with the stored default seal or opens SignViewActivity (request 11) so the user can pick a
     * seal.
     */
    final void startSign() {
        float signX = 0;
        float signY = 0;
        int signPage = 0;

        if (Utils.isEmpty(certSn)) {
            String[] certSnArr = new String[1];
            // A non-null return from GeUtils.getCertSn is treated as failure; on success the
            // serial is in certSnArr[0] and is cached for later passes.
            if (GeUtils.getCertSn(this, certSnArr) != null) {
                showMessage("获取证书序列号失败");
                return;
            }
            certSn = certSnArr[0];
        }

        // The default-seal shortcut needs both the instance flag and the global default setting.
        if (useDefaultSeal && Global.bDefalut) { // 默认盖章
            // 跳转
            if(goPage != -1) {
                ofdViewCtrl.gotoPage(goPage);
            }
            // The default seal's file, under basePath/arch/<certSn>/, must exist. If it is
            // missing, the default setting is turned off and the code falls through to the seal
            // picker.
            String signImgPath = OfdSignFileSDKInstance.basePath + "/arch/" + certSn + "/"
                    + Global.bDefalutSealId + "." + KTAuSeal.ext;

            if (new File(signImgPath).exists()) {

                // 计算签章坐标

                if ("3".equals(mode)) { // 需要通过pdf坐标转换成ofd坐标
                    int targetPage = pdfPage;
                    float tmpX = pdfX;
                    float tmpY = pdfY;
                    // Clamps the requested page into range: -3 becomes 0, and with 5 pages, page 7
                    // becomes 4.
                    if (targetPage < 0) { // 如果数据有误,则盖章到第1页
                        targetPage = 0;
                    } else if ((targetPage + 1) > ofdViewCtrl.getPageCount()) {
                        targetPage = ofdViewCtrl.getPageCount() - 1;
                    }
                    ofdViewCtrl.gotoPage(targetPage);
                    float[] coords = new float[2];
                    String errMsg = convertSealCoordinates(tmpX, tmpY, targetPage, coords);
                    if (errMsg == null) {
                        signX = coords[0];
                        signY = coords[1];
                    } else {
                        // If conversion fails, the user is told with a toast and the seal is
                        // centred on the display view, so signing still goes on.
                        Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
                        signX = ofdViewCtrl.getDisplayViewWidth() / 2;
                        signY = ofdViewCtrl.getDisplayViewHeight() / 2;
                    }
                    signPage = targetPage;
                } else { // 默认
                    // Without pdf coordinates, the seal goes on the current page at the last touch
                    // point (touchX/touchY in display coordinates). The point is moved into
                    // page-view space, clamped by half the seal image size like in
                    // convertSealCoordinates, then moved back.
                    signPage = ofdViewCtrl.getCurrentPage();
                    float[] coords = new float[2];
                    float tempX = touchX, tempY = touchY;
                    String errMsg = null;
                    PointF pageViewPt = new PointF();
                    if (!ofdViewCtrl.convertDisplayViewPtToPageViewPt(new PointF(tempX, tempY), pageViewPt, signPage)) {
                        errMsg = "坐标转化失败";
                    } else {
                        float pageViewX = pageViewPt.x, pageViewY = pageViewPt.y;
                        int wh[] = new int[2];
                        if (Utils.getImgWh(getApplicationContext().getFilesDir().getAbsolutePath() + File.separator
                                        + "SignImages" + File.separator + Global.idCard + File.separator
                                        + Global.bDefalutSealId + ".png",
                                wh) != null) {
                            errMsg = "获取印章图片宽高失败";
                        } else {
                            float sealImgWidth = wh[0] / 2;
                            float sealImgHeight = wh[1] / 2;
                            if (pageViewY < sealImgHeight) {
                                pageViewY = sealImgHeight;
                            } else {
                                float viewHeight = ofdViewCtrl.getPageViewHeight(signPage);
                                if (pageViewY + sealImgHeight > viewHeight) {
                                    pageViewY = viewHeight - sealImgHeight;
                                }
                            }
                            if (pageViewX < sealImgWidth) {
                                pageViewX = sealImgWidth;
                            } else {
                                float viewWidth = ofdViewCtrl.getPageViewWidth(signPage);
                                if (pageViewX + sealImgWidth > viewWidth) {
                                    pageViewX = viewWidth - sealImgWidth;
                                }
                            }
                            if (!ofdViewCtrl.convertPageViewPtToDisplayViewPt(new PointF(pageViewX, pageViewY),
                                    pageViewPt, signPage)) {
                                errMsg = "坐标转换失败2";
                            } else {
                                coords[0] = pageViewPt.x;
                                coords[1] = pageViewPt.y;
                            }
                        }
                    }
                    if (errMsg == null) {
                        signX = coords[0];
                        signY = coords[1];
                    } else {
                        Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
                        signX = ofdViewCtrl.getDisplayViewWidth() / 2;
                        signY = ofdViewCtrl.getDisplayViewHeight() / 2;
                    }
                }
                // The default-seal path ends here; the seal picker below is not opened.
                signWithSeal(Global.bDefalutSealId, signX, signY, signPage);
                return; // 签完返回
            } else {
                // Turns off the default seal and saves the change, so later passes use the picker
                // until a default is set again.
                Global.bDefalut = false;
                Global.DefaultSignPicPath = "";
                Global.editSignImageConif();
            }
        }

        // The picker answers in onActivityResult with request 11 and result 11, carrying "sealId".
        Intent intent = new Intent();
        intent.setClass(OfdSignFileActivity.this, SignViewActivity.class);
        intent.putExtra("certSn", certSn);
        intent.putExtra("pwd", password);
        startActivityForResult(intent, 11);
    }

    /**
     * Verifies every seal in the open document, then decodes each seal's signed data into
     * Global.sealInfo and opens SealVerifyActivity (request 65). Any failure shows a message and
     * stops before that activity is started.
     */
    final void verifySeals() {
        try {
            if (!ofdViewCtrl.getDoc().verifySealSignAll()) {
                showMessage("验证失败");
                return;
            }
            // A null or empty result string counts as a failure even when the first check passed.
            String verifyResult = ofdViewCtrl.getDoc().verifySealSign("ww", "kinsecseal", true);
            if (Utils.isEmpty(verifyResult)) {
                showMessage("验证失败2");
                return;
            }
            // Reset on every run, so the list only holds seals from this verification.
            Global.sealInfo = new JSONArray();
            try {
                JSONArray sealArray = new JSONArray(verifyResult);
                LogUtils.d(TAG, "印章数量：" + sealArray.length());
                for (int index = 0; index < sealArray.length(); index++) {
                    // Null entries in the array are skipped rather than treated as errors.
                    if (!sealArray.isNull(index)) {
                        byte[] sealSign = Base64.decode(sealArray.getJSONObject(index).getString("b64SealSign"), Base64.DEFAULT);
                        byte[][] signValueData = new byte[1][];
                        // Extracts the signature value data from the decoded seal signature into
                        // signValueData[0]; any non-zero result is a parse failure and stops the
                        // whole loop.
                        int parseResult = KSOES.parseSignValueData(sealSign, signValueData);
                        LogUtils.d(TAG, "获取签章数据结果：" + parseResult);
                        if (parseResult != 0) {
                            showMessage("解析签章失败");
                            return;
                        }
                        String sealJson;
                        try {
                            // The extracted data is read as GBK text and must be a JSON object.
                            sealJson = new String(signValueData[0], "GBK");
                        } catch (UnsupportedEncodingException e) {
                            LogUtils.d(TAG, "转换失败", e);
                            showMessage("转换失败");
                            return;
                        }
                        JSONObject sealObject = new JSONObject(sealJson);
                        Global.sealInfo.put(sealObject);
                    }
                }
            } catch (JSONException e) {
                LogUtils.d(TAG, "解析json数据失败", e);
                showMessage("解析json数据失败");
                return;
            }
        } catch (OFDException e) {
            LogUtils.d(TAG, "OFD异常", e);
            showMessage("OFD异常");
            return;
        }
        Intent intent = new Intent(OfdSignFileActivity.this, SealVerifyActivity.class);
        intent.putExtra("result", "验证通过");
        startActivityForResult(intent, 65);
    }

    /**
     * Handles three requests: 111 (certificate login), 11 (seal picker) and 65 (seal
     * verification). Cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 111: // 证书登陆
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // After a successful login, the returned password replaces the request one
                        // and signing starts again from startSign.
                        password = data.getStringExtra("pwd");
                        startSign();
                        break;
                    // Result 112 from the login screen closes this signing screen.
                    case 112:
                        finish(); // 退出签文件
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
            case 11: // 签印章
                switch (resultCode) {
                    case 11: // 选择印章完毕,获取印章id
                        int targetPage;
                        String sealId = data.getStringExtra("sealId");
                        // Chooses the display position for the picked seal: converted pdf
                        // coordinates in mode "3", otherwise the centre of the display on the
                        // current page.
                        final float screenX, screenY;
                        // 跳转
                        if(goPage != -1) {
                            ofdViewCtrl.gotoPage(goPage);
                        }
                        if ("3".equals(mode)) { // 需要通过pdf坐标转换成ofd坐标
                            targetPage = pdfPage;
                            float tmpX = pdfX;
                            float tmpY = pdfY;
                            if (targetPage < 0) { // 如果数据有误,则盖章到第1页
                                targetPage = 0;
                            } else if ((targetPage + 1) > ofdViewCtrl.getPageCount()) {
                                targetPage = ofdViewCtrl.getPageCount() - 1;
                            }
                            ofdViewCtrl.gotoPage(targetPage);
                            float[] coords = new float[2];
                            String errMsg = convertSealCoordinates(tmpX, tmpY, targetPage, coords);
                            if (errMsg == null) {
                                screenX = coords[0];
                                screenY = coords[1];
                            } else {
                                Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
                                screenX = ofdViewCtrl.getDisplayViewWidth() / 2;
                                screenY = ofdViewCtrl.getDisplayViewHeight() / 2;
                            }
                        } else {
                            // Other modes place the picked seal at the display centre; the user
                            // can still confirm or cancel it through the sign bar.
                            screenX = ofdViewCtrl.getDisplayViewWidth() / 2;
                            screenY = ofdViewCtrl.getDisplayViewHeight() / 2;
                            targetPage = ofdViewCtrl.getCurrentPage();
                        }

                        signWithSeal(sealId, screenX, screenY, targetPage);
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
            case 65: // 验证印章
                switch (resultCode) {
                    // A code other than "0000" from the verification screen shows its "info" text.
                    case 65:
                        String code = data.getStringExtra("code");
                        if (!"0000".equals(code)) {
                            showMessage(data.getStringExtra("info"));
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }

                break;

        }
    }

    /**
     * 屏幕旋转
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature is called before setContentView, as Android requires; the layout is
        // looked up by name through Utils.getDrawableId.
        setContentView(Utils.getDrawableId(OfdSignFileActivity.this, "renlatix_ofd_sign_file_layout", "layout"));
        // 参数初始化,参数可能有误
        if (!initParams()) {
            return;
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
