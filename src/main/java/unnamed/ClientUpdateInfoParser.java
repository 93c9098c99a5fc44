/*
 * SAX handler that turns an update XML document into one ClientUpdateInfo. An update start tag
 * creates the object and turns on text collection, and each closing child tag copies the buffered
 * text into its field, converting the numeric ones. The closing update tag turns collection off.
 * getInfo returns null if no update element was seen.
 */
package unnamed;

import android.text.TextUtils;

import com.obvivex.emmsdk.component.net.response.info.ClientUpdateInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class ClientUpdateInfoParser extends DefaultHandler2 {
	private StringBuffer text = new StringBuffer();
	private ClientUpdateInfo info = null;
	private boolean inside = false;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) {
		// Every start tag empties the buffer, so a leaf element's closing tag sees only its own
		// text.
		text.delete(0, text.length());
		if (localName.equals("update")) {
			inside = true;
			// A second update element replaces the earlier object, so only the last one is
			// returned.
			info = new ClientUpdateInfo();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (!inside) {
			return;
		}

		if (localName.equals("lastedVersion")) {
			info.lastedVersion = text.toString();
		} else if (localName.equals("lastedBuild")) {
			// Missing or non-numeric text, such as "1.2", leaves -1 here instead of stopping the
			// parse.
			int code = -1;
			try {
				code = Integer.parseInt(text.toString());
			} catch (NumberFormatException nfe) {
				// keep -1 for a non-numeric build
			}
			info.lastedBuild = code;
		} else if (localName.equals("desc")) {
			info.desc = text.toString();
		} else if (localName.equals("filehash")) {
			info.fileHash = text.toString();
		} else if (localName.equals("url")) {
			info.url = text.toString();
		} else if (localName.equals("forceUpdate")) {
			String value = text.toString();
			// Empty text keeps the field's earlier value. Non-numeric text makes Integer.valueOf
			// throw NumberFormatException, which ends the parse, unlike the lastedBuild branch.
			if (!TextUtils.isEmpty(value)) {
				info.forceUpdate = Integer.valueOf(value);
			}
		} else if (localName.equals("checkCycle")) {
			String value = text.toString();
			if (!TextUtils.isEmpty(value)) {
				info.checkCycle = Integer.valueOf(value);
			}
		} else if (localName.equals("update")) {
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

	public ClientUpdateInfo getInfo() {
		return info;
	}
}
