/*
 * Robolectric tests for MemberListActivity. Members are seeded in MeetingServer and users in
 * DirectoryServer, and tearDown clears both singletons. The tests expect each known member's row
 * to carry the organization path without its TENANT level, an unknown meeting code to show the
 * server's error as a toast, and unmounting the list component while member lookups run off the
 * main thread not to throw. The meeting code travels in the KEY_MEETING_CODE extra, and await
 * polls because the data arrives through a thread pool and the main looper.
 */
package com.alibaba.taurus.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.alibaba.dinggov.util.ThreadPool;
import com.alibaba.taurus.avmeeting.impl.member.MemberListActivity;
import com.alibaba.taurus.avmeeting.impl.member.MemberListComponentPresenter;
import com.alibaba.taurus.user.interfaze.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import standin.contact.DirectoryServer;
import standin.meeting.MeetingServer;

@RunWith(RobolectricTestRunner.class)
public class MeetingMembersTest {

    @After
    public void tearDown() {
        MeetingServer.get().clear();
        DirectoryServer.get().clear();
    }

    private static AppCompatActivity open(String meetingCode) {
        Intent intent = new Intent("openMemberListAction").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(MemberListComponentPresenter.KEY_MEETING_CODE, meetingCode);
        // Resolves the implicit "openMemberListAction" intent through the package manager to get
        // the component. resolveActivity returns null if no activity in the package declares that
        // action, and the chained call would then throw.
        intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        return Robolectric.buildActivity(MemberListActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 200 times with a 10 ms sleep, about 2 s, without asserting; the assertions that
     * follow report a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void membersAreListedWithTheirOrganisationsLessTheTenant() throws Exception {
        User user = new User();
        user.accountId = "u1";
        user.mainPositionLine = new ArrayList<>();
        // Position line TENANT Province, DEPT Finance, TEAM Budget; with the TENANT level dropped,
        // the expected text is "Finance-Budget".
        for (String[] line : new String[][]{{"TENANT", "Province"}, {"DEPT", "Finance"}, {"TEAM", "Budget"}}) {
            User.SimpleOrganization org = new User.SimpleOrganization();
            org.type = line[0];
            org.orgName = line[1];
            user.mainPositionLine.add(org);
        }
        DirectoryServer.get().putUser("t1", user);
        MeetingServer.get().addMember("m42", "u1", "Lin Wei", "online");
        // u9 has no directory user, so its row is expected to show only "Guest".
        MeetingServer.get().addMember("m42", "u9", "Guest", "calling");

        AppCompatActivity page = open("m42");
        ListView view = findList(page);
        // Two rows appear before the organization lookup ends, so the wait also requires the "-"
        // joined path in the first row.
        await(() -> view.getCount() == 2 && view.getAdapter().getItem(0).toString().contains("-"));
        assertEquals("Lin Wei  Finance-Budget", view.getAdapter().getItem(0));
        assertEquals("Guest", view.getAdapter().getItem(1));
    }

    @Test
    public void anUnknownMeetingShowsTheServerError() throws Exception {
        open("nope");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("meeting not found: nope", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingThePageWhileMembersAreLookedUpDoesNotCrash() throws Exception {
        MeetingServer.get().addMember("m7", "u9", "Guest", "calling"); // unknown to the directory: looked up off the main thread
        Intent intent = new Intent().putExtra(MemberListComponentPresenter.KEY_MEETING_CODE, "m7");
        // Counts completed pool tasks to tell when background work has finished, starting from the
        // count before the page opens.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPool.getInstance().getExecutor();
        long done = pool.getCompletedTaskCount();
        AppCompatActivity page = Robolectric.buildActivity(MemberListActivity.class, intent)
                .create().start().postCreate(null).resume().get(); // unlike setup(), runs no queued main-thread task
        for (int i = 0; i < 200 && pool.getCompletedTaskCount() == done; i++) Thread.sleep(10); // the list is fetched
        done = pool.getCompletedTaskCount();
        // Runs main-thread tasks one at a time. It stops once another pool task completes or the
        // main looper has nothing left, and the 50 ms sleep gives the pool time to work between
        // tasks.
        while (pool.getCompletedTaskCount() == done && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // until the list arrives and its users are looked up
            Thread.sleep(50);
        }
        ((MemberListActivity.MemberListFragment) page.getSupportFragmentManager().getFragments().get(0))
                .getComponent().onComponentUnMounted(page); // the page closes, as its onDestroyView does
        // Lets the in-flight lookup finish and deliver after the unmount; the test passes if
        // nothing throws.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The member list fragment is assumed to be the first fragment, and its component's content
     * view is used as the ListView.
     */
    private static ListView findList(AppCompatActivity page) {
        MemberListActivity.MemberListFragment fragment = (MemberListActivity.MemberListFragment)
                page.getSupportFragmentManager().getFragments().get(0);
        return (ListView) fragment.getComponent().getView().getContentView();
    }
}
