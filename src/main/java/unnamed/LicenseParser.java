/*
 * SAX handler that reads a License element's children into a License object: ShowOnRegister
 * becomes a flag and Content a trimmed string. Every start tag clears the shared buffer, and the
 * License tag also creates the object and enables collection. getInfo returns null if no License
 * element was parsed.
 */
package unnamed;

import com.obvivex.emmsdk.component.net.response.info.License;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class LicenseParser extends DefaultHandler2 {
    private StringBuffer text = new StringBuffer();
    private License info = null;
    private boolean inside = false;

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attrs) {
        text.delete(0, text.length());
        if (localName.equals("License")) {
            inside = true;
            info = new License();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // inside is never cleared, so a ShowOnRegister or Content element appearing after License
        // closes would still overwrite the fields.
        if (!inside) {
            return;
        }

        if (localName.equals("ShowOnRegister")) {
            // Only trimmed text exactly "1" sets the flag; "true", "2" or empty text all give
            // false.
            info.showOnRegister = "1".equals(text.toString().trim());
        } else if (localName.equals("Content")) {
            info.content = text.toString().trim();
        }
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

        String s = new String(ch, start, length);
        text.append(s);
    }

    public License getInfo() {
        return info;
    }
}
