/*
 * Exercises contact-bundle models and services: the JSON round trip of a staff member and their
 * jobs, visibility flags, organization ordering, and request builder checks. It also covers user
 * queries against the contact store and the directory, and business-line lookups. Small helpers
 * build jobs and organizations with only the fields each check reads. The service tests clear the
 * directory server first so data from earlier tests cannot answer.
 */
package com.alibaba.dinggov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.dinggov.bundle.contact.condition.SensitiveDataRequestCondition;
import com.alibaba.dinggov.bundle.contact.model.BusinessLine;
import com.alibaba.dinggov.bundle.contact.model.Job;
import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.bundle.contact.model.Staff;
import com.alibaba.dinggov.bundle.contact.model.StaffUpdate;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.user.interfaze.bean.UserBean;
import com.alibaba.taurus.user.interfaze.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.contact.DirectoryServer;
import unnamed.SdkOrgModel;
import unnamed.ServiceLocator;
import unnamed.UserCacheService;
import unnamed.UserQueryRequest;
import unnamed.UserQueryService;

@RunWith(RobolectricTestRunner.class)
public class ContactModelsTest {

    /**
     * Builds a job with only its position's main flag and its order in the organization set.
     */
    private static Job job(boolean main, long order) {
        Job job = new Job();
        job.employeePosition = new Job.EmployeePosition();
        job.employeePosition.mainJob = main;
        job.employeePosition.orderInOrganization = order;
        return job;
    }

    /**
     * Links an organization to its parent by code; a null parent marks the root.
     */
    private static Organization org(String code, String parent) {
        Organization org = new Organization();
        org.code = code;
        org.parentCode = parent;
        return org;
    }

    /** A staff's jobs survive the JSON trip; the main job sorts first, then the others by order. */
    @Test
    public void staffJobsAfterJsonTrip() {
        Staff staff = new Staff();
        staff.employeePositionLines = Arrays.asList(job(false, 5), job(true, 9), job(false, 2));
        // Round-trips the staff member through fastjson to show the job fields survive
        // serialization.
        Staff back = JSON.parseObject(JSON.toJSONString(staff), Staff.class);
        assertTrue(back.getMainJob().employeePosition.mainJob);
        assertEquals("Full time", back.getMainJob().getType().getDesc());
        // The main job sorts first and reports order -1 even though its stored order is 9; the
        // others follow by ascending order, 2 then 5.
        long[] orders = back.getSortedJobList().stream().mapToLong(Job::getOrder).toArray();
        assertEquals("[-1, 2, 5]", Arrays.toString(orders));
        // The other jobs leave out the main one: 3 jobs minus 1.
        assertEquals(2, back.getOtherJobList().size());
    }

    /** The last PHONE_HIDE entry decides; without one the phone icon shows. */
    @Test
    public void phoneIconLastEntryWins() {
        Staff staff = new Staff();
        // With no visibility entries, the phone icon is shown by default.
        assertTrue(staff.showPhoneIcon());
        Staff.OperatorModel hide = new Staff.OperatorModel();
        hide.serviceTypeCode = Staff.VisibilityType.PHONE_HIDE;
        Staff.OperatorModel show = new Staff.OperatorModel();
        show.serviceTypeCode = Staff.VisibilityType.PHONE_HIDE;
        show.displayable = true;
        // The two PHONE_HIDE entries disagree, and the later one, which is not displayable, wins,
        // so the phone is hidden; the message icon is unaffected.
        staff.clientVisibilityServiceTypeModels = Arrays.asList(show, hide);
        assertFalse(staff.showPhoneIcon());
        assertTrue(staff.showMsgIcon());
    }

    /** Organizations sort from the root down; a broken chain falls back to the set as it is. */
    @Test
    public void organizationsRootDown() {
        Job job = new Job();
        // A HashSet keeps no order, so ABC comes from following parent codes from A, which has no
        // parent, to B and then to C.
        job.setOrganizations(new HashSet<>(Arrays.asList(org("C", "B"), org("A", null), org("B", "A"))));
        assertEquals("ABC", codes(job));
        Job broken = new Job();
        // B and C both sit under A, so there is no single chain. All three come back in an unfixed
        // order, which is why only the length is checked.
        broken.setOrganizations(new HashSet<>(Arrays.asList(org("A", null), org("B", "A"), org("C", "A"))));
        assertEquals(3, codes(broken).length());
    }

    /**
     * Joins the codes of the sorted organizations, for example "ABC" for the chain above.
     */
    private static String codes(Job job) {
        StringBuilder sb = new StringBuilder();
        job.getSortedOrganizations().forEach(o -> sb.append(o.code));
        return sb.toString();
    }

    /** A staff update without its name is refused; sensitive-data codes are kept once each. */
    @Test
    public void requestBuildersCheckTheirFields() {
        try {
            // An empty builder must throw; reaching the next line means it did not.
            new StaffUpdate.StaffUpdateBuilder().build();
            throw new AssertionError("built without fields");
        } catch (RuntimeException e) {
            assertEquals("Missing account, tenant, staff code or name", e.getMessage());
        }
        // Code "a" is added twice, once alone and once in the list, but kept once: two codes in
        // all. The type defaults to PERSONAL.
        SensitiveDataRequestCondition c = new SensitiveDataRequestCondition.Builder().addPropertyCode("a")
                .addPropertyCodes(Arrays.asList("a", "b")).build();
        assertEquals(2, c.getPropertyCodes().size());
        assertEquals(SensitiveDataRequestCondition.Type.PERSONAL, c.getType());
    }

    /** A user query answers from the contact store unless mode 1 asks the directory; unknown users are an error. */
    @Test
    public void userQueryUsesStoreThenDirectory() {
        DirectoryServer.get().clear();
        User stored = new User();
        stored.accountId = "s1";
        stored.name = "stored";
        // Only the contact store holds s1, since the directory was just cleared.
        ServiceLocator.get(UserCacheService.class).put(UserBean.of(stored));
        UserQueryService query = ServiceLocator.get(UserQueryService.class);
        Got<UserBean> fromStore = new Got<>();
        // The default mode answers from the store, so the stored name comes back.
        query.queryUser(new UserQueryRequest.Builder().setUserId("s1").build(), fromStore);
        assertEquals("stored", fromStore.await().value.name.value);
        Got<UserBean> asked = new Got<>();
        // Mode 1 asks the directory, which lacks s1, so the query fails with USER_NOT_FOUND.
        query.queryUser(new UserQueryRequest.Builder().setUserId("s1").setMode(1).build(), asked);
        assertEquals("USER_NOT_FOUND", asked.await().error.getErrorCode());
    }

    /** Business lines come from the org server by parent line; a server that is down is an error. */
    @Test
    public void businessLinesByParent() {
        DirectoryServer.get().clear();
        // A null parent makes L1 a top-level line of gov-1; L11 sits under L1.
        DirectoryServer.get().putBusinessLine("gov-1", null, "L1", "Health");
        DirectoryServer.get().putBusinessLine("gov-1", "L1", "L11", "Hospitals");
        SdkOrgModel org = ServiceLocator.get(SdkOrgModel.class);
        Got<List<BusinessLine>> top = new Got<>();
        org.getBusinessLines("gov-1", null, top);
        assertEquals("Health", top.await().value.get(0).name);
        Got<List<BusinessLine>> under = new Got<>();
        org.getBusinessLines("gov-1", "L1", under);
        assertEquals("L11", under.await().value.get(0).code);
        // With the directory down, the lookup answers an error message. The flag is reset
        // afterwards so later tests find the server up.
        DirectoryServer.get().setDown(true);
        Got<List<BusinessLine>> down = new Got<>();
        org.getBusinessLines("gov-1", null, down);
        assertEquals("contact server unavailable", down.await().error.getErrorMsg());
        DirectoryServer.get().setDown(false);
    }
}
