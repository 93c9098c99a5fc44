/*
 * Runs the Ding and group services obtained from ServiceLocator end to end, with user 42 signed in
 * before each test. Every callback appends to the shared out list through Recorder, so each test
 * asserts on the whole sequence of results and error codes at once. Reading out.get(...) right
 * after a call means each call must deliver its callback before it returns. The group test first
 * pushes an IM message over LWP so that conversation g-1 exists.
 */
package com.alibaba.taurus.im;

import static org.junit.Assert.assertEquals;

import com.alibaba.taurus.im.base.DingService;
import com.alibaba.taurus.im.base.IMGroupService;
import com.alibaba.taurus.im.base.model.ding.DingListModel;
import com.alibaba.taurus.im.base.model.ding.DingModel;
import com.alibaba.taurus.im.base.model.ding.DingSendModel;
import com.alibaba.taurus.im.base.model.group.GroupAnnounceInfo;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementItem;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementList;
import com.alibaba.taurus.im.base.model.group.GroupInfo;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.protocol.android.LWP;
import com.laiwang.protocol.core.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ResultCallback;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class ImServicesTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty in both tests.
     */
    private final List<Object> out = new ArrayList<>();

    @Before
    public void signIn() {
        // A signed-in user is needed for the current user id that dingRoundTrip uses as the
        // receiver.
        AuthService.getInstance().login(42L);
    }

    /** A Ding sent is listed, read back, marked read by its receiver and withdrawn; an unknown id is an error. */
    @Test
    public void dingRoundTrip() {
        DingService dings = ServiceLocator.get(DingService.class);
        DingSendModel send = new DingSendModel();
        send.dingBody = "meet at 3";
        DingModel.Target me = new DingModel.Target();
        me.userId = dings.getCurrentUserId();
        send.receivers = Collections.singletonList(me);
        // The send result, true, becomes out[0].
        dings.sendDing(send, new Recorder<Boolean>());
        // Adds the unread value (1 in the expected string) and then the id of the first listed
        // ding.
        dings.listDings(null, null, DingService.FetchDirection.DOWN, new Recorder<DingListModel>() {
            @Override public void onSuccess(DingListModel list) { out.add(list.unread); out.add(list.dingList.get(0).dingId); }
        });
        // Index 2 comes after the send's true and the unread value.
        String id = (String) out.get(2);
        dings.markDingRead(id, new Recorder<Boolean>());
        dings.withdrawDing(id, new Recorder<Boolean>());
        dings.getDing(id, new Recorder<DingModel>() {
            @Override public void onSuccess(DingModel ding) { out.add(ding.dingBody + "/" + ding.receivers.get(0).readStatus + "/" + ding.dingStatus); }
        });
        // An unknown id goes to onError, and Recorder records its errorCode, which is 404 in the
        // expected string.
        dings.getDing("nope", new Recorder<DingModel>());
        // In order: the send's true, unread 1, the id, true for mark-read, true for withdraw, the
        // re-read ding as body/read status/ding status, then 404.
        assertEquals("[true, 1, " + id + ", true, true, meet at 3/read/withdrawn, 404]", out.toString());
    }

    /** A conversation's group keeps its members and announcements; an unknown group is an error. */
    @Test
    public void groupRoundTrip() throws Exception {
        // The pushed message creates the g-1 conversation the group calls below work on. The reply
        // callback is null, so no reply is recorded.
        LWP.push(new Request("/s/im_msg", "{\"cid\":\"g-1\",\"mid\":1,\"sender\":9,\"text\":\"hi\",\"time\":5}".getBytes("UTF-8")), null);
        IMGroupService groups = ServiceLocator.get(IMGroupService.class);
        // The result of adding members, true, becomes out[0].
        groups.addGroupMembers("g-1", java.util.Arrays.asList("9", "42"), new Recorder<Boolean>());
        // The announcement id lands at index 1 and is used below to fetch that item.
        groups.publishGroupAnnouncement("g-1", "Rules", "be kind", null, null, new Recorder<GroupAnnounceInfo>() {
            @Override public void onSuccess(GroupAnnounceInfo info) { out.add(info.announceId); }
        });
        groups.getGroupInfo("g-1", new Recorder<GroupInfo>() {
            @Override public void onSuccess(GroupInfo info) { out.add(info.memberIds); }
        });
        groups.listGroupAnnouncements("g-1", null, IMGroupService.FetchDirection.DOWN, 10, new Recorder<GroupAnnouncementList>() {
            @Override public void onSuccess(GroupAnnouncementList list) { out.add(list.items.get(0).title); }
        });
        groups.getGroupAnnouncementItem("g-1", (String) out.get(1), new Recorder<GroupAnnouncementItem>() {
            @Override public void onSuccess(GroupAnnouncementItem item) { out.add(item.content); }
        });
        groups.getGroupInfo("g-none", new Recorder<GroupInfo>());
        // Expected: true for adding members, the announcement id, the member ids in the order
        // given, the title, the content, then 404 for the unknown group.
        assertEquals("[true, " + out.get(1) + ", [9, 42], Rules, be kind, 404]", out.toString());
    }

    /**
     * An inner, non-static class so it can append to this test's out list. Anonymous subclasses
     * override onSuccess to record one chosen field instead of the whole result.
     */
    class Recorder<T> extends ResultCallback<T> {
        @Override public void onSuccess(T result) { out.add(result); }
        /**
         * Errors are expected to be unnamed.ResultError; any other type would fail the test with a
         * ClassCastException.
         */
        @Override public void onError(Object error) { out.add(((unnamed.ResultError) error).errorCode); }
    }
}
