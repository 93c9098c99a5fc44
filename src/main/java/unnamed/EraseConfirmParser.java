/*
 * SAX handler that builds an EraseConfirm from a DeviceStatus element, taking the trimmed text of
 * its DeviceRemoved child. Opening DeviceStatus creates the object and starts text collection. The
 * buffer is emptied at each start tag, so a closing DeviceRemoved sees only its own text. getInfo
 * returns null when no DeviceStatus element appears.
 */
package unnamed;

import com.obvivex.emmsdk.component.net.response.info.EraseConfirm;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class EraseConfirmParser extends DefaultHandler2 {
    private StringBuffer text = new StringBuffer();
    private EraseConfirm info = null;
    private boolean inside = false;

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attrs) {
        text.delete(0, text.length());
        if (localName.equals("DeviceStatus")) {
            inside = true;
            info = new EraseConfirm();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Nothing resets inside, so text after the DeviceStatus element also keeps collecting
        // until the next start tag clears it.
        if (!inside) {
            return;
        }

        if (localName.equals("DeviceRemoved")) {
            info.deviceRemoved = text.toString().trim();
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

    public EraseConfirm getInfo() {
        return info;
    }
}
