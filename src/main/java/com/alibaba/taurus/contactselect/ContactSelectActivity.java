/*
 * Shows one page of a contact selection: onCreate picks the page from the route's last path
 * segment, fills people from a staff search, the contact cache or the current selection, and adds
 * the confirm bar. show turns people into labelled rows, marking those in the shared selection; a
 * tap adds or removes the person, and the selection's observer calls show again so the marks
 * follow. load asks the org model for staff and keeps only the newest reply.
 */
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
import com.alibaba.taurus.user.interfaze.bean.UserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.EventMessage;
import unnamed.R;
import unnamed.ResultCallback;
import unnamed.SdkOrgModel;
import unnamed.ServiceLocator;
import unnamed.UserCacheService;

/**
 * The people pages of a selection, by route: /contactselect/contact_select.html lists the staff
 * of the extras' "organizations" (and "orgCode"), /contactselect/contact_complex_search.html
 * finds staff by name within "relateOrgCodes", /contactselect/my_contacts_select.html lists the
 * user's contacts (the synced contact store), /contactselect/contact_search_confirm.html lists
 * what is selected. A tap adds a person to the selection or takes them out.
 */
public class ContactSelectActivity extends ContactSelectBaseActivity {

    private ContactRowsView<ContactSelectModel> rows;
    /**
     * Replaced as a whole by each staff load, never changed in place.
     */
    private List<ContactSelectModel> people = new ArrayList<>();
    private String page;
    /**
     * Counts load calls so that a reply can tell whether a newer load has started since it was
     * sent.
     */
    private int loadSeq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri route = getIntent().getData();
        // A route without data opens the organization staff page.
        page = route == null ? "contact_select.html" : route.getLastPathSegment();
        boolean search = TextUtils.equals(page, "contact_complex_search.html");
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        ((FrameLayout) findViewById(R.id.search_content_container)).addView(column);
        // Final because the search watcher keeps using it for every keystroke.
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
                // Each change of text starts a new load; the text is trimmed, so " abc " searches
                // for "abc".
                @Override public void afterTextChanged(Editable s) {
                    load(orgCodes, s.toString().trim());
                }
            });
            column.addView(bar);
        } else if (TextUtils.equals(page, "my_contacts_select.html")) {
            setTitle(getString(R.string.contact_select_my_contacts));
            for (UserBean user : ServiceLocator.get(UserCacheService.class).getAll()) {
                people.add(new ContactSelectModel(user));
            }
            // String.compareTo orders by character code, so upper-case names come before
            // lower-case ones.
            Collections.sort(people, (a, b) -> a.getContactSelectObject().getName().compareTo(b.getContactSelectObject().getName()));
        } else if (TextUtils.equals(page, "contact_search_confirm.html")) {
            setTitle(getString(R.string.contact_select_selected));
            // A copy taken when the page opens: a person taken out here stays in the list without
            // the mark and can be tapped back in.
            people.addAll(mActivityDataHelper.getContactSelectData().getValue());
        } else {
            setTitle(selectExternalParams.selectInnerPageTitle);
            String json = getIntent().getStringExtra("organizations");
            if (json != null) {
                for (Organization org : JSON.parseArray(json, Organization.class)) {
                    orgCodes.add(org.getCode());
                }
            }
            // The single orgCode extra is added after those from "organizations".
            if (getIntent().getStringExtra("orgCode") != null) {
                orgCodes.add(getIntent().getStringExtra("orgCode"));
            }
        }
        rows = new ContactRowsView<>(this, null);
        column.addView(rows.getContentView());
        addContactSelectConfirmComponentView(findViewById(R.id.select_confirm_container));
        // Every change to the shared selection, from this page or another, redraws the rows and
        // their marks.
        mActivityDataHelper.getContactSelectData().observe(this, list -> show());
        if (TextUtils.equals(page, "contact_select.html")) {
            // Only the staff page loads at once; the search page waits for text.
            load(orgCodes, "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_select_line_list;
    }

    private void load(List<String> orgCodes, String keyword) {
        // Bumped before the empty check, so even an empty load makes any reply still on its way
        // stale.
        final int seq = ++loadSeq;
        // With no organizations the service is not asked; a search page opened without
        // relateOrgCodes shows no one, whatever is typed.
        if (orgCodes.isEmpty()) {
            people = new ArrayList<>();
            show();
            return;
        }
        ServiceLocator.get(SdkOrgModel.class).getStaffs(orgCodes, keyword, new ResultCallback<List<Staff>>() {
            @Override
            public void onSuccess(List<Staff> result) {
                // Typing "a" then "ab" sends loads 1 and 2; if the reply to 1 comes last, 1 is not
                // loadSeq 2 and it is dropped.
                if (seq != loadSeq) {
                    return;
                }
                people = new ArrayList<>();
                for (Staff staff : result) {
                    people.add(new ContactSelectModel(staff));
                }
                show();
            }
        });
    }

    /**
     * Rebuilds all rows from people; label and tap both read the shared selection at that moment.
     */
    private void show() {
        ContactSelectData data = mActivityDataHelper.getContactSelectData();
        List<String> labels = new ArrayList<>();
        for (ContactSelectModel person : people) {
            // Membership uses the list's contains, so it rests on how ContactSelectModel compares.
            boolean selected = data.getValue().contains(person);
            // A selected row reads as "✓ " then the name, two spaces and the organization name;
            // others lack the mark.
            labels.add((selected ? "\u2713 " : "") + person.getContactSelectObject().getName()
                    + "  " + person.getContactSelectObject().getOrgName());
        }
        // The tap only changes the selection; the redraw comes from the observer set in onCreate.
        rows.setRows(people, labels, picked -> {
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
        // Returns false for every event, finish included, so none counts as handled here.
        return false;
    }
}
