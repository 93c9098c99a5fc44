/*
 * SAX handler that reads a PushInfo element's children into a PushInfo. Opening PushInfo creates
 * the object and enables buffering, and every start tag empties the buffer. Each closing child tag
 * stores the untrimmed text, parsing the type and port fields as ints. Closing PushInfo stops
 * collection, and getInfo returns null if the element never opened.
 */
package unnamed;

import android.text.TextUtils;

import com.obvivex.emmsdk.component.net.response.info.PushInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class PushInfoParser extends DefaultHandler2 {
	private PushInfo info = null;
	private boolean inside = false;
	private StringBuffer text = new StringBuffer();

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) {
		text.delete(0, text.length());
		if (localName.equals("PushInfo")) {
			inside = true;
			info = new PushInfo();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (!inside) {
			return;
		}

		if (localName.equals("PushType")) {
			// Empty text leaves the field's default. Text with whitespace, such as " 5", is not
			// trimmed, so parseInt throws and the parse ends.
			if (!TextUtils.isEmpty(text.toString())) {
				info.pushType = Integer.parseInt(text.toString());
			}
		} else if (localName.equals("AppId")) {
			info.appId = text.toString();
		} else if (localName.equals("UserName")) {
			info.userName = text.toString();
		} else if (localName.equals("UserPassword")) {
			info.userPassword = text.toString();
		} else if (localName.equals("Server")) {
			info.pnServer = text.toString();
		} else if (localName.equals("Port")) {
			if (!TextUtils.isEmpty(text.toString())) {
				info.pnPort = Integer.parseInt(text.toString());
			}
		} else if (localName.equals("PortNumber")) {
			if (!TextUtils.isEmpty(text.toString())) {
				info.pnPortNumber = Integer.parseInt(text.toString());
			}

		} else if (localName.equals("TcpPort")) {
			if (!TextUtils.isEmpty(text.toString())) {
				info.pnTcpPort = Integer.parseInt(text.toString());
			}
		} else if (localName.equals("AndriodPushType")) {
			// The element name is matched with this exact spelling, so the XML must use
			// AndriodPushType for the value to be read.
			if (!TextUtils.isEmpty(text.toString())) {
				info.andriodPushType = Integer.parseInt(text.toString());
			}
		} else if (localName.equals("PushInfo")) {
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

	public PushInfo getInfo() {
		return info;
	}
}
