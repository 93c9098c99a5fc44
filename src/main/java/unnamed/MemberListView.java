/*
 * Shows a meeting's members as a plain ListView of one-line text rows. The constructor builds the
 * list and an adapter from the fragment's context. The host places getContentView in its layout.
 * Each updateMembers call then replaces every row with the members of the new response.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel;
import com.alibaba.taurus.avmeeting.api.model.MemberListResp;
import com.alibaba.taurus.avmeeting.impl.viewmodel.MeetingOperateViewModel;

import java.util.ArrayList;

/**
 * The list of a meeting's members: one row each, the name and the member's organisation.
 */
public class MemberListView {

    private final ListView listView;
    private final ArrayAdapter<String> adapter;

    public MemberListView(Fragment fragment, MeetingSessionViewModel meetingSessionViewModel,
                          MeetingOperateViewModel operateViewModel, int status) {
        listView = new ListView(fragment.getContext());
        // The adapter starts with no rows; rows come only from updateMembers.
        adapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    public View getContentView() {
        return listView;
    }

    public void updateMembers(MemberListResp resp) {
        // Clearing first makes each response replace the rows: a second response of 3 members
        // leaves 3 rows, not 6.
        adapter.clear();
        for (MemberListResp.Member member : resp.members) {
            // With a null or empty orgInfo the row is just the user name; otherwise it is the user
            // name, two spaces, then orgInfo.
            adapter.add(TextUtils.isEmpty(member.orgInfo) ? member.userName : member.userName + "  " + member.orgInfo);
        }
    }
}
