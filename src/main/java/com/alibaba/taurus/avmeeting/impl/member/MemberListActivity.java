/*
 * Hosts a single fragment that mounts the meeting's member list component and passes it the
 * activity's extras.
 */
package com.alibaba.taurus.avmeeting.impl.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel;
import com.alibaba.taurus.avmeeting.impl.viewmodel.MeetingOperateViewModel;

/**
 * The members page (intent action MemberListConstants.ACTION_OPEN_MEMBER_LIST): shows the member
 * list component of the meeting named by the extra MemberListComponentPresenter.KEY_MEETING_CODE.
 */
public class MemberListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // adding another would stack a second list.
        if (savedInstanceState == null) {
            MemberListFragment fragment = new MemberListFragment();
            // The activity's extras become the fragment's arguments, which is how the meeting code
            // reaches onComponentMounted.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    public static class MemberListFragment extends Fragment {
        private MemberListComponent component;

        public MemberListComponent getComponent() {
            return component;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A new component, with new view models, is made each time the view is created, so a
            // list rebuilt after onDestroyView starts fresh.
            component = new MemberListComponent(this, new MeetingSessionViewModel(), new MeetingOperateViewModel(), 0);
            // Mounting comes before getView, so the component is set up before its content view is
            // returned.
            component.onComponentMounted(getContext(), getArguments());
            return component.getView().getContentView();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Pairs with the mount in onCreateView, so each created component is unmounted once
            // its view goes.
            component.onComponentUnMounted(getContext());
        }
    }
}
