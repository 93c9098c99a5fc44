/*
 * Robolectric tests for the contact-select flow of the signed-in account "me" in tenant "t1".
 * setUp seeds DirectoryServer with an organization tree and staff and registers an EventProcessor
 * that stands for the opening page and records every event sent back to it. The tests drive
 * ContactSelectGlobalActivity into ContactSelectActivity and the cooperation list, and read
 * on-screen rows by text prefix. Directory loads finish off the test thread, so await polls while
 * idling the main looper. Further tests check that the selection survives recreation, the
 * related-org codes, the back-key events and how ContactSelectData removes duplicates.
 */
package com.alibaba.taurus.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.dinggov.bundle.account.model.Account;
import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.bundle.contact.model.Staff;
import com.alibaba.dinggov.ui.components.events.EventProcessor;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.contactselect.ContactSelectActivity;
import com.alibaba.taurus.contactselect.ContactSelectCooperationListActivity;
import com.alibaba.taurus.contactselect.ContactSelectGlobalActivity;
import com.alibaba.taurus.contactselect.models.ContactSelectData;
import com.alibaba.taurus.contactselect.models.ContactSelectExternalParams;
import com.alibaba.taurus.contactselect.models.ContactSelectModel;
import com.alibaba.taurus.user.interfaze.bean.UserBean;
import com.alibaba.taurus.user.interfaze.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.contact.DirectoryServer;
import unnamed.EventMessage;
import unnamed.R;
import unnamed.ServiceLocator;
import unnamed.UserCacheService;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ContactSelectTest {

    /**
     * Static because the provider registered in the static block reads it. setUp replaces it each
     * test and tearDown nulls it, so afterwards the provider answers null.
     */
    private static Account signedIn;
    /**
     * Events delivered to the opener, in arrival order; tests read the last one.
     */
    private final List<EventMessage> toOpener = new ArrayList<>();
    private EventProcessor opener;

    static {
        // Registered once when the class loads; it answers only the PROPERTY_USER key and returns
        // null for every other key.
        UserSession.get().addPropertyProvider(key -> UserSession.PROPERTY_USER.equals(key) ? signedIn : null);
    }

    @Before
    public void setUp() {
        signedIn = new Account();
        signedIn.accountId = "me";
        signedIn.realmId = "t1";
        DirectoryServer server = DirectoryServer.get();
        // R is the root, D (parent R) is the department of "me" and "lin", L has type StripLine
        // and C has type Cooperation, which the cooperation-list test opens.
        server.putOrganization("t1", org("R", "Province Office", "ROOT", null));
        server.putOrganization("t1", org("D", "Finance Dept", null, "R"));
        server.putOrganization("t1", org("L", "Audit Line", "StripLine", null));
        server.putOrganization("t1", org("C", "City Bureau", "Cooperation", null));
        server.putStaff(staff("me", "Me", "D", "Finance Dept"));
        server.putStaff(staff("lin", "Lin Wei", "D", "Finance Dept"));
        server.putStaff(staff("wu", "Wu Fang", "C", "City Bureau"));
        opener = new EventProcessor();
        // ArrayList.add returns true, so the handler records each event and always returns false.
        opener.addHandler(e -> !toOpener.add(e));
    }

    @After
    public void tearDown() {
        DirectoryServer.get().clear();
        // Withdraws the processor that extras() published, so later tests start with a fresh one.
        opener.unpublish();
        signedIn = null;
    }

    private static Organization org(String code, String name, String type, String parent) {
        Organization org = new Organization();
        org.code = code;
        org.name = name;
        org.type = type;
        org.parentCode = parent;
        return org;
    }

    private static Staff staff(String id, String name, String orgCode, String orgName) {
        // Builds a Staff from fastjson's lenient syntax, with single quotes and unquoted keys. The
        // id, name and org values are spliced in unescaped, so they must not contain a single
        // quote. domainCode 'gov' is the value the my-contacts test later expects in
        // myContactDomains.
        return JSON.parseObject("{tenantId:'t1',account:{id:'" + id + "',domainCode:'gov'},employee:{employeeName:'" + name
                + "'},employeePositionLines:[{employeePosition:{organizationCode:'" + orgCode + "',mainJob:true,"
                + "govaffairsBaseProperties:{govEmpPosUnit:{code:'" + orgCode + "',name:'" + orgName + "'}}}}]}", Staff.class);
    }

    private Intent extras() {
        // Callers may override the params by putting the same key again, because a later putExtra
        // replaces the earlier value.
        return new Intent().putExtra("eventProcessor", opener.publish())
                .putExtra("contactSelectExternalParams", new ContactSelectExternalParams());
    }

    /**
     * Polls up to 300 times with a 10 ms sleep, about 3 s, and idles the main looper each round so
     * posted results are applied. It fails the test if the condition is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first TextView, in depth-first order under the container, whose text starts with
     * the prefix, or null. Prefix matching lets "Selected: 1" match a longer label.
     */
    private static View row(Activity page, int container, String text) {
        List<View> found = new ArrayList<>();
        find(page.findViewById(container), text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void find(View view, String text, List<View> found) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    @Test
    public void pickFromTheRootsLineAndConfirmToTheOpener() throws Exception {
        // Waits for both the root org and the department list to load before clicking the root.
        ContactSelectGlobalActivity global = Robolectric.buildActivity(ContactSelectGlobalActivity.class, extras()).setup().get();
        await(() -> row(global, R.id.contact_root_org_container, "Province Office") != null
                && row(global, R.id.contact_org_list_container, "Finance Dept") != null);
        row(global, R.id.contact_root_org_container, "Province Office").performClick();
        await(() -> shadowOf(global).peekNextStartedActivity() != null);
        Intent select = shadowOf(global).getNextStartedActivity();
        assertEquals("/contactselect/contact_select.html", select.getData().getPath());
        // The organizations extra is a JSON array of Organization, and its codes are expected in
        // the order R, then D.
        assertEquals(Arrays.asList("R", "D"), codes(select.getStringExtra("organizations")));

        ContactSelectActivity people = Robolectric.buildActivity(ContactSelectActivity.class, select).setup().get();
        await(() -> row(people, R.id.search_content_container, "Lin Wei") != null);
        row(people, R.id.search_content_container, "Lin Wei").performClick();
        // Waits until the confirm bar counts one selection, so Confirm sends the pick.
        await(() -> row(people, R.id.select_confirm_container, "Selected: 1") != null);
        row(people, R.id.select_confirm_container, "Confirm").performClick();

        // Confirm must have sent EVENT_SELECT_FINISH with a list of ContactSelectModel, and must
        // finish both the people page and the first page.
        EventMessage finish = toOpener.get(toOpener.size() - 1);
        assertEquals("EVENT_SELECT_FINISH", finish.eventName);
        List<?> picked = (List<?>) finish.data;
        assertEquals("lin", ((ContactSelectModel) picked.get(0)).getContactSelectObject().getUserId());
        assertTrue(people.isFinishing() && global.isFinishing());
    }

    @Test
    public void aRotatedFirstPageKeepsItsSelection() throws Exception {
        // Keeps the controller so recreate() can rebuild the activity the way a configuration
        // change does. page.get() returns the new instance, so each loop pass reads it again.
        org.robolectric.android.controller.ActivityController<ContactSelectGlobalActivity> page =
                Robolectric.buildActivity(ContactSelectGlobalActivity.class, extras()).setup();
        String[] selection = new String[2];
        for (int i = 0; i < 2; i++) {
            ContactSelectGlobalActivity global = page.get();
            await(() -> row(global, R.id.contact_org_list_container, "Finance Dept") != null);
            global.findViewById(R.id.contact_search_view).performClick();
            // Records the serialized view model handed to search; equal values before and after
            // recreate show the selection was kept.
            selection[i] = shadowOf(global).getNextStartedActivity().getStringExtra("contactSelectViewModel");
            page.recreate();
        }
        assertTrue(selection[0] != null && selection[0].equals(selection[1]));
    }

    @Test
    public void searchCarriesTheRelatedOrgsOnceAndCooperationOpensItsUnit() throws Exception {
        Intent in = extras().putStringArrayListExtra("relateOrgCodes", new ArrayList<>(Arrays.asList("A")));
        // With the directory down, the search click must show server_goes_down_error as a toast.
        DirectoryServer.get().setDown(true);
        ContactSelectGlobalActivity down = Robolectric.buildActivity(ContactSelectGlobalActivity.class, in).setup().get();
        down.findViewById(R.id.contact_search_view).performClick();
        assertEquals(down.getString(R.string.server_goes_down_error), ShadowToast.getTextOfLatestToast());
        DirectoryServer.get().setDown(false);
        ContactSelectGlobalActivity global = Robolectric.buildActivity(ContactSelectGlobalActivity.class, in).setup().get();
        await(() -> row(global, R.id.contact_root_org_container, "Province Office") != null
                && row(global, R.id.contact_org_list_container, "Finance Dept") != null);
        // Clicking twice checks that the caller's "A" is joined by D and R exactly once, not
        // appended again on the second click.
        for (int i = 0; i < 2; i++) {
            global.findViewById(R.id.contact_search_view).performClick();
            Intent search = shadowOf(global).getNextStartedActivity();
            assertEquals(Arrays.asList("A", "D", "R"), search.getStringArrayListExtra("relateOrgCodes"));
        }

        row(global, R.id.contact_org_list_container, "My contacts").performClick();
        Intent mine = shadowOf(global).getNextStartedActivity();
        // "gov" matches the domainCode given to every seeded staff.
        assertEquals(Arrays.asList("gov"), mine.getSerializableExtra("myContactDomains"));
        User zhao = new User();
        zhao.accountId = "zhao";
        zhao.name = "Zhao Min";
        ServiceLocator.get(UserCacheService.class).put(UserBean.of(zhao));
        ContactSelectActivity contacts = Robolectric.buildActivity(ContactSelectActivity.class, mine).setup().get();
        row(contacts, R.id.search_content_container, "Zhao Min").performClick();
        await(() -> row(contacts, R.id.search_content_container, "\u2713 Zhao Min") != null);

        ContactSelectCooperationListActivity list = Robolectric.buildActivity(ContactSelectCooperationListActivity.class, extras()).setup().get();
        // Only C has type Cooperation, so City Bureau is the row to open. Its page must carry that
        // type and list Wu Fang, who belongs to C.
        await(() -> row(list, R.id.search_content_container, "City Bureau") != null);
        row(list, R.id.search_content_container, "City Bureau").performClick();
        Intent unit = shadowOf(list).getNextStartedActivity();
        assertEquals("Cooperation", unit.getStringExtra("organization_type"));
        ContactSelectActivity people = Robolectric.buildActivity(ContactSelectActivity.class, unit).setup().get();
        await(() -> row(people, R.id.search_content_container, "Wu Fang") != null);
        assertEquals("City Bureau", people.getTitle().toString());
    }

    @Test
    public void backSendsCancelExceptWhenForwardingAMessage() {
        Robolectric.buildActivity(ContactSelectGlobalActivity.class, extras()).setup().get().onBackPressed();
        assertEquals("EVENT_SELECT_CANCEL", toOpener.get(toOpener.size() - 1).eventName);
        // Cleared so the second check sees only events from the forwarding page.
        toOpener.clear();
        ContactSelectExternalParams forward = new ContactSelectExternalParams();
        forward.selectScene = "MESSAGE_FORWARD";
        // selectScene MESSAGE_FORWARD is expected to suppress EVENT_SELECT_CANCEL on back.
        Robolectric.buildActivity(ContactSelectGlobalActivity.class, extras().putExtra("contactSelectExternalParams", forward))
                .setup().get().onBackPressed();
        assertFalse(toOpener.stream().anyMatch(e -> "EVENT_SELECT_CANCEL".equals(e.eventName)));
    }

    @Test
    public void selectionKeepsEachPersonOnceAndRemovesByUserId() {
        ContactSelectData data = new ContactSelectData();
        Staff lin = staff("lin", "Lin Wei", "D", "Finance Dept");
        data.addContact(new ContactSelectModel(lin));
        data.addContact(new ContactSelectModel(staff("wu", "Wu Fang", "C", "City Bureau")));
        data.addContact(new ContactSelectModel(staff("lin", "Lin W.", "D", "Finance Dept")));
        assertEquals(Arrays.asList("wu", "lin"), ids(data));
        assertEquals("Lin W.", data.getValue().get(1).getContactSelectObject().getName());
        data.removeContact(new ContactSelectModel(staff("wu", "other name", "C", "City Bureau")));
        assertEquals(Arrays.asList("lin"), ids(data));
        assertFalse(new ContactSelectModel(new Staff()).equals(new ContactSelectModel(new Staff())));
    }

    private static List<String> ids(ContactSelectData data) {
        List<String> ids = new ArrayList<>();
        for (ContactSelectModel model : data.getValue()) {
            ids.add(model.getContactSelectObject().getUserId());
        }
        return ids;
    }

    /**
     * Parses the JSON array into Organization objects and returns their codes in array order.
     */
    private static List<String> codes(String json) {
        List<String> codes = new ArrayList<>();
        for (Organization org : JSON.parseArray(json, Organization.class)) {
            codes.add(org.getCode());
        }
        return codes;
    }
}
