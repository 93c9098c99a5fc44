/*
 * Robolectric tests of the OFD view control. A generated two-page PDF is converted to OFD and
 * opened in a view placed in a plain activity. The tests then check how pages are fitted and
 * centred, text extraction, page navigation, saving and the state after closing. Layout and
 * rendering finish asynchronously, so waitFor repeatedly runs the main looper until a condition
 * holds. writePdf and waitFor are public static so that other tests can reuse them.
 */
package com.zaltero.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;

import com.zaltero.sdk.pdf.PDFDoc;
import com.zaltero.sdk.pdf.ZalteroUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OFDViewCtrlTest {

    /** A two-page PDF (A4 and A5 landscape) with text on its first page. */
    public static File writePdf(File dir) throws Exception {
        // The page tree's MediaBox (595×842) is inherited by page 3, which draws "Contract" with a
        // 40-byte content stream; page 5 overrides it with 595×420.
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R 5 0 R]/Count 2/MediaBox[0 0 595 842]>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/Contents 4 0 R>>endobj\n"
                + "4 0 obj<</Length 40>>stream\nBT /F1 12 Tf 72 700 Td (Contract) Tj ET\nendstream endobj\n"
                + "5 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 420]>>endobj\n%%EOF\n";
        File file = new File(dir, "in.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // ISO-8859-1 writes each char as one byte, so the stream's Length matches its
            // character count.
            out.write(pdf.getBytes("ISO-8859-1"));
        }
        return file;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds, each running queued main-looper tasks and then sleeping 10 ms, for
        // roughly 5 s in all; the loop stops early once the condition holds.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.call());
    }

    @Test
    public void opensConvertedPdfLaysOutPagesAndSaves() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = activity.getCacheDir();
        final OFDViewCtrl view = openConvertedPdf(activity, dir);

        // page 0 (595 x 842 pt) is fitted whole into the view and centred
        int w = view.getWidth(), h = view.getHeight();
        // A fitted page is limited by width or by height; for example a 1000×1000 view gives
        // min(1000, 1000·595/842 ≈ 706.7) ≈ 706.7.
        assertEquals(Math.min(w, h * 595f / 842), view.getPageViewWidth(0), 1f);
        PointF pv = new PointF();
        // PDF y grows upward, so the top-left corner (0, 842) maps to page-view y 0.
        assertTrue(view.convertPdfPtToPageViewPt(new PointF(0, 842), pv, 0));
        assertEquals(0f, pv.y, 0.5f);
        PointF display = new PointF();
        assertTrue(view.convertPageViewPtToDisplayViewPt(pv, display, 0));
        // Centring leaves equal margins, so the page's top-left corner sits at half the spare
        // width and half the spare height.
        assertEquals((h - view.getPageViewHeight(0)) / 2f, display.y, 0.5f);
        assertEquals((w - view.getPageViewWidth(0)) / 2f, display.x, 0.5f);

        assertTrue(view.gotoPage(1));
        // Page 1 has the same width but only 420 pt of height, so once laid out it must be shorter
        // than page 0.
        waitFor(() -> view.getPageViewWidth(1) > 0 && view.getPageViewHeight(1) < view.getPageViewHeight(0));
        assertEquals("Contract", view.getDoc().getPage(0).getText());

        File saved = new File(dir, "saved.ofd");
        assertTrue(view.saveDoc(saved.getPath(), 0));
        // Reloading the saved file proves that both pages were written, not just that saveDoc
        // returned true.
        PDFDoc copy = PDFDoc.createFromFilePath(saved.getPath());
        copy.load(null);
        assertEquals(2, copy.getPageCount());
    }

    @Test
    public void closedDocumentIsNoLongerOpenNorPaged() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final OFDViewCtrl view = openConvertedPdf(activity, activity.getCacheDir());
        view.closeDoc();
        assertFalse(view.isDocumentOpened());
        assertEquals(0, view.getPageCount());
        // With no document open, gotoPage returns false instead of moving.
        assertFalse(view.gotoPage(1));
    }

    /** A two-page PDF written in dir, converted to OFD and opened in a view shown by activity. */
    private static OFDViewCtrl openConvertedPdf(Activity activity, File dir) throws Exception {
        File ofd = new File(dir, "out/in.ofd");
        // PdfToOfdFileName returns 1 on success.
        assertEquals(1, ZalteroUtils.PdfToOfdFileName(writePdf(dir).getPath(), ofd.getPath()));

        final OFDViewCtrl view = new OFDViewCtrl(activity);
        // The view must be attached so it gets a real size, and page view sizes stay 0 until it
        // does.
        activity.setContentView(view);
        view.openDoc(ofd.getPath(), null);
        // Waits for both the page count and the first page's layout, since they become ready at
        // different times.
        waitFor(() -> view.getPageCount() == 2 && view.getPageViewWidth(0) > 0);
        return view;
    }
}
