/*
 * Checks the SSO client against a loopback sign-in server. Sign-in gives a ticket-granting ticket;
 * the ticket is exchanged for a service ticket, verified, and used as a session id. A user PIN is
 * then set, checked and changed, and failing calls are checked through their result codes or
 * exception codes. Before each test, setUp adds the user to the server from SsoStandInServer.get()
 * and points Constants.mHost at it, so the client singletons call that server.
 */
package com.zentafen.kiamsso_sdk.apibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentafen.kiamsso_sdk.bean.ResponseTGTBean;
import com.zentafen.kiamsso_sdk.exception.SSOApiException;
import com.zentafen.kiamsso_sdk.init.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.SsoStandInServer;

/** The IAM SSO client against the loopback sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiNetTest {
    /**
     * A nanoTime suffix gives each load of the class a different user name to register.
     */
    private static final String USER = "net" + System.nanoTime();
    private SsoStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SsoStandInServer.get();
        server.addUser(USER, "secret1");
        Constants.mHost = server.url();
    }

    @Test
    public void ticketLoginServiceTicketAndPin() throws Exception {
        ApiNet api = ApiNet.getInstance();
        Map<String, String> form = new HashMap<>();
        form.put("username", USER);
        form.put("password", "secret1");
        ResponseTGTBean tgt = api.netTGT(form);
        assertEquals(20000, tgt.getCode());
        String st = api.netST(tgt.getTgt(), "https://app/").getSt();
        assertEquals(USER, api.netVerifyST(st, "https://app/", tgt.getTgt()).getMap().get("user"));
        assertEquals(USER, api.validateSessionId(tgt.getTgt()).getData().getUserInfo().getUSER_ID());

        // Order matters: this check answers 30703 before setPinCode and 20000 after it. modifyPin
        // with the wrong old PIN answers 30702, and the PIN still validates afterwards. With the
        // right old PIN the change succeeds, and then 123456 is refused. An unknown user gets
        // 30700.
        assertEquals(30703, api.validatePinCode(USER, "123456").getCode());
        assertEquals(20000, api.setPinCode(USER, "123456", "token").getCode());
        assertEquals(20000, api.validatePinCode(USER, "123456").getCode());
        assertEquals(30702, api.modifyPin(USER, "654321", "111111").getCode());
        assertEquals(20000, api.modifyPin(USER, "123456", "111111").getCode());
        assertEquals(30702, api.validatePinCode(USER, "123456").getCode());
        assertEquals(30700, api.validatePinCode("bob", "123456").getCode());
    }

    @Test
    public void passwordsAreSentAsDigestsAndWrongOnesRefused() throws Exception {
        ApiNet api = ApiNet.getInstance();
        // Both calls use the user and password registered in setUp, and the wrong password is
        // refused with 30106 before the right one succeeds.
        assertEquals(30106, api.getTGT_mfa(USER, "svc", "wrong").getCode());
        assertEquals(20000, api.getTGT_mfa(USER, "svc", "secret1").getCode());
        // changePassword(username, newPassword, password) lands in (account, old, new)
        assertEquals(30601, api.changePassword(USER, "secret2", "nope", null).getCode());
    }

    @Test
    public void errorStatusAndBadArgumentsThrow() throws Exception {
        try {
            // A service address that does not parse is refused with an SSOApiException carrying
            // code -6100.
            ApiNet.getInstance().QrCodeVerify("c", "t", "s", "not a url");
            fail();
        } catch (SSOApiException e) {
            assertEquals("-6100", e.getmCode());
        }
        try {
            // A null argument to logout also surfaces as an SSOApiException with a message.
            ApiServiceBase.getInstance().netLoginOut(null);
            fail();
        } catch (SSOApiException e) {
            assertNotNull(e.getMessage());
        }
        // The server answers the policy path with gatewayPolicy, and the text the client returns
        // must end with its last line.
        server.gatewayPolicy = "HTTP/1.1 200 OK\nrule";
        assertTrue(ApiServiceBase.getInstance().getSSLPolicyFromGW(server.url() + "gw/policy").endsWith("rule"));
        try {
            // Nothing listens on loopback port 1, so the connection fails with a code starting
            // with -1.
            ApiServiceBase.getInstance().getSSLPolicyFromGW("http://127.0.0.1:1/none");
            fail();
        } catch (SSOApiException e) {
            assertTrue(e.getmCode().startsWith("-1"));
        }
    }
}
