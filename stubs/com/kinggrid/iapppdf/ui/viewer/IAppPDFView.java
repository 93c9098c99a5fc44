// Stand-in for the PDF SDK's (KingGrid iAppPDF, native core) document view: opens a PDF file
// (pages from its page tree, sizes from /MediaBox), shows the current page as a plain sheet, takes
// handwriting on the page (its own writing view, or one given to openHandWriteAnnotation), keeps
// the strokes as ink annotations of the page, and saves them into the file as a real PDF
// incremental update (/Ink annotations with /T author, /M date, /P page; the pages' /Annots
// rewritten). Reads back the ink annotations the file holds. Handles files whose page objects are
// plain (not in object streams).
package com.kinggrid.iapppdf.ui.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kinggrid.iapppdf.Annotation;
import com.kinggrid.kinggridsign.Point;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IAppPDFView extends FrameLayout {
    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern ANNOTS = Pattern.compile("/Annots\\s*\\[([^\\]]*)\\]");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /** The opened file. */
    public static class Document {
        private final String fileName;

        Document(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /** Told when handwriting has been stored as annotations. */
    public interface OnHandwriteSavedListener {
        void onHandwriteSaved();
    }

    private static class Ink {
        final int page;
        final String author;
        final String date;
        final List<List<float[]>> strokes = new ArrayList<List<float[]>>();
        final float width;

        Ink(int page, String author, String date, float width) {
            this.page = page;
            this.author = author;
            this.date = date;
            this.width = width;
        }
    }

    private Document document;
    private byte[] bytes;
    private Map<Integer, String> objects = new LinkedHashMap<Integer, String>();
    private final List<Integer> pages = new ArrayList<Integer>();
    private final List<Ink> pending = new ArrayList<Ink>();
    private boolean dropSavedInk;
    private int currentPage;
    private String userName = "";
    private PDFHandWriteView ownWriteView;
    private PDFHandWriteView shownWriteView;
    private OnHandwriteSavedListener savedListener;
    private final Paint sheetPaint = new Paint();

    public IAppPDFView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** Opens the PDF file; false when it can't be read or has no pages. */
    public boolean openDocument(String path, String userName) {
        try {
            bytes = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return false;
        }
        this.userName = userName == null ? "" : userName;
        parse();
        if (pages.isEmpty()) {
            return false;
        }
        document = new Document(path);
        currentPage = 0;
        pending.clear();
        dropSavedInk = false;
        invalidate();
        return true;
    }

    private void parse() {
        objects = new LinkedHashMap<Integer, String>();
        Matcher m = OBJ.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        while (m.find()) {
            objects.put(Integer.parseInt(m.group(1)), m.group(3));
        }
        pages.clear();
        for (Map.Entry<Integer, String> e : objects.entrySet()) {
            if (e.getValue().matches("(?s).*/Type\\s*/Pages\\b.*") && !e.getValue().contains("/Parent")) {
                collectPages(e.getKey());
            }
        }
    }

    private void collectPages(int num) {
        String body = objects.get(num);
        if (body == null) {
            return;
        }
        if (body.matches("(?s).*/Type\\s*/Page\\b(?!s).*")) {
            pages.add(num);
            return;
        }
        Matcher kids = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]").matcher(body);
        if (kids.find()) {
            Matcher ref = REF.matcher(kids.group(1));
            while (ref.find()) {
                collectPages(Integer.parseInt(ref.group(1)));
            }
        }
    }

    public Document getDocument() {
        return document;
    }

    public int getPageCount() {
        return pages.size();
    }

    public int getCurrentPageNo() {
        return currentPage;
    }

    public void jumpToPage(int page) {
        currentPage = page;
        invalidate();
    }

    public void refreshDocument() {
        invalidate();
    }

    public void setOnHandwriteSavedListener(OnHandwriteSavedListener listener) {
        savedListener = listener;
    }

    /**
     * Draws no page content, only a light grey fill, a white sheet over the whole view and a
     * "current / count" label near the top left, with the page shown one-based (currentPage 0 of 3
     * pages reads "1 / 3"); the PDF SDK's own view renders the page itself instead.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.LTGRAY);
        sheetPaint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), sheetPaint);
        sheetPaint.setColor(Color.DKGRAY);
        sheetPaint.setTextSize(32);
        canvas.drawText((currentPage + 1) + " / " + pages.size(), 24, 48, sheetPaint);
    }

    // handwriting with the view's own writing sheet

    public void openHandwriting() {
        if (ownWriteView == null) {
            ownWriteView = new PDFHandWriteView(getContext());
        }
        openHandWriteAnnotation(ownWriteView, ownWriteView);
    }

    public void doClearHandwriting() {
        if (ownWriteView != null) {
            ownWriteView.doClearHandwriteInfo();
        }
    }

    public void undoHandwriting() {
        if (ownWriteView != null) {
            ownWriteView.doUndoHandwriteInfo();
        }
    }

    public void redoHandwriting() {
        if (ownWriteView != null) {
            ownWriteView.doRedoHandwriteInfo();
        }
    }

    public void doSaveHandwriting(boolean close) {
        if (ownWriteView != null) {
            doSaveHandwriteInfo(close, false, ownWriteView);
        } else if (savedListener != null) {
            savedListener.onHandwriteSaved();
        }
    }

    // handwriting with a given writing view

    public void openHandWriteAnnotation(PDFHandWriteView writeView, PDFHandWriteView penView) {
        if (writeView.getParent() != this) {
            if (writeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) writeView.getParent()).removeView(writeView);
            }
            addView(writeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        shownWriteView = writeView;
    }

    public void doCloseHandwriteInfo(PDFHandWriteView writeView, PDFHandWriteView penView) {
        removeView(writeView);
        if (shownWriteView == writeView) {
            shownWriteView = null;
        }
    }

    /** Stores the view's strokes as an ink annotation of the current page and clears the view. */
    public void doSaveHandwriteInfo(boolean close, boolean keepOpen, PDFHandWriteView writeView) {
        if (writeView.canSave() && !pages.isEmpty()) {
            float[] box = mediaBox(pages.get(currentPage));
            float sx = (box[2] - box[0]) / Math.max(1, writeView.getWidth());
            float sy = (box[3] - box[1]) / Math.max(1, writeView.getHeight());
            Ink ink = new Ink(currentPage, userName, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()),
                    writeView.getPenSize() * sx);
            for (List<Point> stroke : writeView.strokes) {
                List<float[]> line = new ArrayList<float[]>();
                for (Point p : stroke) {
                    line.add(new float[]{box[0] + p.x * sx, box[3] - p.y * sy});
                }
                ink.strokes.add(line);
            }
            pending.add(ink);
            writeView.doClearHandwriteInfo();
        }
        if (close) {
            doCloseHandwriteInfo(writeView, writeView);
        }
        if (savedListener != null) {
            savedListener.onHandwriteSaved();
        }
    }

    // annotations

    public boolean isDocumentModified() {
        return !pending.isEmpty() || dropSavedInk;
    }

    /** The ink annotations (type 1) of the given author ("" for all): the file's, then unsaved ones. */
    public ArrayList<Annotation> getAnnotationNewList(String author, int type) {
        ArrayList<Annotation> list = new ArrayList<Annotation>();
        if (type != 1) {
            return list;
        }
        if (!dropSavedInk) {
            for (int page = 0; page < pages.size(); page++) {
                for (int ref : annotRefs(pages.get(page))) {
                    String body = objects.get(ref);
                    if (body != null && isInk(body)) {
                        String name = pdfString(body, "/T");
                        if (TextUtils.isEmpty(author) || author.equals(name)) {
                            list.add(new Annotation(name, pdfDate(pdfString(body, "/M")), page));
                        }
                    }
                }
            }
        }
        for (Ink ink : pending) {
            if (TextUtils.isEmpty(author) || author.equals(ink.author)) {
                list.add(new Annotation(ink.author, ink.date, ink.page));
            }
        }
        return list;
    }

    public void deleteAllAnnotations(int type) {
        if (type == 1) {
            pending.clear();
            dropSavedInk = true;
        }
    }

    /** Writes the changes into the file; 0 when saved, -1 when not. */
    public int saveDocument() {
        if (document == null) {
            return -1;
        }
        if (!isDocumentModified()) {
            return 0;
        }
        try {
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            StringBuilder update = new StringBuilder("\n");
            Map<Integer, Integer> offsets = new LinkedHashMap<Integer, Integer>();
            int next = 1;
            for (int num : objects.keySet()) {
                next = Math.max(next, num + 1);
            }
            Map<Integer, List<Integer>> added = new LinkedHashMap<Integer, List<Integer>>();
            for (Ink ink : pending) {
                int num = next++;
                offsets.put(num, bytes.length + update.length());
                update.append(num).append(" 0 obj\n").append(inkBody(ink, pages.get(ink.page))).append("\nendobj\n");
                List<Integer> refs = added.get(ink.page);
                if (refs == null) {
                    added.put(ink.page, refs = new ArrayList<Integer>());
                }
                refs.add(num);
            }
            for (int page = 0; page < pages.size(); page++) {
                int pageNum = pages.get(page);
                List<Integer> refs = new ArrayList<Integer>();
                boolean changed = added.containsKey(page);
                for (int ref : annotRefs(pageNum)) {
                    String body = objects.get(ref);
                    if (dropSavedInk && body != null && isInk(body)) {
                        changed = true;
                    } else {
                        refs.add(ref);
                    }
                }
                if (!changed) {
                    continue;
                }
                if (added.containsKey(page)) {
                    refs.addAll(added.get(page));
                }
                offsets.put(pageNum, bytes.length + update.length());
                update.append(pageNum).append(" 0 obj\n").append(withAnnots(objects.get(pageNum), refs)).append("\nendobj\n");
            }
            int xref = bytes.length + update.length();
            update.append("xref\n0 1\n0000000000 65535 f \n");
            for (Map.Entry<Integer, Integer> e : offsets.entrySet()) {
                update.append(e.getKey()).append(" 1\n").append(String.format(Locale.US, "%010d 00000 n \n", e.getValue()));
            }
            update.append("trailer\n<< /Size ").append(next).append(" /Root ").append(last(text, "/Root\\s+(\\d+\\s+\\d+\\s+R)"))
                    .append(" /Prev ").append(last(text, "startxref\\s+(\\d+)")).append(" >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            try (FileOutputStream out = new FileOutputStream(document.getFileName(), true)) {
                out.write(update.toString().getBytes(StandardCharsets.ISO_8859_1));
            }
            bytes = Files.readAllBytes(new File(document.getFileName()).toPath());
            parse();
            pending.clear();
            dropSavedInk = false;
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public void closeDocument() {
        document = null;
        bytes = null;
        objects.clear();
        pages.clear();
        pending.clear();
    }

    private static boolean isInk(String body) {
        return body.matches("(?s).*/Subtype\\s*/Ink\\b.*");
    }

    private List<Integer> annotRefs(int pageNum) {
        List<Integer> refs = new ArrayList<Integer>();
        Matcher annots = ANNOTS.matcher(objects.get(pageNum));
        if (annots.find()) {
            Matcher ref = REF.matcher(annots.group(1));
            while (ref.find()) {
                refs.add(Integer.parseInt(ref.group(1)));
            }
        }
        return refs;
    }

    private float[] mediaBox(int pageNum) {
        Matcher m = MEDIA_BOX.matcher(objects.get(pageNum));
        if (!m.find()) {
            for (String body : objects.values()) {
                m = MEDIA_BOX.matcher(body);
                if (body.contains("/Pages") && m.find()) {
                    break;
                }
            }
        }
        try {
            return new float[]{Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)), Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4))};
        } catch (IllegalStateException e) {
            return new float[]{0, 0, 612, 792};
        }
    }

    private static String withAnnots(String pageBody, List<Integer> refs) {
        StringBuilder annots = new StringBuilder("/Annots [");
        for (int ref : refs) {
            annots.append(' ').append(ref).append(" 0 R");
        }
        annots.append(" ]");
        String body = pageBody.trim();
        Matcher m = ANNOTS.matcher(body);
        if (m.find()) {
            return body.substring(0, m.start()) + annots + body.substring(m.end());
        }
        int end = body.lastIndexOf(">>");
        return body.substring(0, end) + annots + " " + body.substring(end);
    }

    private static String inkBody(Ink ink, int pageNum) {
        float left = Float.MAX_VALUE, bottom = Float.MAX_VALUE, right = -Float.MAX_VALUE, top = -Float.MAX_VALUE;
        StringBuilder inkList = new StringBuilder("[");
        for (List<float[]> stroke : ink.strokes) {
            inkList.append(" [");
            for (float[] p : stroke) {
                inkList.append(String.format(Locale.US, " %.2f %.2f", p[0], p[1]));
                left = Math.min(left, p[0]);
                right = Math.max(right, p[0]);
                bottom = Math.min(bottom, p[1]);
                top = Math.max(top, p[1]);
            }
            inkList.append(" ]");
        }
        inkList.append(" ]");
        return String.format(Locale.US, "<< /Type /Annot /Subtype /Ink /Rect [ %.2f %.2f %.2f %.2f ] /InkList %s /C [ 0 0 0 ] /BS << /W %.2f >> /T %s /M (D:%s) /P %d 0 R >>",
                left, bottom, right, top, inkList, ink.width, hexText(ink.author), ink.date.replaceAll("[^0-9]", ""), pageNum);
    }

    private static String hexText(String s) {
        StringBuilder hex = new StringBuilder("<FEFF");
        for (byte b : s.getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format("%02X", b));
        }
        return hex.append('>').toString();
    }

    /** A text entry of a dictionary: a hex UTF-16 string or a literal one. */
    private static String pdfString(String body, String key) {
        Matcher hex = Pattern.compile(Pattern.quote(key) + "\\s*<([0-9A-Fa-f]*)>").matcher(body);
        if (hex.find()) {
            String h = hex.group(1);
            byte[] b = new byte[h.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
            }
            boolean bom = b.length >= 2 && (b[0] & 0xff) == 0xFE && (b[1] & 0xff) == 0xFF;
            return bom ? new String(b, 2, b.length - 2, StandardCharsets.UTF_16BE) : new String(b, StandardCharsets.ISO_8859_1);
        }
        Matcher lit = Pattern.compile(Pattern.quote(key) + "\\s*\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(body);
        return lit.find() ? lit.group(1).replaceAll("\\\\(.)", "$1") : "";
    }

    /** "D:20241216093000" as "2024-12-16 09:30:00". */
    private static String pdfDate(String date) {
        String d = date.startsWith("D:") ? date.substring(2) : date;
        if (d.length() < 14) {
            return d;
        }
        return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8) + " " + d.substring(8, 10) + ":"
                + d.substring(10, 12) + ":" + d.substring(12, 14);
    }

    private static String last(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        String found = null;
        while (m.find()) {
            found = m.group(1);
        }
        return found;
    }
}
