/*
 * Pairs a member list view with its presenter as one UI component. The constructor builds the view
 * from the fragment, the session and operate view models and the status value, and creates a new
 * presenter. Both getters then return these same two instances for the whole life of the
 * component.
 */
package com.alibaba.taurus.avmeeting.impl.member;

import android.support.v4.app.Fragment;

import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel;
import com.alibaba.dinggov.ui.components.BaseComponent;
import com.alibaba.taurus.avmeeting.impl.viewmodel.MeetingOperateViewModel;

import unnamed.MemberListView;

public class MemberListComponent extends BaseComponent<MemberListView, MemberListComponentPresenter> {
    private MemberListView memberListComponentView;
    private MemberListComponentPresenter memberListComponentPresenter;

    public MemberListComponent(Fragment fragment, MeetingSessionViewModel meetingSessionViewModel, MeetingOperateViewModel operateViewModel, int status) {
        memberListComponentView = new MemberListView(fragment, meetingSessionViewModel,operateViewModel, status);
        memberListComponentPresenter = new MemberListComponentPresenter();
    }

    @Override
    public MemberListView getView() {
        return memberListComponentView;
    }

    @Override
    public MemberListComponentPresenter getPresenter() {
        return memberListComponentPresenter;
    }

}
