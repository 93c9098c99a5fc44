/*
 * SAX handler that builds one CloundReport from a Report document. Most data comes from attributes
 * read in startElement: SClass, RClass and DClass entries and scanned Apk records are appended to
 * the report's lists as their tags open, and the Rating and review count are set on it. Element
 * text is collected for every element, since there is no inside check. endElement stores that text
 * for Report, ScanId, Note, Reason and Advice and then clears it. Report must open first, because
 * every other branch dereferences the report it creates; getReport returns null if it never
 * opened.
 */
package unnamed;

import com.obvivex.emmsdk.component.net.response.info.CloundReport;
import com.obvivex.emmsdk.component.net.response.info.DClass;
import com.obvivex.emmsdk.component.net.response.info.RClass;
import com.obvivex.emmsdk.component.net.response.info.Rating;
import com.obvivex.emmsdk.component.net.response.info.SClass;
import com.obvivex.emmsdk.component.net.response.info.ScanedApkInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class CloudReportParser extends DefaultHandler2 {
    /**
     * Log tag passed to Logger for the traces of each class entry.
     */
    private static final String TAG = "CloundReportParser";

    private String text = "";
    private CloundReport report = null;
    private boolean inside = false;

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attrs) {
        // Text gathered before a child opens is dropped here, and endElement clears it again after
        // each child closes. So when Report closes, report.report holds only the text after its
        // last child.
        text = "";
        if (localName.equals("Report")) {
            report = new CloundReport();
        } else if (localName.equals("SClass")) {
            SClass sClass = new SClass();
            // getValue returns null for a missing attribute, and that null is passed straight to
            // NumberParser.
            sClass.id = NumberParser.parse(attrs.getValue("ID"));
            sClass.text = attrs.getValue("text");
            report.sClassList.add(sClass);
            Logger.log(TAG, "sClassList_sClass_id:" + sClass.id);
            Logger.log(TAG, "sClassList_sClass_text:" + sClass.text);
        } else if (localName.equals("RClass")) {
            RClass rClass = new RClass();
            rClass.id = NumberParser.parse(attrs.getValue("ID"));
            rClass.text = attrs.getValue("text");
            rClass.advice = attrs.getValue("Advice");
            report.rClassList.add(rClass);
            Logger.log(TAG, "rClassList_rClass_id:" + rClass.id);
            Logger.log(TAG, "rClassList_rClass_text:" + rClass.text);
            Logger.log(TAG, "rClassList_rClass_advice:" + rClass.advice);
        } else if (localName.equals("DClass")) {
            DClass dClass = new DClass();
            dClass.id = NumberParser.parse(attrs.getValue("ID"));
            dClass.text = attrs.getValue("text");
            report.dClassList.add(dClass);
            // The logged index is the list size after adding, so the first DClass is logged as 1.
            Logger.log(TAG, "dClassList_dClass"+report.dClassList.size()+"_id:" + dClass.id);
            Logger.log(TAG, "dClassList_dClass"+report.dClassList.size()+"_text:" + dClass.text);
        } else if (localName.equals("Apk")) {
            ScanedApkInfo apk = new ScanedApkInfo();
            apk.rClass = NumberParser
                    .parse(attrs.getValue("rclass"));
            apk.dClass = NumberParser
                    .parse(attrs.getValue("dclass"));
            apk.virusName = attrs.getValue("virusName");
            apk.wanted = NumberParser.parse(attrs
                    .getValue("wanted"));
            // Boolean.parseBoolean gives true only for "true" in any case; a missing or other
            // value gives false.
            apk.systemApp = Boolean.parseBoolean(attrs
                    .getValue("systemApp"));
            apk.security = NumberParser.parse(attrs
                    .getValue("security"));
            apk.pkgName = attrs.getValue("pkgName");
            apk.serverId = NumberParser.parse(attrs
                    .getValue("serverId"));

            report.apkList.add(apk);
        } else if (localName.equals("Rating")) {
            Rating rating = new Rating();
            rating.score = NumberParser.parse(attrs
                    .getValue("score"));
            rating.number = NumberParser.parse(attrs
                    .getValue("cntUniq"));

            report.rating = rating;
        } else if (localName.equals("Reviews")) {
            // The review count is kept as the raw attribute string, and is null if cnt is absent.
            report.reviews = attrs.getValue("cnt");
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Closing tags are matched without checking that Report has opened. Advice here is an
        // element, separate from the Advice attribute read on RClass.
        if (localName.equals("Report")) {
            report.report = text;
        } else if (localName.equals("ScanId")) {
            report.scanId = text;
        } else if (localName.equals("Note")) {
            report.note = text;
        } else if (localName.equals("Reason")) {
            report.reason = text;
        } else if (localName.equals("Advice")) {
            report.advice = text;
        }

        text = "";
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Text is appended for every element, including unknown ones; endElement clears it after
        // each close.
        text += new String(ch, start, length);
    }

    public CloundReport getReport() {
        return report;
    }
}
