/*
 * Runs the server's XML reply shapes through each SAX handler and checks the info models they
 * fill. Every case goes through the parse helper, which feeds a UTF-8 string to a namespace-aware
 * parser and hands back the same handler so the test can read its result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvivex.emmsdk.component.net.response.info.CloundReport;
import com.obvivex.emmsdk.component.net.response.info.MsgList;
import com.obvivex.emmsdk.component.net.response.info.OperInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

/** The EMM server's XML replies read into the info models. */
@RunWith(RobolectricTestRunner.class)
public class EmmParsersTest {

    /**
     * Returning the handler it was given, typed as T, lets a caller chain the handler's own getter
     * straight onto the call.
     */
    private static <T extends DefaultHandler> T parse(String xml, T handler) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
        return handler;
    }

    @Test
    public void operInfoKeepsTextDeliveredInPieces() throws Exception {
        // The entity in the Message text lets the parser deliver those characters over several
        // callbacks, so the handler must join them; the later Message outside OperID must not
        // replace the first one.
        OperInfo info = parse("<Resp><OperID><ClientUID> u1 </ClientUID><FlowNum>7</FlowNum><Timezone>x</Timezone>"
                + "<Result>1</Result><Message>a &amp; b</Message></OperID><Message>after</Message></Resp>",
                new OperInfoParser()).getInfo();
        assertEquals("u1", info.uid);
        assertEquals(7, info.flowNum);
        // The Timezone text x is not a number, and the field is expected to stay 0.
        assertEquals(0, info.timeZone);
        assertEquals("a & b", info.message);
        // An empty Resp gives NextActionParser nothing to build, so its info is null.
        assertNull(parse("<Resp/>", new NextActionParser()).getInfo());
    }

    @Test
    public void cloudReportAndMessageList() throws Exception {
        // Values come from attributes here: ID becomes the class id 2, systemApp reads TRUE as
        // true, and cntUniq fills the rating's number.
        CloundReport report = parse("<Report><ScanId>s&amp;1</ScanId><SClass ID=\"2\" text=\"safe\"/>"
                + "<Apk pkgName=\"a.b\" rclass=\"3\" systemApp=\"TRUE\" serverId=\"9\"/><Rating score=\"4\" cntUniq=\"10\"/>"
                + "</Report>", new CloudReportParser()).getReport();
        assertEquals("s&1", report.scanId);
        assertEquals(2, report.sClassList.get(0).id);
        assertEquals("a.b", report.apkList.get(0).pkgName);
        assertTrue(report.apkList.get(0).systemApp);
        assertEquals(10, report.rating.number);

        // TotalCount carries spaces, and Body carries spaces and escaped brackets; both are
        // expected trimmed, giving 2 and hi <there>.
        MsgList list = parse("<MessageList TotalCount=\" 2 \"><Message><MessageId>1</MessageId><Body> hi &lt;there&gt; </Body></Message>"
                + "<Message><MessageId>2</MessageId></Message></MessageList>", new MsgListParser()).getList();
        assertEquals(2, list.totalCount);
        assertEquals(2, list.msgList.size());
        assertEquals("hi <there>", list.msgList.get(0).body);
        assertFalse(parse("<License><ShowOnRegister>true</ShowOnRegister></License>", new LicenseParser()).getInfo().showOnRegister);
    }

    @Test
    public void clientUpgradeReadsOnlyItsOwnFields() throws Exception {
        // The UpdateURL after ClientUpgrade closes must be ignored, so updateURL stays u rather
        // than other.
        com.obvivex.emmsdk.component.net.response.info.ClientUpgradeInfo info = parse("<Resp><ClientUpgrade>"
                + "<LatestVersionCode>5</LatestVersionCode><ClientIDInfo>c</ClientIDInfo><UpdateURL>u</UpdateURL>"
                + "</ClientUpgrade><UpdateURL>other</UpdateURL></Resp>", new ClientUpgradeInfoParser()).getInfo();
        assertEquals(5, info.latestVersionCode);
        assertEquals("u", info.updateURL);
    }
}
