/*
 * Shows the cooperation organization list on its own page and opens the contact-select page for
 * whichever organization the user taps. initView mounts a ContactCooperationListComponent into the
 * content container with the intent extras and wires it to the shared event processor. Events come
 * back through handleEvent, which writes the tapped organization into the kept extras Bundle and
 * routes on. The component is unmounted in onDestroy.
 */
package com.alibaba.taurus.contactselect;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.ui.components.events.IEventHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.contactselect.components.cooperation.ContactCooperationListComponent;
import com.alibaba.taurus.contactselect.models.ContactSelectExternalParams;

import java.util.ArrayList;

import unnamed.EventMessage;
import unnamed.R;
import unnamed.Router;

public class ContactSelectCooperationListActivity extends ContactSelectBaseActivity implements IEventHandler {

    private ContactCooperationListComponent contactCooperationListComponent;
    /**
     * Extras read once in initView; handleEvent overwrites the same keys in it on every tap before
     * forwarding it.
     */
    private Bundle mParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.contact_select_title_other_line_list));
        initView();
    }

    private void initView(){
        mParams = getIntent().getExtras();
        // The second argument is false here, while the global page passes true for the same
        // component.
        contactCooperationListComponent = new ContactCooperationListComponent(this,false);
        FrameLayout frameLayout = this.findViewById(R.id.search_content_container);
        frameLayout.addView(contactCooperationListComponent.getView().getContentView(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        contactCooperationListComponent.onComponentMounted(this,mParams);
        contactCooperationListComponent.setDispatchParent(mEventProcessor);

        // The confirm bar is only added when the external params ask for select mode.
        if(selectExternalParams.isSelectMode){
            FrameLayout frameLayoutSelect = this.findViewById(R.id.select_confirm_container);
            addContactSelectConfirmComponentView(frameLayoutSelect);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_select_line_list;
    }

    @Override
    public boolean handleEvent(EventMessage e) {
        // Finishes the page but still falls through to return false.
        if (TextUtils.equals(e.eventName, ContactSelectContract.SelectEventNames.SELECT_FINISH)) {
            this.finish();
        } else if (TextUtils.equals(e.eventName, ContactSelectContract.SelectEventNames.COOPERATION_CLICK)) {
            Organization org = (Organization) e.data;
            String json = null;
            // Wraps the single organization in a list so the target page always receives a JSON
            // array under organizations, as navToContactActivity also sends.
            ArrayList list = new ArrayList();
            try {
                list.add(org);
                json = JSON.toJSONString(list);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            // A null org would still serialize to a non-empty array, so the org check is what
            // stops navigation; the event is consumed either way.
            if (org != null && !TextUtils.isEmpty(json)) {
                ContactSelectExternalParams params = (ContactSelectExternalParams) mParams.getSerializable("contactSelectExternalParams");
                mParams.putString("organizations", json);
                mParams.putString("orgCode", org.getCode());
                mParams.putBoolean("fromParentOrg", false);
                mParams.putBoolean("isStripLine", false);
                mParams.putString("organization_type", "Cooperation");
                // The tapped organization's name becomes the inner page title, written into the
                // deserialized params and stored back under the same key.
                params.selectInnerPageTitle = org.getName();
                mParams.putSerializable("contactSelectExternalParams", params);
                Router.getInstance().build("/contactselect/contact_select.html").with(mParams).navigation(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(contactCooperationListComponent != null){
            contactCooperationListComponent.onComponentUnMounted(this);
        }
    }
}
