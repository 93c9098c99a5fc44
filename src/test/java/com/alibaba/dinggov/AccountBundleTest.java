/*
 * Runs the account bundle under Robolectric against a local account server and a directory server.
 * It covers login, lockout, SMS codes, password check and change, error defaults, session expiry
 * and restore, and QR-login routing. setUp runs before every test: it adds one account in
 * enterprise gov-1, points the app's account_server_url preference at the server, and refills the
 * directory with two gov-1 users and one gov-2 user. Service calls answer into a Got callback,
 * whose await and until run the main looper until the answer or condition arrives, failing after
 * ten seconds.
 */
package com.alibaba.dinggov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.dinggov.bundle.account.AccountService;
import com.alibaba.dinggov.bundle.account.model.AuthCode;
import com.alibaba.dinggov.bundle.account.model.ChangePassword;
import com.alibaba.dinggov.bundle.account.model.CheckPassword;
import com.alibaba.dinggov.bundle.account.model.LoginResponse;
import com.alibaba.dinggov.bundle.account.model.SmsVerify;
import com.alibaba.dinggov.bundle.account.model.VerifyPwdResponse;
import com.alibaba.dinggov.foundation.network.NetworkRequest;
import com.alibaba.taurus.framework.exp.TaurusServerException;
import com.alibaba.taurus.user.interfaze.bean.UserApplyMessage;
import com.alibaba.taurus.user.interfaze.model.User;

import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Arrays;

import standin.account.AccountStandInServer;
import standin.contact.DirectoryServer;
import unnamed.AccountBundleService;
import unnamed.Activator;
import unnamed.AddressBookEvent;
import unnamed.Listener;
import unnamed.NotificationActivator;
import unnamed.ResultError;
import unnamed.ServiceLocator;
import unnamed.SessionMonitor;
import unnamed.SessionService;
import unnamed.SessionServiceImpl;
import unnamed.UserCacheService;
import unnamed.UrlRouter;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AccountBundleTest {
    /**
     * Obtained from AccountStandInServer.get() in setUp; tests flip its smsChannelDown flag or
     * expire its sessions to reach failure paths.
     */
    private AccountStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountStandInServer.get();
        // Registers account u1 in enterprise gov-1 with login zhang, password pw-1 and mobile
        // 13800000001; the tests below log in and send codes with exactly these values.
        server.addAccount("u1", "zhang", "pw-1", "Zhang San", "13800000001", "gov-1", true);
        // Writes the server's address into server_settings under account_server_url; commit()
        // stores it synchronously, so it is in place before the test body runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("server_settings", 0).edit()
                .putString("account_server_url", server.url()).commit();
        // Clearing first drops users an earlier test put in. After this, gov-1 holds u1 and u2 and
        // gov-2 holds u3, which is why loginSyncsContacts expects exactly two contacts.
        DirectoryServer.get().clear();
        DirectoryServer.get().putUser("gov-1", user("u1"));
        DirectoryServer.get().putUser("gov-1", user("u2"));
        DirectoryServer.get().putUser("gov-2", user("u3"));
    }

    /**
     * Builds a directory user whose name is derived from its id; for example, u2 gets the name
     * "name u2".
     */
    private static User user(String id) {
        User u = new User();
        u.accountId = id;
        u.name = "name " + id;
        return u;
    }

    /**
     * Logs in as zhang through the bundle service and blocks until the callback answers. Callers
     * then read value on success or error on refusal.
     */
    private static Got<LoginResponse> login(String password) {
        Got<LoginResponse> got = new Got<>();
        ServiceLocator.get(AccountBundleService.class).login("zhang", password, got);
        return got.await();
    }

    /** Bundles started by the application: address-book pushes reach the apply count; a login fills the contact store. */
    @Test
    public void loginSyncsContacts() {
        // Checks the activator the application registered at start; the publish below then shows
        // an address-book event turned into a UserApplyMessage carrying its count, 3 here.
        assertTrue(ServiceLocator.get(Activator.class) instanceof NotificationActivator);
        int[] applies = {0};
        // A one-element array lets the lambda store the count it receives.
        Listener<UserApplyMessage> counter = message -> applies[0] = message.getmCount();
        ServiceLocator.register(UserApplyMessage.class, counter);
        ServiceLocator.publish(new AddressBookEvent("addressBook", 3));
        assertEquals(3, applies[0]);
        // Unregistered right after the check so the listener does not outlive it.
        ServiceLocator.removeListener(UserApplyMessage.class, counter);
        assertEquals("u1", login("pw-1").value.account.accountId);
        assertEquals("u1", UserSession.get().getCurrentUserId());
        // The enterprise id comes from the signed-in account, gov-1 as set up.
        assertEquals("gov-1", ServiceLocator.get(unnamed.AccountService.class).getEId());
        UserCacheService store = ServiceLocator.get(UserCacheService.class);
        // Contacts sync asynchronously after login, so the test waits for the store to hold two
        // users: u1 and u2 of gov-1, but not u3 of gov-2.
        Got.until(() -> store.getAll().size() == 2);
        // Compared as sets because the test does not fix the store's order.
        assertEquals(new HashSet<>(Arrays.asList("u1", "u2")),
                new HashSet<>(Arrays.asList(store.getAll().get(0).vieweeAccountId, store.getAll().get(1).vieweeAccountId)));
    }

    /** A wrong password is refused with the tries left, then the account locks; no session is kept. */
    @Test
    public void wrongPasswordLocksAccount() {
        // The first wrong password answers PASSWORD_ERROR with 4 tries left, so five failures are
        // allowed in all.
        ResultError error = login("nope").error;
        assertEquals("PASSWORD_ERROR", error.getErrorCode());
        assertEquals("wrong password, 4 tries left", error.getErrorMsg());
        // Four more wrong tries make five failures in total, and the fifth answers ACCOUNT_LOCKED
        // instead of PASSWORD_ERROR.
        for (int i = 0; i < 4; i++) {
            error = login("nope").error;
        }
        assertEquals("ACCOUNT_LOCKED", error.getErrorCode());
        // Once the account is locked, even the right password is refused, and no user is kept in
        // the session.
        assertEquals("ACCOUNT_LOCKED", login("pw-1").error.getErrorCode());
        assertNull(UserSession.get().getUser());
    }

    /** The code goes out through the backup sender when the main channel fails, and verifies. */
    @Test
    public void smsFallsBackToBackupSender() {
        AccountService account = ServiceLocator.get(AccountService.class);
        // Makes the main SMS channel fail. The finally block restores it, so a failing assertion
        // cannot leave the server broken for later tests.
        server.smsChannelDown = true;
        try {
            Got<AuthCode> sent = new Got<>();
            account.requestAuthCode("13800000001", sent);
            // A code still goes out, and the answer reports a 60-second wait before a resend.
            assertEquals(60, sent.await().value.resendAfter);
        } finally {
            server.smsChannelDown = false;
        }
        Got<Boolean> ok = new Got<>();
        // server.smsTo reads back the code sent to that number, so verifying with it must succeed.
        account.verifySms(new SmsVerify.Builder().withMobile("13800000001").withCode(server.smsTo("13800000001")).build(), ok);
        assertTrue(ok.await().value);
        Got<AuthCode> bad = new Got<>();
        // A five-digit number is refused with MOBILE_INVALID.
        account.requestAuthCode("12345", bad);
        assertEquals("MOBILE_INVALID", bad.await().error.getErrorCode());
    }

    /** A password check sends the digest its encrypt type names; a change needs the old password; an untyped request answers JSON text. */
    @Test
    public void passwordCheckAndChange() {
        // Logs in first so the calls below, including the requireAuth request, run with a session.
        login("pw-1");
        AccountService account = ServiceLocator.get(AccountService.class);
        Got<VerifyPwdResponse> check = new Got<>();
        // SM3 selects the digest sent for the password; pw-1 sent this way checks as correct.
        account.verifyPassword(new CheckPassword.Builder().withEncryptType(CheckPassword.EncryptType.SM3)
                .withPassword("pw-1").build(), check);
        assertTrue(check.await().value.success);
        Got<Boolean> change = new Got<>();
        // Changing the password with a wrong old password is refused with the same PASSWORD_ERROR
        // code as a failed login.
        account.changePassword(new ChangePassword.Builder().withType(ChangePassword.Type.CHANGE_BY_OLD_PASSWORD)
                .withOldPassword("wrong").withNewPassword("pw-2").build(), change);
        assertEquals("PASSWORD_ERROR", change.await().error.getErrorCode());
        Got<Object> raw = new Got<>();
        // A request built without a response type hands back the body as plain JSON text.
        account.sendRequest(new NetworkRequest.RequestBuilder().setBaseUrl(server.url())
                .setPath("/account/info/keys").requireAuth().build(), raw);
        assertEquals("[\"name\",\"mobile\",\"avatar\"]", raw.await().value);
    }

    /** ChangePassword refuses a type it doesn't know and a reset missing a field. */
    @Test(expected = RuntimeException.class)
    public void changePasswordNeedsItsFields() {
        // The unknown type must throw. The catch then builds a RESET_BY_SMS request with one
        // required field missing, and that must throw too to satisfy the expected
        // RuntimeException. If the first build did not throw, no exception would escape and the
        // test would fail.
        try {
            new ChangePassword.Builder().withType("OTHER").build();
        } catch (RuntimeException expected) {
            new ChangePassword.Builder().withType(ChangePassword.Type.RESET_BY_SMS).withNewPassword("p")
                    .withCode("1").withAccount("zhang").build();
        }
    }

    /** A server error without code or message reads as "-1" and "". */
    @Test
    public void serverErrorDefaults() {
        // Both code and message are null, so the exception substitutes "-1" for the code and an
        // empty string for the message.
        TaurusServerException e = new TaurusServerException(new ResultError(null, null));
        assertEquals("-1", e.getErrorCode());
        assertEquals("", e.getErrorMsg());
    }

    /** A session ended on the server is logged out when the app comes back to the foreground. */
    @Test
    public void expiredSessionLogsOutOnForeground() throws Exception {
        // Rebinds the app-state trackers to this test's application, so the activity started below
        // counts as a return to the foreground.
        Got.freshTrackers();
        login("pw-1");
        // Ends the session on the server only; the app still holds its token until the foreground
        // check runs.
        server.expireSessions();
        // Starting an activity brings the app to the foreground, which starts the session check.
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        Got.until(() -> UserSession.get().getUser() == null);
        // The stored token must also be gone from the account_session preferences, not only the
        // in-memory user.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("account_session", 0).contains("token"));
    }

    /** A QR login link goes to the handler registered at start; an expired code is told in a toast. */
    @Test
    public void expiredQrLoginCodeIsToasted() {
        // handleUri returns true once a registered handler takes the QR-login link.
        assertTrue(UrlRouter.INSTANCE.handleUri(RuntimeEnvironment.getApplication(),
                Uri.parse("https://login.example/qrlogin/appLogin.htm?code=gone")));
        // The toast appears asynchronously, so the test polls the text of the latest toast.
        Got.until(() -> "qrcode expired".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** At start a kept session token signs in again; one the server has dropped is refused. */
    @Test
    public void keptSessionRestoredAtStart() {
        login("pw-1");
        // Registers a new session service before init, so the monitor restores the session from
        // the token the login above stored.
        ServiceLocator.register(SessionService.class, new SessionServiceImpl());
        SessionMonitor.INSTANCE.init();
        // Waits until the restore signs u1 in again from the kept token.
        Got.until(() -> "u1".equals(UserSession.get().getCurrentUserId()));
        server.expireSessions();
        Got<LoginResponse> again = new Got<>();
        // The login without arguments signs in with the kept token; after server expiry it answers
        // TOKEN_INVALID.
        ServiceLocator.get(AccountService.class).login(again);
        assertEquals("TOKEN_INVALID", again.await().error.getErrorCode());
    }
}
