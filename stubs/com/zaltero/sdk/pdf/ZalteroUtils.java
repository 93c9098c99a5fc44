// Stand-in for the native OFD engine's PDF-to-OFD converter: reads the PDF's page objects (their
// MediaBox and the text shown by Tj in plain content streams) and writes an OFD zip with one page
// per PDF page and the PDF itself kept as Doc_0/Res/source.pdf.
package com.zaltero.sdk.pdf;

import com.zaltero.sdk.common.OFDException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZalteroUtils {
    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+0\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s\\w])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final Pattern CONTENTS = Pattern.compile("/Contents\\s+(\\d+)\\s+0\\s+R");
    private static final Pattern TEXT = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj");

    /** Returns 1 when the OFD file was written, -1 when the input is no PDF, -2 when it has no page. */
    public static int PdfToOfdFileName(String pdfPath, String ofdPath) throws OFDException {
        byte[] pdf;
        try {
            pdf = PDFDoc.readAll(new FileInputStream(pdfPath));
        } catch (IOException e) {
            throw new OFDException(OFDException.e_errFile);
        }
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            return -1;
        }
        Map<String, String> objects = new HashMap<String, String>();
        List<String> pages = new ArrayList<String>();
        Matcher m = OBJ.matcher(text);
        while (m.find()) {
            objects.put(m.group(1), m.group(2));
            if (PAGE.matcher(m.group(2)).find()) {
                pages.add(m.group(2));
            }
        }
        if (pages.isEmpty()) {
            return -2;
        }
        float[] defBox = mediaBox(text, new float[]{595, 842});
        StringBuilder doc = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ofd:Document xmlns:ofd=\"http://www.ofdspec.org/2016\"><ofd:CommonData><ofd:PageArea><ofd:PhysicalBox>0 0 "
                + mm(defBox[0]) + " " + mm(defBox[1]) + "</ofd:PhysicalBox></ofd:PageArea></ofd:CommonData><ofd:Pages>");
        File out = new File(ofdPath);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out))) {
            for (int i = 0; i < pages.size(); i++) {
                String page = pages.get(i);
                float[] box = mediaBox(page, defBox);
                StringBuilder content = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<ofd:Page xmlns:ofd=\"http://www.ofdspec.org/2016\"><ofd:Area><ofd:PhysicalBox>0 0 "
                        + mm(box[0]) + " " + mm(box[1]) + "</ofd:PhysicalBox></ofd:Area><ofd:Content><ofd:Layer>");
                Matcher c = CONTENTS.matcher(page);
                if (c.find() && objects.containsKey(c.group(1))) {
                    Matcher t = TEXT.matcher(objects.get(c.group(1)));
                    while (t.find()) {
                        content.append("<ofd:TextObject><ofd:TextCode>").append(xml(t.group(1))).append("</ofd:TextCode></ofd:TextObject>");
                    }
                }
                content.append("</ofd:Layer></ofd:Content></ofd:Page>");
                put(zip, "Doc_0/Pages/Page_" + i + "/Content.xml", content.toString().getBytes(StandardCharsets.UTF_8));
                doc.append("<ofd:Page ID=\"").append(i + 1).append("\" BaseLoc=\"Pages/Page_").append(i).append("/Content.xml\"/>");
            }
            doc.append("</ofd:Pages></ofd:Document>");
            put(zip, "OFD.xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ofd:OFD xmlns:ofd=\"http://www.ofdspec.org/2016\" "
                    + "Version=\"1.0\"><ofd:DocBody><ofd:DocRoot>Doc_0/Document.xml</ofd:DocRoot></ofd:DocBody></ofd:OFD>")
                    .getBytes(StandardCharsets.UTF_8));
            put(zip, "Doc_0/Document.xml", doc.toString().getBytes(StandardCharsets.UTF_8));
            put(zip, "Doc_0/Res/source.pdf", pdf);
        } catch (IOException e) {
            throw new OFDException(OFDException.e_errFile);
        }
        return 1;
    }

    private static float[] mediaBox(String text, float[] def) {
        Matcher m = MEDIA_BOX.matcher(text);
        if (!m.find()) return def;
        return new float[]{Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)),
                Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2))};
    }

    private static String mm(float pt) {
        return String.valueOf(Math.round(pt * 25.4f / 72f * 100) / 100f);
    }

    private static String xml(String s) {
        return s.replace("\\(", "(").replace("\\)", ")").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}
