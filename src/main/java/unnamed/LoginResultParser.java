/*
 * SAX handler that collects an EMMLoginResult element's children into a LoginResultInfo. Opening
 * EMMLoginResult creates the object and enables text buffering. Each start tag empties the buffer,
 * and each matching closing tag copies the untrimmed text into a string field. getInfo returns
 * null if the element never opened.
 */
package unnamed;

import com.obvivex.emmsdk.component.net.response.info.LoginResultInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class LoginResultParser extends DefaultHandler2 {
	private StringBuffer text = new StringBuffer();
	private LoginResultInfo info = null;
	private boolean inside = false;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) {
		text.delete(0, text.length());
		if (localName.equals("EMMLoginResult")) {
			inside = true;
			info = new LoginResultInfo();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (!inside) {
			return;
		}

		if (localName.equals("LoginStatus")) {
			// All four values stay as untrimmed strings, so retry counts and durations are left
			// for the caller to convert, with any surrounding whitespace kept.
			info.loginStatus = text.toString();
		} else if (localName.equals("PwdRetryTimes")) {
			info.pwdRetryTimes = text.toString();
		} else if (localName.equals("LockDuration")) {
			info.lockDuration = text.toString();
		} else if (localName.equals("ForceModifyPwd")) {
			info.forceModifyPwd = text.toString();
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

	public LoginResultInfo getInfo() {
		return info;
	}
}
