// Stand-in for the maker's base fragment (not in the project): a support Fragment that may offer
// the list it shows.
package com.alibaba.android.dingtalkbase;

import android.support.v4.app.Fragment;
import android.widget.ListView;

public class DingtalkBaseFragment extends Fragment {
    public ListView getListView() {
        return null;
    }
}
