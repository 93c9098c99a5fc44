package com.alibaba.taurus.contactselect;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.dinggov.ui.BaseActionBarActivity;
import com.alibaba.dinggov.ui.components.events.EventProcessor;
import com.alibaba.dinggov.ui.components.events.IEventHandler;
import com.alibaba.taurus.contactselect.components.confirm.ContactSelectConfirmComponent;
import com.alibaba.taurus.contactselect.models.ContactSelectExternalParams;

import unnamed.EventMessage;

/**
 * Base of the contact selection pages. Events of the page's components go to handleEvent first;
 * those it leaves unhandled go to the selection's processor, shared by all its pages and the
 * opener, and from there to the other pages.
 */
public abstract class ContactSelectBaseActivity extends BaseActionBarActivity<Object> implements IEventHandler {

    protected EventProcessor mEventProcessor;
    protected ContactSelectActivityDataHelper mActivityDataHelper;
    protected ContactSelectExternalParams selectExternalParams;
    private ContactSelectConfirmComponent confirmComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        selectExternalParams = extras == null ? null
                : (ContactSelectExternalParams) extras.getSerializable("contactSelectExternalParams");
        if (selectExternalParams == null) {
            selectExternalParams = new ContactSelectExternalParams();
        }
        // A page recreated by a configuration change keeps its helper, and with it the selection.
        mActivityDataHelper = (ContactSelectActivityDataHelper) getLastCustomNonConfigurationInstance();
        if (mActivityDataHelper == null) {
            mActivityDataHelper = new ContactSelectActivityDataHelper(extras, selectExternalParams.defaultMultiChooseMode);
        }
        final EventProcessor selection = mActivityDataHelper.getSelectEventProcessor();
        mEventProcessor = new EventProcessor();
        mEventProcessor.addHandler(this);
        mEventProcessor.setParent(e -> selection.dispatchEvent(e, this));
        selection.addHandler(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mActivityDataHelper;
    }

    @Override
    public boolean handleEvent(EventMessage e) {
        return false;
    }

    /** Adds the bar that shows the selected count and confirms the selection. */
    protected void addContactSelectConfirmComponentView(FrameLayout container) {
        confirmComponent = new ContactSelectConfirmComponent(this, mActivityDataHelper.getContactSelectData(), selectExternalParams);
        container.addView(confirmComponent.getView().getContentView());
        confirmComponent.setDispatchParent(mEventProcessor);
        confirmComponent.onComponentMounted(this, getIntent().getExtras());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmComponent != null) {
            confirmComponent.onComponentUnMounted(this);
        }
        mActivityDataHelper.getSelectEventProcessor().removeHandler(this);
        if (isFinishing()) {
            mActivityDataHelper.release();
        }
    }
}
