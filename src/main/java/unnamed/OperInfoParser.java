/*
 * SAX handler that fills an OperInfo from an OperID element. The OperID start tag creates the
 * object and enables text collection. Closing child tags store trimmed text: FlowNum, Timezone and
 * Result are converted by NumberParser, while ClientUID and Message stay strings. getInfo returns
 * null when OperID never opened.
 */
package unnamed;

import com.obvivex.emmsdk.component.net.response.info.OperInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class OperInfoParser extends DefaultHandler2 {
	private String text = "";
	private OperInfo info = null;
	private boolean inside = false;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) {
		text = "";
		if (localName.equals("OperID")) {
			info = new OperInfo();
			inside = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (!inside) {
			return;
		}

		if (localName.equals("ClientUID")) {
			info.uid = text.trim();
		} else if (localName.equals("FlowNum")) {
			info.flowNum = NumberParser.parse(text.trim());
		} else if (localName.equals("Timezone")) {
			info.timeZone = NumberParser.parse(text
					.trim());
		} else if (localName.equals("Result")) {
			info.result = NumberParser.parse(text
					.trim());
		} else if (localName.equals("OperID")) {
			// A Message that closes after OperID has ended is skipped by the early return, because
			// inside is false by then.
			inside = false;
		}else if(localName.equals("Message")){
			info.message = text.trim();
		}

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

	public OperInfo getInfo() {
		return info;
	}
}
