/*
 * SAX handler that fills one ClientUpgradeInfo from a ClientUpgrade element. Text is gathered into
 * a String only while the inside flag is set. endElement stores it in the field named by the
 * closing tag and then resets it. getInfo returns null when no ClientUpgrade element appeared.
 */
package unnamed;

import com.obvivex.emmsdk.component.net.response.info.ClientUpgradeInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class ClientUpgradeInfoParser extends DefaultHandler2 {
    private String text = "";
    private ClientUpgradeInfo info = null;
    private boolean inside = false;

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attrs) {
        text = "";
        if (localName.equals("ClientUpgrade")) {
            info = new ClientUpgradeInfo();
            inside = true;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!inside) {
            return;
        }

        if (localName.equals("LatestVersionCode")) {
            // The text is not trimmed, so surrounding whitespace such as " 12", or an empty
            // element, makes Integer.valueOf throw and stops the parse.
            info.latestVersionCode = Integer.valueOf(text);
        } else if (localName.equals("Size")) {
            info.size = Integer.valueOf(text);
        } else if (localName.equals("UpdateURL")) {
            info.updateURL = text;
        } else if (localName.equals("StoreURL")) {
            info.storeURL = text;
        } else if (localName.equals("UpdateTipMsg")) {
            info.updateTipMsg = text;
        } else if (localName.equals("ClientUpgrade")) {
            inside = false;
        }

        // Resetting after every closing tag keeps one child's text from running into the next
        // sibling's value.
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

    public ClientUpgradeInfo getInfo() {
        return info;
    }
}
