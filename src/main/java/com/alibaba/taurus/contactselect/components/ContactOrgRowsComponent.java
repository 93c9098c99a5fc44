/*
 * Shows one section listing the organizations of a given type in the signed-in user's tenant. When
 * the presenter starts it asks the org model for the list, fills the view's rows with the names,
 * and dispatches clickEvent through the component on a tap, plus gotEvent with the first
 * organization when gotEvent is given. getGovOrganizationLine relays the org model's answer to a
 * caller after clearing the section's loading look.
 */
package com.alibaba.taurus.contactselect.components;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.ui.components.BaseComponent;
import com.alibaba.dinggov.ui.components.BaseComponentPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventMessage;
import unnamed.ResultCallback;
import unnamed.ResultError;
import unnamed.SdkOrgModel;
import unnamed.ServiceLocator;
import unnamed.UserSession;

/**
 * A section listing the signed-in user's tenant's organizations of one type; a tap sends
 * clickEvent with the organization, and gotEvent (when given) carries the first one loaded.
 */
public class ContactOrgRowsComponent extends BaseComponent<ContactRowsView<Organization>, ContactOrgRowsComponent.Presenter> {

    /**
     * Made in the constructor together with the presenter, so getView and getPresenter return the
     * same pair for the component's life.
     */
    private final ContactRowsView<Organization> view;
    private final Presenter presenter;

    public ContactOrgRowsComponent(Context context, String title, String type, String clickEvent, String gotEvent) {
        view = new ContactRowsView<>(context, title);
        presenter = new Presenter(this, type, clickEvent, gotEvent);
    }

    @Override
    public ContactRowsView<Organization> getView() {
        return view;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    public static class Presenter extends BaseComponentPresenter<ContactRowsView<Organization>> {
        /**
         * Looked up once per presenter, when it is created.
         */
        private final SdkOrgModel model = ServiceLocator.get(SdkOrgModel.class);
        private final ContactOrgRowsComponent component;
        private final String type;
        private final String clickEvent;
        private final String gotEvent;

        Presenter(ContactOrgRowsComponent component, String type, String clickEvent, String gotEvent) {
            this.component = component;
            this.type = type;
            this.clickEvent = clickEvent;
            this.gotEvent = gotEvent;
        }

        @Override
        public void onStart(Bundle args) {
            // Each start sends a new request; rows are replaced whenever a reply arrives.
            model.getOrganizations(UserSession.get().getTenantId(), type, new ResultCallback<List<Organization>>() {
                @Override
                public void onSuccess(List<Organization> orgs) {
                    // A reply arriving after the view is gone is ignored.
                    if (getView() == null) {
                        return;
                    }
                    List<String> names = new ArrayList<>();
                    for (Organization org : orgs) {
                        names.add(org.getName());
                    }
                    // Rows are labelled by name in the order the service returns them; the tap
                    // event carries the tapped organization.
                    getView().setRows(orgs, names, org -> component.dispatchEvent(new EventMessage<>(clickEvent, org)));
                    // Sent only when gotEvent is given and at least one organization came back;
                    // "first" means first in the service's order.
                    if (gotEvent != null && !orgs.isEmpty()) {
                        component.dispatchEvent(new EventMessage<>(gotEvent, orgs.get(0)));
                    }
                }

                // On error the rows stay as they were, and the section is not marked busy again.
                @Override
                public void onError(ResultError error) {
                }
            });
        }

        /** The government organization line of orgCode, from the top down; ends the section's loading. */
        public void getGovOrganizationLine(String orgCode, final ResultCallback<List<Organization>> callback) {
            // Loading is cleared before the caller's callback, on success and on error alike, so a
            // showLoading inside the callback stays in effect.
            model.getGovOrganizationLine(orgCode, new ResultCallback<List<Organization>>() {
                @Override
                public void onSuccess(List<Organization> line) {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                    // The callback must not be null: it is called on every reply.
                    callback.onSuccess(line);
                }

                @Override
                public void onError(ResultError error) {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                    callback.onError(error);
                }
            });
        }
    }
}
