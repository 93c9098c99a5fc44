/*
 * Drives document signing through the JS bridge under Robolectric. The page activity calls
 * showSignature, subscribe or unsubscribe, and each answer the bridge returns lands as JSON text
 * in answers, in arrival order. A local doc-sign server serves the PDF and takes the upload; its
 * URL is set as the upload address before each test, and the server is closed after. Helpers build
 * a small valid PDF, find views by type or by action id, play a touch stroke, and idle the main
 * looper until a condition holds. Two further tests check the handwriting device config and the
 * signature list adapter.
 */
package com.alibaba.dinggov.docsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.dinggov.docsign.activity.DocSignBaseActivity;
import com.alibaba.fastjson.JSONObject;
import com.kinggrid.iapppdf.ui.viewer.IAppPDFView;
import com.kinggrid.iapppdf.ui.viewer.PDFHandWriteView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.DocSignServerStandIn;
import unnamed.ActionItemView;
import unnamed.DocSignConfig;
import unnamed.JsBridgeManager;
import unnamed.JsRequest;
import unnamed.JsResponse;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.TextView;
import com.alibaba.dinggov.docsign.model.DocSignModel;
import com.alibaba.dinggov.docsign.view.FormSignView;
import com.alibaba.dinggov.docsign.view.PDFHandWriteWrapperView;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.ArrayList;
import unnamed.DocSignAnnotationAdapter;
import unnamed.DocSignApi;
import unnamed.DocSignCloudSettingManager;
import unnamed.R;
import unnamed.ServiceLocator;

/**
 * Read-and-sign as the app joins it: the page's showSignature through the JS bridge; then the rules
 * around it (form signing, the channel, refusals, the handwriting device list, the signature list).
 */
@RunWith(RobolectricTestRunner.class)
public class DocSignFlowTest {
    DocSignServerStandIn server;
    Activity page;
    /**
     * A thread-safe list; tests read answers by index in the order they arrived.
     */
    final List<String> answers = new CopyOnWriteArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = new DocSignServerStandIn();
        DocSignConfig.setUploadUrl(server.url("/upload"));
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A plain PDF with the given number of pages (A4), with a correct xref table. */
    public static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        // Page objects are numbered from 3, after the catalog (1) and the page tree (2); two pages
        // give "Kids [ 3 0 R 4 0 R ]".
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        String[] objs = new String[2 + pages];
        objs[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objs[1] = "<< /Type /Pages /Kids [ " + kids + "] /Count " + pages + " /MediaBox [0 0 595 842] >>";
        for (int i = 0; i < pages; i++) objs[2 + i] = "<< /Type /Page /Parent 2 0 R >>";
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        // The xref table begins with the free entry for object 0, so it lists objs.length + 1
        // entries.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            // Each entry records the offset where its object starts, taken before the object is
            // appended. ISO-8859-1 maps one char to one byte, so the string length equals the byte
            // offset.
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        // startxref must hold the offset of the xref table, which is the length of everything
        // written before it.
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each time,
     * then asserts the condition.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /**
     * Sends a bridge action from the page activity, recording every answer, then idles the looper
     * so answers posted to the main thread arrive.
     */
    void call(String action, String params) {
        JsBridgeManager.call(action, new JsRequest(page, JSONObject.parseObject(params)), new JsResponse(answers::add));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, checking the root itself
     * first, or null if none is found.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void clickAction(View root, int action) {
        actionItem(root, action).performClick();
    }

    /**
     * The same depth-first search, matching an ActionItemView by its action id; the tests use ids
     * such as 6 for next page.
     */
    static ActionItemView actionItem(View root, int action) {
        if (root instanceof ActionItemView && ((ActionItemView) root).action == action) return (ActionItemView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ActionItemView found = actionItem(((ViewGroup) root).getChildAt(i), action);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void stroke(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first point is sent as DOWN, the last as UP, and any between as MOVE; event
            // times step by i ms from now. Three points give DOWN, MOVE, UP.
            int a = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i, a, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void documentIsDownloadedSignedByHandAndDelivered() throws Exception {
        // Grants the phone-state permission up front so no prompt stops the call;
        // refusalsReachThisCallsPage covers the case without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server.put("/docs/notice.pdf", pdf(2));
        call("showSignature", "{\"mode\":0,\"url\":\"" + server.url("/docs/notice.pdf") + "\",\"userName\":\"张三\",\"copyRight\":\"key\"}");

        // showSignature starts the screen with an intent, which is replayed here to build that
        // activity.
        Intent intent = shadowOf(page).getNextStartedActivity();
        ActivityController<DocSignBaseActivity> screen = Robolectric.buildActivity(DocSignBaseActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        IAppPDFView pdfView = find(root, IAppPDFView.class);
        // The PDF loads asynchronously; reaching two pages confirms it was parsed.
        waitFor(() -> pdfView.getPageCount() == 2);

        clickAction(root, 6); // next page
        clickAction(root, 1); // write
        PDFHandWriteView writeView = find(pdfView, PDFHandWriteView.class);
        // The handwriting view is laid out at A4 size so the stroke's coordinates fall inside it.
        writeView.layout(0, 0, 595, 842);
        stroke(writeView, 100, 100, 150, 120, 200, 160);
        clickAction(root, 8); // save and quit
        waitFor(() -> screen.get().isFinishing());
        screen.pause().stop().destroy();

        // The first answer holds code 0 and the URL of the signed file uploaded to the server.
        JSONObject result = JSONObject.parseObject(answers.get(0));
        assertEquals(Integer.valueOf(0), result.getInteger("code"));
        String signed = new String(server.get(result.getString("url")), StandardCharsets.ISO_8859_1);
        // the signature is an ink annotation of page 2 (object 4), by the signer
        assertTrue(signed, signed.matches("(?s).*/Subtype /Ink .*/T <FEFF5F204E09> .*/P 4 0 R.*"));
        // Page object 4 gains an Annots array that points to the new annotation, object 5.
        assertTrue(signed.matches("(?s).*4 0 obj\n<< /Type /Page /Parent 2 0 R /Annots \\[ 5 0 R \\] >>.*"));
    }


    JSONObject answer(int i) {
        return JSONObject.parseObject(answers.get(i));
    }

    @Test
    public void formIsSignedOverThePageWithItsAreaChangesPushedOnTheChannel() throws Exception {
        // Subscribing to docSign first makes the form view push its area changes to this page as
        // later answers.
        call("subscribe", "{\"channel\":\"docSign\"}");
        // Mode 1 places a form signing view over the page at the given area: 300 wide and 100
        // high, at top 100.
        call("showSignature", "{\"mode\":1,\"copyRight\":\"key\",\"left\":0,\"top\":100,\"width\":300,\"height\":100}");
        View root = page.getWindow().getDecorView();
        FormSignView form = find(root, FormSignView.class);
        PDFHandWriteWrapperView writeView = find(form, PDFHandWriteWrapperView.class);
        writeView.layout(0, 0, 300, 300);
        stroke(writeView, 10, 10, 60, 40, 120, 90);

        // Enlarging raises the height from 100 to 250. Answer 0 is the subscribe success and
        // answer 1 the pushed area with ACTION 1.
        clickAction(form, 7); // enlarge: the page hears the new area
        assertEquals(Boolean.TRUE, answer(0).getBoolean("success"));
        JSONObject area = answer(1).getJSONObject("data");
        assertEquals(Integer.valueOf(1), area.getInteger("ACTION"));
        assertEquals(Integer.valueOf(250), area.getInteger("HEIGHT"));

        clickAction(form, 5); // save and quit
        // Saving uploads asynchronously. The third answer carries the result, and afterwards the
        // form view is gone from the page.
        waitFor(() -> answers.size() == 3);
        JSONObject result = answer(2);
        assertEquals(Integer.valueOf(0), result.getInteger("code"));
        assertTrue(server.get(result.getString("url")).length > 0);
        assertEquals(null, find(root, FormSignView.class));
    }

    @Test
    public void refusalsReachThisCallsPage() {
        call("showSignature", "{\"mode\":0,\"url\":\"http://127.0.0.1/x.pdf\",\"userName\":\"a\"}");
        assertEquals("2", answer(0).getString("errorCode"));

        // no phone-state permission, and the user declines the prompt
        call("showSignature", "{\"mode\":0,\"url\":\"http://127.0.0.1/x.pdf\",\"userName\":\"a\",\"copyRight\":\"k\"}");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the permission prompt answers code 100 with the message "permission user
        // cancel".
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(100), answer(1).getInteger("code"));
        assertEquals("permission user cancel", answer(1).getString("message"));

        // A subscribe without a channel is refused, and so is an unsubscribe from a channel this
        // test never subscribed to.
        call("subscribe", "{}");
        assertEquals("channel is null", answer(2).getString("errorMessage"));
        call("unsubscribe", "{\"channel\":\"docSign\"}");
        assertEquals(page.getString(R.string.dosign_unsubscribe_no_channel), answer(3).getString("errorMessage"));
    }

    @Test
    public void handwritingDevicesComeFromTheConfigPush() throws Exception {
        DocSignApi api = ServiceLocator.get(DocSignApi.class);
        // A device list naming this build's brand and model turns handwriting support on once the
        // config is applied, which happens asynchronously.
        api.saveConfig("handwriting_support_devices", "[{\"brand\":\"" + Build.BRAND + "\",\"model\":\"" + Build.MODEL + "\"}]");
        waitFor(() -> DocSignCloudSettingManager.getInstance().isHandwritingSupported());
        // Invalid JSON for the same key, and a different key, both leave support on; the sleep
        // gives any asynchronous handling time to run before the check.
        api.saveConfig("handwriting_support_devices", "not json");
        api.saveConfig("other_key", "[]");
        Thread.sleep(100);
        assertTrue(DocSignCloudSettingManager.getInstance().isHandwritingSupported());
    }

    @Test
    public void signatureListShowsOneRowPerPageNumberedFromOne() {
        List<DocSignModel> signs = new ArrayList<DocSignModel>();
        // Page numbers "0", "0" and "2": the two signs on page 0 share a row, so three signs give
        // two rows.
        for (String pageNo : new String[]{"0", "0", "2"}) {
            DocSignModel sign = new DocSignModel();
            sign.setAuthor("a" + signs.size());
            sign.setPageNo(pageNo);
            signs.add(sign);
        }
        DocSignAnnotationAdapter adapter = new DocSignAnnotationAdapter(page, signs);
        assertEquals(2, adapter.getCount());
        // Row 1 holds the sign on page 2 by a2, and shows its page counted from one, as "3".
        View row = adapter.getView(1, null, null);
        assertEquals("a2", ((TextView) row.findViewById(R.id.annot_user)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.annot_page)).getText().toString());
    }
}
