package com.alibaba.taurus.contactselect;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.bundle.contact.model.Staff;
import com.alibaba.dinggov.ui.components.searchbar.SearchBarView;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.contactselect.components.ContactRowsView;
import com.alibaba.taurus.contactselect.models.ContactSelectData;
import com.alibaba.taurus.contactselect.models.ContactSelectModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventMessage;
import unnamed.R;
import unnamed.ResultCallback;
import unnamed.SdkOrgModel;
import unnamed.StaffUtils;

/**
 * The people pages of a selection, by route: /contactselect/contact_select.html lists the staff
 * of the extras' "organizations" (and "orgCode"), /contactselect/contact_complex_search.html
 * finds staff by name within "relateOrgCodes". A tap adds a person to the selection or takes them out.
 */
public class ContactSelectActivity extends ContactSelectBaseActivity {

    private final SdkOrgModel model = new SdkOrgModel();
    private ContactRowsView<Staff> rows;
    private List<Staff> staffs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri route = getIntent().getData();
        boolean search = route != null && TextUtils.equals(route.getLastPathSegment(), "contact_complex_search.html");
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        ((FrameLayout) findViewById(R.id.search_content_container)).addView(column);
        final List<String> orgCodes = new ArrayList<>();
        if (search) {
            setTitle(getString(R.string.search));
            ArrayList<String> related = getIntent().getStringArrayListExtra("relateOrgCodes");
            if (related != null) {
                orgCodes.addAll(related);
            }
            SearchBarView bar = new SearchBarView(this);
            bar.setEditTextHint(getString(R.string.search));
            bar.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) {
                    load(orgCodes, s.toString().trim());
                }
            });
            column.addView(bar);
        } else {
            setTitle(selectExternalParams.selectInnerPageTitle);
            String json = getIntent().getStringExtra("organizations");
            if (json != null) {
                for (Organization org : JSON.parseArray(json, Organization.class)) {
                    orgCodes.add(org.getCode());
                }
            }
            if (getIntent().getStringExtra("orgCode") != null) {
                orgCodes.add(getIntent().getStringExtra("orgCode"));
            }
        }
        rows = new ContactRowsView<>(this, null);
        column.addView(rows.getContentView());
        addContactSelectConfirmComponentView(findViewById(R.id.select_confirm_container));
        mActivityDataHelper.getContactSelectData().observe(this, list -> show());
        if (!search) {
            load(orgCodes, "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_select_line_list;
    }

    private void load(List<String> orgCodes, String keyword) {
        if (orgCodes.isEmpty()) {
            staffs = new ArrayList<>();
            show();
            return;
        }
        model.getStaffs(orgCodes, keyword, new ResultCallback<List<Staff>>() {
            @Override
            public void onSuccess(List<Staff> result) {
                staffs = result;
                show();
            }
        });
    }

    private void show() {
        ContactSelectData data = mActivityDataHelper.getContactSelectData();
        List<String> labels = new ArrayList<>();
        for (Staff staff : staffs) {
            boolean selected = data.getValue().contains(new ContactSelectModel(staff));
            labels.add((selected ? "\u2713 " : "") + staff.getName() + "  " + StaffUtils.getOrgName(staff));
        }
        rows.setRows(staffs, labels, staff -> {
            ContactSelectModel picked = new ContactSelectModel(staff);
            if (data.getValue().contains(picked)) {
                data.removeContact(picked);
            } else {
                data.addContact(picked);
            }
        });
    }

    @Override
    public boolean handleEvent(EventMessage e) {
        if (TextUtils.equals(e.eventName, ContactSelectContract.SelectEventNames.SELECT_FINISH)) {
            finish();
        }
        return false;
    }
}
