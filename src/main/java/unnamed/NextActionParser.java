/*
 * SAX handler that fills a NextActionInfo from a NextAction element. Opening NextAction creates
 * the object and enables text gathering into a String. Closing ExcuteFlag, NextFlowNum, ExcuteType
 * and Duty tags trim that text and convert it with NumberParser. Closing NextAction stops
 * gathering, and getInfo returns null if the element was not present.
 */
package unnamed;

import com.obvivex.emmsdk.component.net.response.info.NextActionInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class NextActionParser extends DefaultHandler2 {
    private String text = "";
    private NextActionInfo info = null;
    private boolean inside = false;

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attrs) {
        text = "";
        if (localName.equals("NextAction")) {
            info = new NextActionInfo();
            inside = true;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!inside) {
            return;
        }

        if (localName.equals("ExcuteFlag")) {
            // Trimming first means a value spread over lines, such as "\n 3 \n", reaches
            // NumberParser as "3".
            info.excuteFlag = NumberParser.parse(text
                    .trim());
        } else if (localName.equals("NextFlowNum")) {
            info.nextFlowNum = NumberParser.parse(text
                    .trim());
        } else if (localName.equals("ExcuteType")) {
            info.excuteType = NumberParser.parse(text
                    .trim());
        } else if (localName.equals("Duty")) {
            info.duty = NumberParser.parse(text.trim());
        } else if (localName.equals("NextAction")) {
            inside = false;
        }

        // The text is reset after every close so that sibling values do not run together.
        text = "";
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (!inside) {
            return;
        }

        text += new String(ch, start, length);
    }

    public NextActionInfo getInfo() {
        return info;
    }
}
