/*
 * Loads the signed-in user's staff record and turns it into rows the user can tap. onStart asks
 * the SdkOrgModel from ServiceLocator for the staff with the current user id. On success the
 * presenter builds matching item and label lists, hands them to the ContactRowsView and then
 * dispatches GET_MYSELF_STAFF with the record. The first row's item is a list of domain codes, and
 * the click handler tells that row from the others by identity. A failed load leaves the view
 * empty and sends nothing.
 */
package com.alibaba.taurus.contactselect.components.orglist;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.dinggov.bundle.contact.model.Job;
import com.alibaba.dinggov.bundle.contact.model.Staff;
import com.alibaba.dinggov.ui.components.BaseComponent;
import com.alibaba.dinggov.ui.components.BaseComponentPresenter;
import com.alibaba.taurus.contactselect.ContactSelectContract.SelectEventNames;
import com.alibaba.taurus.contactselect.components.ContactRowsView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventMessage;
import unnamed.R;
import unnamed.ResultCallback;
import unnamed.ResultError;
import unnamed.SdkOrgModel;
import unnamed.ServiceLocator;
import unnamed.UserSession;

/**
 * The signed-in user's own place: "My contacts" (MY_CONTACT_CLICK with the user's contact
 * domains) and the units of the user's jobs (ORGANIZATION_CLICK). Sends GET_MYSELF_STAFF once the
 * user's staff record is loaded.
 */
public class ContactOrganizationListComponent extends BaseComponent<ContactRowsView<Object>, ContactOrganizationListComponent.Presenter> {

    private final ContactRowsView<Object> view;
    private final Presenter presenter = new Presenter(this);

    public ContactOrganizationListComponent(Context context) {
        view = new ContactRowsView<>(context, null);
    }

    @Override
    public ContactRowsView<Object> getView() {
        return view;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    public static class Presenter extends BaseComponentPresenter<ContactRowsView<Object>> {
        private final ContactOrganizationListComponent component;

        Presenter(ContactOrganizationListComponent component) {
            this.component = component;
        }

        @Override
        public void onStart(Bundle args) {
            ServiceLocator.get(SdkOrgModel.class).getStaff(UserSession.get().getCurrentUserId(), new ResultCallback<Staff>() {
                @Override
                public void onSuccess(Staff staff) {
                    // The callback may arrive after the view is destroyed. A null staff also stops
                    // here, so neither rows nor GET_MYSELF_STAFF are sent.
                    if (getView() == null || staff == null) {
                        return;
                    }
                    List<Object> items = new ArrayList<>();
                    List<String> labels = new ArrayList<>();
                    // Kept by reference because the click handler compares each item with this
                    // exact object to find the My contacts row.
                    final ArrayList<String> domains = new ArrayList<>();
                    if (staff.getDomainCode() != null) {
                        // Without a domain code the list stays empty, but the row is still shown
                        // and still sends MY_CONTACT_CLICK with an empty list.
                        domains.add(staff.getDomainCode());
                    }
                    items.add(domains);
                    labels.add(getView().getContentView().getContext().getString(R.string.contact_select_my_contacts));
                    // items and labels grow together, so index i of one matches index i of the
                    // other. A job without a unit org adds to neither. For example, two jobs with
                    // only one unit give two rows: My contacts and that unit.
                    if (staff.getJobs() != null) {
                        for (Job job : staff.getJobs()) {
                            if (job.getUnitOrg() != null) {
                                items.add(job.getUnitOrg());
                                labels.add(job.getUnitOrg().getName());
                            }
                        }
                    }
                    // The event is chosen by identity, not equals. Only the domains list matches,
                    // so every other row sends ORGANIZATION_CLICK with its Organization.
                    getView().setRows(items, labels, item -> component.dispatchEvent(item == domains
                            ? new EventMessage<>(SelectEventNames.MY_CONTACT_CLICK, domains)
                            : new EventMessage<>(SelectEventNames.ORGANIZATION_CLICK, item)));
                    // Sent after setRows, so listeners see the view already filled.
                    component.dispatchEvent(new EventMessage<>(SelectEventNames.GET_MYSELF_STAFF, staff));
                }

                // Errors are dropped and the view stays without rows.
                @Override
                public void onError(ResultError error) {
                }
            });
        }
    }
}
