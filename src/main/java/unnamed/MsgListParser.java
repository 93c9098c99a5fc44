/*
 * SAX handler that builds a MsgList from a MessageList element. The opening tag creates the list
 * and reads its total and unread counts from attributes. Each Message start appends a new MsgInfo
 * and makes it current, and closing child tags write trimmed text into that current message. A
 * Message must open inside MessageList, and its children must follow it; otherwise the list or the
 * current message is still null. getList returns null when no MessageList appears.
 */
package unnamed;

import android.text.TextUtils;

import com.obvivex.emmsdk.component.net.response.info.MsgInfo;
import com.obvivex.emmsdk.component.net.response.info.MsgList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public final class MsgListParser extends DefaultHandler2 {
    private StringBuffer text = new StringBuffer();
    private MsgList list = null;
    private boolean inside = false;
    /**
     * The message that the next closing child tags fill; it is replaced at each Message start.
     */
    private MsgInfo currentMessage;

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attrs) {
        text.delete(0, text.length());
        if (localName.equals("MessageList")) {
            inside = true;
            list = new MsgList();
            String totalCount = attrs.getValue("TotalCount");
            // A missing or empty count leaves the MsgList default. Non-numeric text such as "ten"
            // makes parseInt throw and ends the parse.
            if (!TextUtils.isEmpty(totalCount)) {
                list.totalCount = Integer.parseInt(totalCount.trim());
            }
            String totalUnreadCount = attrs.getValue("TotalUnreadCount");
            if (!TextUtils.isEmpty(totalUnreadCount)) {
                list.totalUnreadCount = Integer.parseInt(totalUnreadCount.trim());
            }
        } else if (localName.equals("Message")) {
            currentMessage = new MsgInfo();
            // Adding the message before its children are read works because the list holds the
            // same object that the later fields are written to.
            list.msgList.add(currentMessage);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!inside) {
            return;
        }

        if (localName.equals("MessageId")) {
            currentMessage.id = text.toString().trim();
        } else if (localName.equals("Date")) {
            currentMessage.date = text.toString().trim();
        } else if (localName.equals("From")) {
            currentMessage.from = text.toString().trim();
        } else if (localName.equals("Body")) {
            currentMessage.body = text.toString().trim();
        } else if (localName.equals("MessageStatus")) {
            currentMessage.status = text.toString().trim();

        } else if (localName.equals("ResourceURI")) {
            currentMessage.resourceUri = text.toString().trim();
        } else if (localName.equals("Uuid")) {
            currentMessage.uuid = text.toString().trim();

        } else if (localName.equals("MessageList")) {
            // Closing MessageList stops collection; a later MessageList would start a new list and
            // replace this one.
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

    public MsgList getList() {
        return list;
    }
}
