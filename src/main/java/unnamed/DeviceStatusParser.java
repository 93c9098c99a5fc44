/*
 * SAX handler that reads the text of a DeviceStatus element into a DeviceStatus object. Text is
 * buffered only between the opening and closing DeviceStatus tags. On the close it is trimmed into
 * deviceRemoved and collection stops. getInfo returns null if the element was absent.
 */
package unnamed;

import com.obvivex.emmsdk.component.net.response.info.DeviceStatus;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class DeviceStatusParser extends DefaultHandler2 {
    private StringBuffer text = new StringBuffer();
    private DeviceStatus info = null;
    private boolean inside = false;

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attrs) {
        // Any start tag clears the buffer, so if DeviceStatus has child elements, only text from
        // the last opened child onward reaches the closing tag.
        text.delete(0, text.length());
        if (localName.equals("DeviceStatus")) {
            inside = true;
            info = new DeviceStatus();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!inside) {
            return;
        }

        if (localName.equals("DeviceStatus")) {
            info.deviceRemoved = text.toString().trim();
            inside = false;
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

    public DeviceStatus getInfo() {
        return info;
    }
}
