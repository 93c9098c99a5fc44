/*
 * Shows how many contacts are selected and lets the user review or finish the selection by sending
 * events through the owning component. The constructor builds the view and the presenter. The
 * presenter's onStart wires the count label and confirm button to dispatchEvent, subscribes
 * forever to the shared ContactSelectData list and refreshes once. Every change to that list runs
 * show again, which rewrites the count and the button state. Because observeForever ties the
 * observer to no lifecycle, onDestroy has to remove it.
 */
package com.alibaba.taurus.contactselect.components.confirm;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.dinggov.ui.components.BaseComponent;
import com.alibaba.dinggov.ui.components.BaseComponentPresenter;
import com.alibaba.taurus.contactselect.ContactSelectContract.SelectEventNames;
import com.alibaba.taurus.contactselect.models.ContactSelectData;
import com.alibaba.taurus.contactselect.models.ContactSelectExternalParams;
import com.alibaba.taurus.contactselect.models.ContactSelectModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventMessage;
import unnamed.R;

/**
 * The confirm bar: the selected count (a tap sends SELECT_CHECK) and the confirm button, enabled
 * while something is selected (or emptyConfirmable), which sends SELECT_FINISH with the selection.
 */
public class ContactSelectConfirmComponent extends BaseComponent<ContactSelectConfirmComponent.ConfirmView, ContactSelectConfirmComponent.Presenter> {

    private final ConfirmView view;
    private final Presenter presenter;

    public ContactSelectConfirmComponent(Context context, ContactSelectData data, ContactSelectExternalParams params) {
        view = new ConfirmView(context);
        presenter = new Presenter(this, data, params);
    }

    @Override
    public ConfirmView getView() {
        return view;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    public static class ConfirmView {
        final LinearLayout root;
        final TextView count;
        final Button confirm;

        ConfirmView(Context context) {
            root = new LinearLayout(context);
            count = new TextView(context);
            confirm = new Button(context);
            confirm.setText(R.string.contact_select_confirm);
            // A zero width with weight 1 lets the count label fill whatever space the button
            // leaves, which pushes the button to the end of the row.
            root.addView(count, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(confirm);
        }

        public View getContentView() {
            return root;
        }
    }

    public static class Presenter extends BaseComponentPresenter<ConfirmView> {
        private final ContactSelectConfirmComponent component;
        private final ContactSelectData data;
        private final ContactSelectExternalParams params;
        /**
         * Kept in a field so onDestroy can pass this same instance to removeObserver. The list
         * argument is ignored because show reads data.getValue() itself.
         */
        private final Observer<List<ContactSelectModel>> observer = list -> show();

        Presenter(ContactSelectConfirmComponent component, ContactSelectData data, ContactSelectExternalParams params) {
            this.component = component;
            this.data = data;
            this.params = params;
        }

        @Override
        public void onStart(Bundle args) {
            ConfirmView view = getView();
            view.count.setOnClickListener(v -> component.dispatchEvent(new EventMessage<>(SelectEventNames.SELECT_CHECK)));
            // The selection is copied at tap time, so later changes to the live list do not alter
            // the list that SELECT_FINISH carries.
            view.confirm.setOnClickListener(v -> component.dispatchEvent(
                    new EventMessage<>(SelectEventNames.SELECT_FINISH, new ArrayList<>(data.getValue()))));
            data.observeForever(observer);
            // Refreshes now so the bar matches the current selection before any change arrives.
            show();
        }

        private void show() {
            // The observer can fire after the view is gone. Without this guard, the label and
            // context lookups below would fail.
            if (getView() == null) {
                return;
            }
            int size = data.getValue().size();
            getView().count.setText(getView().root.getContext().getString(R.string.contact_select_selected_count, size));
            // For example, with nothing selected the button is enabled only when
            // params.emptyConfirmable is true. With 3 selected it is enabled either way.
            getView().confirm.setEnabled(size > 0 || params.emptyConfirmable);
        }

        @Override
        public void onDestroy() {
            // Removed before super.onDestroy, so show no longer runs for a presenter that is being
            // torn down.
            data.removeObserver(observer);
            super.onDestroy();
        }
    }
}
