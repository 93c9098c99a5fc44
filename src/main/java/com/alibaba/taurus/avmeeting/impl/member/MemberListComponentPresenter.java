/*
 * Loads a meeting's member list and adds each member's avatar and organization path before pushing
 * the list to the view. onStart reads the meeting code from its arguments and requests the members
 * at once. updateMemberList schedules a repeat request one second later, and the
 * isRequestingMemberList flag keeps repeated calls from stacking up. After a successful query,
 * getOrgInfoWithCondition fills in user details from a direct user query. If that query returns
 * too few users, it runs a second paged query on the thread pool and posts the result back through
 * MainThreadExecutor. onDestroy drops any pending delayed request.
 */
package com.alibaba.taurus.avmeeting.impl.member;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.dinggov.ui.components.BaseComponentPresenter;
import com.alibaba.dinggov.util.ThreadPool;
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting;
import com.alibaba.taurus.avmeeting.api.model.MemberListResp;
import com.alibaba.taurus.user.interfaze.model.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.Logger;
import unnamed.MainThreadExecutor;
import unnamed.MemberListView;
import unnamed.MemberService;
import unnamed.ResultCallback;
import unnamed.ResultError;
import unnamed.ServiceLocator;
import unnamed.ToastHelper;
import unnamed.UserQueryRequest;
import unnamed.UserQueryResult;
import unnamed.UserService;

public class MemberListComponentPresenter extends BaseComponentPresenter<MemberListView> {
    public static final String KEY_MEETING_CODE = "key_meeting_code";
    public static final String TAG = "MemberListComponentPresenter";

    private String meetingCode;
    /**
     * True from an updateMemberList call until the next queryMembers callback, and while it is
     * true, further updateMemberList calls are ignored.
     */
    volatile boolean isRequestingMemberList = false;

    /**
     * Reads the meetingCode field when it runs, so the delayed request uses the code stored by
     * onStart.
     */
    private Runnable getMemberListRunnable = new Runnable() {
        @Override
        public void run() {
            getRemoteMemberList(meetingCode);
        }
    };

    @Override
    public void onStart(Bundle args) {
        if (args == null) {
            Logger.error(TAG, "onStart param is null");
            return;
        }

        meetingCode = args.getString(KEY_MEETING_CODE);
        if (TextUtils.isEmpty(meetingCode)) {
            Logger.error(TAG, "onStart meetingCode is null");
            return;
        }

        getRemoteMemberList(meetingCode);
    }



    private void getRemoteMemberList(String meetingCode) {
        if (TextUtils.isEmpty(meetingCode)) {
            Logger.error(TAG, "getRemoteMemberList meetingCode is null");
            return;
        }

        Logger.error(TAG, "start getRemoteMemberList ");

        MemberService memberService = ServiceLocator.get(MemberService.class);
        memberService.queryMembers(CreateMeetingSetting.createSetting(meetingCode), new ResultCallback<MemberListResp>() {
            @Override
            public void onSuccess(MemberListResp result) {
                // Cleared before any check, so a null or late result still allows the next
                // updateMemberList call to go through.
                isRequestingMemberList = false;
                if (result == null) {
                    Logger.error(TAG, "getMeetingMemberList success but result is null");
                    return;
                }

                // The view can be gone by the time the query returns, so every path that touches
                // it checks getView first.
                if (getView() == null) {
                    Logger.error(TAG, "getMeetingMemberList success but view is destroy");
                    return;
                }

                if (result.members == null) {
                    Logger.error(TAG, "getMeetingMemberList success but members is null");
                    return;
                }


                getOrgInfoWithCondition(result, new ResultCallback<MemberListResp>() {
                    @Override
                    public void onSuccess(MemberListResp result) {
                        if (getView() == null) {
                            Logger.error(TAG, "getOrgInfoWithCondition success but view is destroy");
                            return;
                        }
                        getView().updateMembers(result);
                    }

                    @Override
                    public void onError(ResultError error) {

                    }
                });
            }

            @Override
            public void onError(ResultError error) {
                isRequestingMemberList = false;

                if (getView() == null) {
                    return;
                }

                ToastHelper.show(error.errorMsg);
            }
        });
    }


    // 补充成员的头像和组织信息
    public static void getOrgInfoWithCondition(final MemberListResp data, final ResultCallback<MemberListResp> callback) {

        // Members with an empty userId are left out, and if no ids remain, the callback gets the
        // unchanged data synchronously.
        final List<String> accountIds = buildAccountIdList(data);

        if (accountIds.isEmpty()) {
            callback.onSuccess(data);
            return;
        }

        final UserService userService = ServiceLocator.get(UserService.class);
        List<User> users = userService.queryUsers(accountIds);
        // Only the count is compared. For 3 ids, 3 returned users fill the data and call back on
        // the caller's thread, while 2 users send the work to the thread pool.
        if (users != null && users.size() == accountIds.size()) {
            refreshMemberListResp(data, users);
            callback.onSuccess(data);
            return;
        }

        ThreadPool.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Logger.error(TAG, "start getOrgInfoWithCondition ");
                // getUsers removes already found ids from the list it receives, so it gets a copy
                // instead of accountIds.
                List<String> tmpIds = new ArrayList<>(accountIds);
                List<User> users = getUsers(tmpIds);
                refreshMemberListResp(data, users);

                // successCallback
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(data);
                    }
                });
            }
        });
    }

    /**
     * For each member, any user with the same account id sets the member's avatar and replaces
     * orgInfo with that user's main position line org names joined by "-". Entries of type TENANT
     * are skipped, so types TENANT, DEPT "A", DEPT "B" give "A-B", and the result is an empty
     * string when no entry qualifies. Members with no matching user keep their old values.
     */
    static void refreshMemberListResp(MemberListResp data, List<User> users) {
        for (MemberListResp.Member member : data.members) {
            for (User user : users) {
                if (TextUtils.equals(user.accountId, member.userId)) {
                    member.avatar = user.avatar;
                    StringBuilder stringBuilder = new StringBuilder();
                    if (user.mainPositionLine != null) {
                        for (int i = 0; i < user.mainPositionLine.size(); i++) {
                            if (!TextUtils.equals(user.mainPositionLine.get(i).type,"TENANT")){
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.append("-");
                                }
                                stringBuilder.append(user.mainPositionLine.get(i).orgName);
                            }
                        }
                    }
                    member.orgInfo = stringBuilder.toString();
                }
            }
        }
    }

    private static List<User> getUsers(List<String> accountIds) {
        UserService userService = ServiceLocator.get(UserService.class);
        List<User> users = userService.queryUsers(accountIds);
        if (null == users) {
            users = new ArrayList<>();
        }
        // When the first query returns fewer users than ids, the found ids are removed and only
        // the rest are requested again with a page size of 4096, and any returned users are
        // appended.
        if(users.size() < accountIds.size()) {
            for (User user : users) {
                accountIds.remove(user.accountId);
            }
            UserQueryRequest request = new UserQueryRequest.Builder()
                    .accountIds(accountIds)
                    .pageSize(4096)
                    .build();
            UserQueryResult result = userService.queryUsers(request);
            if (null != result && null != result.users ) {
                users.addAll((Collection) result.users);
            }
        }

        return users;
    }

    private static List<String> buildAccountIdList(MemberListResp data) {
        List<String> accountIds = new ArrayList<>();
        // Any exception while walking the members, such as a null members list, is logged, and the
        // ids gathered so far are returned.
        try {
            for (MemberListResp.Member member : data.members) {
                if (TextUtils.isEmpty(member.userId)) {
                    continue;
                }
                accountIds.add(member.userId);
            }
        } catch (Exception e) {
            Logger.error(TAG, "account id is invalid", e);
        }

        return accountIds;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes a pending delayed request so it cannot query members after the presenter is
        // destroyed.
        if (getMemberListRunnable != null) {
            ThreadPool.getHandler().removeCallbacks(getMemberListRunnable);
        }
    }

    public void updateMemberList() {
        if (isRequestingMemberList) {
            return; // 获取中，直接返回
        }

        // Set before posting, so every call made before the posted query answers is dropped, and
        // three quick calls lead to one request.
        isRequestingMemberList = true;
        // 1 秒后执行
        ThreadPool.getHandler().postDelayed(getMemberListRunnable, 1 * 1000);
    }
}
