/*
 * Hosts the main contact-select page, stacking four components (organization tree, root
 * organization, direct line units and cross-agency cooperation) plus a confirm bar, all
 * dispatching to the shared event processor. handleEvent receives their events: it caches the
 * current staff and root organization as they arrive, and later uses them to open search, the root
 * organization's line, a line unit, a cooperation organization or the user's contact domains
 * through the Router. Each navigation starts from the intent extras, adds the chosen organization
 * as a JSON array plus tenant and staff codes, and opens a further page. Leaving via back or the
 * header's left item dispatches SELECT_CANCEL unless the scene is message forwarding.
 */
package com.alibaba.taurus.contactselect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.dinggov.bundle.contact.model.Job;
import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.bundle.contact.model.Staff;
import com.alibaba.dinggov.ui.widget.header.HeaderWidget;
import com.alibaba.dinggov.util.ToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.contactselect.ContactSelectContract.ContactSelectParamKeys;
import com.alibaba.taurus.contactselect.components.cooperation.ContactCooperationListComponent;
import com.alibaba.taurus.contactselect.components.linelist.ContactLineListComponent;
import com.alibaba.taurus.contactselect.components.orglist.ContactOrganizationListComponent;
import com.alibaba.taurus.contactselect.components.rootorganization.ContactRootOrganizationComponent;
import com.alibaba.taurus.contactselect.models.ContactSelectExternalParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.EventMessage;
import unnamed.R;
import unnamed.ResultCallback;
import unnamed.ResultError;
import unnamed.Router;

public class ContactSelectGlobalActivity extends ContactSelectBaseActivity implements View.OnClickListener,HeaderWidget.HeaderMenuClickListener {

    private ContactOrganizationListComponent contactOrganizationListComponent;
    private ContactLineListComponent contactLineListComponent;
    private ContactCooperationListComponent contactCooperationListComponent;
    private ContactRootOrganizationComponent contactRootOrganizationComponent;
    /**
     * Set by the GET_MYSELF_STAFF event; while null, search shows an error toast and root, line
     * and cooperation taps do not navigate.
     */
    private Staff mStaff;
    /**
     * Set by ROOT_ORGANIZATION_GOT; added to the search scope and required for the root
     * organization tap.
     */
    private Organization mRootOrg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A caller-supplied title wins; an empty or missing one falls back to the default string.
        String titleStr = getIntent().getStringExtra(ContactSelectParamKeys.CONTACT_PAGE_TITLE);
        if(TextUtils.isEmpty(titleStr)){
            setTitle(getString(R.string.contact_select_title_contact_select));
        }else{
            setTitle(titleStr);
        }
        setHeaderMenuClickListener(this);
        initViews();
    }

    protected void initViews() {
        findViewById(R.id.contact_search_view).setOnClickListener(this);

        //渲染部门层级树
        FrameLayout contactOrgListContainer = (FrameLayout) this.findViewById(R.id.contact_org_list_container);
        contactOrganizationListComponent = new ContactOrganizationListComponent(this);
        contactOrgListContainer.addView(contactOrganizationListComponent.getView().getContentView());
        // Each component gets the event processor as dispatch parent before it is mounted with the
        // same intent extras.
        contactOrganizationListComponent.setDispatchParent(mEventProcessor);
        contactOrganizationListComponent.onComponentMounted(this,getIntent().getExtras());

        //渲染根部门
        FrameLayout rootOrgContainer = (FrameLayout) this.findViewById(R.id.contact_root_org_container);
        contactRootOrganizationComponent = new ContactRootOrganizationComponent(this);
        rootOrgContainer.addView(contactRootOrganizationComponent.getView().getContentView());
        contactRootOrganizationComponent.setDispatchParent(mEventProcessor);
        contactRootOrganizationComponent.onComponentMounted(this,getIntent().getExtras());

        //渲染直属单元
        FrameLayout contactLineListContainer = this.findViewById(R.id.contact_line_list_container);
        contactLineListComponent = new ContactLineListComponent(this,true);
        contactLineListContainer.addView(contactLineListComponent.getView().getContentView(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        contactLineListComponent.setDispatchParent(mEventProcessor);
        contactLineListComponent.onComponentMounted(this,getIntent().getExtras());

        //渲染跨机关协作
        FrameLayout contactCooperationListContainer = this.findViewById(R.id.contact_cooperation_list_container);
        contactCooperationListComponent = new ContactCooperationListComponent(this,true);
        contactCooperationListContainer.addView(contactCooperationListComponent.getView().getContentView(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        contactCooperationListComponent.setDispatchParent(mEventProcessor);
        contactCooperationListComponent.onComponentMounted(this,getIntent().getExtras());

        FrameLayout contactSelectConfirmLayout = this.findViewById(R.id.contact_select_confirm_container);
        // Unlike the cooperation list page, this page adds the confirm bar without checking select
        // mode.
        addContactSelectConfirmComponentView(contactSelectConfirmLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_organization_select_global;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.contact_search_view) {
            Bundle data = getIntent().getExtras();
            if (data == null) {
                data = new Bundle();
            }
            //点击搜索查询
            if(mStaff == null){
                ToastUtil.showToast(this, getString(R.string.server_goes_down_error));
                return;
            }
            ArrayList<String> orgCodes = data.getStringArrayList("relateOrgCodes");
            // Copies into a new list so the appends below never touch the list object held under
            // relateOrgCodes until it is replaced.
            orgCodes = orgCodes == null ? new ArrayList<>() : new ArrayList<>(orgCodes);

            // Builds the search scope: e.g. relateOrgCodes [A], jobs with unit orgs B and C, plus
            // root R gives [A, B, C, R]; jobs without a unit org are skipped and duplicates are
            // kept.
            List<Job> jobs = mStaff.getJobs();
            if (jobs != null) {
                for (int i = 0; i < jobs.size(); i++) {
                    if (jobs.get(i).getUnitOrg() != null) {
                        orgCodes.add(jobs.get(i).getUnitOrg().getCode());
                    }
                }
            }

            if(mRootOrg != null){
                orgCodes.add(mRootOrg.getCode());
            }
            data.putStringArrayList("relateOrgCodes", orgCodes);
            data.putString("tenantId", mStaff.getTenantId());
            data.putString("staffCode", mStaff.getCode());
            data.putIntArray("searchTabStyle", new int[]{0,1,3});

            // Forwards the helper's view-model, multi-select view-model and event-processor
            // strings under the shared keys, so the search page is handed the same values this
            // page holds.
            data.putString(ContactSelectParamKeys.CONTACT_SELECT_VIEW_MODEL,mActivityDataHelper.getContactSelectViewModel());
            data.putString(ContactSelectParamKeys.SELECT_SUPPORT_MULTI_VIEW_MODEL,mActivityDataHelper.getSelectSupportMultiViewModel());
            data.putString(ContactSelectParamKeys.EVENT_PROCESSOR,mActivityDataHelper.getEventProcessor());

            Router.getInstance()
                    .build("/contactselect/contact_complex_search.html")
                    .with(data)
                    .navigation(this);
        }
    }

    @Override
    public boolean handleEvent(EventMessage e) {
        if (TextUtils.equals(e.eventName, ContactSelectContract.SelectEventNames.SELECT_FINISH)) {
            this.finish();
        }else if (TextUtils.equals(e.eventName,ContactSelectContract.SelectEventNames.SELECT_CHECK)){
            // hasWindowFocus is false while another window covers this page, so the confirm page
            // is only opened from the page in front; like SELECT_FINISH, this branch returns
            // false.
            if(hasWindowFocus()) {
                Bundle bundle = getIntent().getExtras();
                Router.getInstance()
                        .build("/contactselect/contact_search_confirm.html")
                        .with(bundle)
                        .withTransition(R.anim.bottom_in_animation, R.anim.no_animation)
                        .navigation(this);
            }
        }else if(TextUtils.equals(e.eventName,ContactSelectContract.SelectEventNames.GET_MYSELF_STAFF)){
            // This branch and the next only cache the event data and fall through to return false.
            mStaff = (Staff) e.data;
        }else if(TextUtils.equals(e.eventName,ContactSelectContract.SelectEventNames.ROOT_ORGANIZATION_GOT)){
           mRootOrg = (Organization) e.data;
        }else if(TextUtils.equals(e.eventName,ContactSelectContract.SelectEventNames.ROOT_ORGANIZATION_CLICK)){
            // Returns false without navigating until both the root organization and the staff are
            // known.
            if(mRootOrg == null || mStaff == null){
               return false;
            }
            // Chooses the organization whose line is fetched: the main job's org code, else the
            // first other job's, and a non-empty forwardOrganizationCode on the root overrides
            // both; e.g. main job X with forward code Y gives Y.
            String staffOrgCode = "";
            if(mStaff.getMainJob() != null) {
                staffOrgCode = mStaff.getMainJob().getOrgCode();
            }else if(mStaff.getOtherJobList() != null && mStaff.getOtherJobList().size() > 0){
                staffOrgCode = mStaff.getOtherJobList().get(0).getOrgCode();
            }
            if(!TextUtils.isEmpty(mRootOrg.forwardOrganizationCode)){
                staffOrgCode = mRootOrg.forwardOrganizationCode;
            }
            // With no code to look up, the root organization alone is sent as a one-element list.
            if(TextUtils.isEmpty(staffOrgCode)){
                navToContactActivity(Collections.singletonList(mRootOrg));
            }else{
                contactRootOrganizationComponent.getView().showLoading();
                // Both an empty result and an error fall back to the root organization alone, so
                // the tap always leads to navigation once this request completes.
                contactRootOrganizationComponent.getPresenter().getGovOrganizationLine(staffOrgCode, new ResultCallback<List<Organization>>() {
                    @Override
                    public void onSuccess(List<Organization> list) {
                        if(list == null || list.size() == 0){
                            navToContactActivity(Collections.singletonList(mRootOrg));
                        }else{
                            navToContactActivity(list);
                        }
                    }
                    @Override
                    public void onError(ResultError resultError2) {
                        navToContactActivity(Collections.singletonList(mRootOrg));
                    }
                });
            }
            return true;
        }else if(TextUtils.equals(e.eventName, ContactSelectContract.SelectEventNames.MY_CONTACT_CLICK)){
            // When the external params disable my contacts, only their tip text is shown.
            if(selectExternalParams.disableMyContact){
                ToastUtil.showToast(this,selectExternalParams.disableMyContactTips);
            }else{
                Bundle data = getIntent().getExtras();
                if (data == null) {
                    data = new Bundle();
                }
                List myContactDomains = (List) e.data;
                // The raw list is copied into an ArrayList so it can be stored as Serializable,
                // and its first domain becomes the current one; with no domains the page opens
                // without both keys.
                if(myContactDomains != null && myContactDomains.size() > 0){
                    data.putSerializable("myContactDomains", new ArrayList<>(myContactDomains));
                    data.putSerializable("curContactDomain", (Serializable) myContactDomains.get(0));
                }

                Router.getInstance()
                        .build("/contactselect/my_contacts_select.html")
                        .with(data)
                        .navigation(this);
            }

            return true;
        }else if(TextUtils.equals(e.eventName, ContactSelectContract.SelectEventNames.LINE_CLICK)){
            Bundle data = getIntent().getExtras();
            if (data == null) {
                data = new Bundle();
            }
            Organization org = (Organization) e.data;
            String json = null;
            ArrayList list = new ArrayList();
            try {
                list.add(org);
                json = JSON.toJSONString(list);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            // Navigation needs the staff and the tapped org; the event is consumed even when
            // either is missing.
            if (mStaff != null && org != null && !TextUtils.isEmpty(json)) {
                ContactSelectExternalParams params = (ContactSelectExternalParams) data.getSerializable("contactSelectExternalParams");
                data.putString("organizations", json);
                data.putString("tenantId", mStaff.getTenantId());
                data.putString("staffCode", mStaff.getCode());
                data.putString("orgCode", org.getCode());
                // Line and cooperation taps build the same bundle and differ only in
                // organization_type and isStripLine, which here mark a line unit.
                data.putString("organization_type", "StripLine");
                data.putBoolean("fromParentOrg", false);
                data.putBoolean("isStripLine", true);
                // The title is set on the params deserialized from this bundle, not on the
                // selectExternalParams field that navToContactActivity uses.
                params.selectInnerPageTitle = org.getName();
                data.putSerializable("contactSelectExternalParams", params);
                Router.getInstance().build("/contactselect/contact_select.html").with(data).navigation(this);
            }
            return true;
        }else if(TextUtils.equals(e.eventName, ContactSelectContract.SelectEventNames.COOPERATION_CLICK)){
            Bundle data = getIntent().getExtras();
            if (data == null) {
                data = new Bundle();
            }
            Organization org = (Organization) e.data;
            String json = null;
            ArrayList list = new ArrayList();
            try {
                list.add(org);
                json = JSON.toJSONString(list);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            if (mStaff != null && org != null && !TextUtils.isEmpty(json)) {
                ContactSelectExternalParams params = (ContactSelectExternalParams) data.getSerializable("contactSelectExternalParams");
                data.putString("organizations", json);
                data.putString("tenantId", mStaff.getTenantId());
                data.putString("staffCode", mStaff.getCode());
                data.putString("orgCode", org.getCode());
                data.putBoolean("fromParentOrg", false);
                // Cooperation counterpart of the line branch above, with isStripLine false.
                data.putString("organization_type", "Cooperation");
                data.putBoolean("isStripLine", false);
                params.selectInnerPageTitle = org.getName();
                data.putSerializable("contactSelectExternalParams", params);
                Router.getInstance().build("/contactselect/contact_select.html").with(data).navigation(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onItemClick(View view, String tag) {
        // Only the header's left item dispatches a cancel; the click is always reported as
        // unhandled.
        if(TextUtils.equals(tag, "left")){
            dispatchNewEvent();
        }
        return false;
    }

    /**
     * Relies on mStaff and mRootOrg being non-null, which the ROOT_ORGANIZATION_CLICK branch
     * checks before the call; orgCode is the root's code whichever list is sent, and fromRootOrg
     * marks the origin. Always returns true and callers ignore it.
     */
    private boolean navToContactActivity(List<Organization> orgs){
        Bundle data = getIntent().getExtras();
        if(data == null){
            data = new Bundle();
        }
        data.putString("organizations", JSON.toJSONString(orgs));
        data.putString("tenantId", mStaff.getTenantId());
        data.putString("staffCode", mStaff.getCode());
        data.putString("orgCode", mRootOrg.getCode());
        data.putBoolean("fromRootOrg", true);
        data.putBoolean("fromParentOrg", false);
        // The inner page title is the root's name formatted into the root organization list string
        // resource, stored on the shared selectExternalParams.
        selectExternalParams.selectInnerPageTitle = String.format(getResources().getString(R.string.root_organization_list_name_format), mRootOrg.getName());
        data.putSerializable("contactSelectExternalParams",selectExternalParams);
        Router.getInstance().build("/contactselect/contact_select.html").with(data).navigation(this);

        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancel is dispatched after the default back handling has run.
        dispatchNewEvent();
    }

    public void dispatchNewEvent(){
        // The literal is compared first so a null selectScene never throws; in the MESSAGE_FORWARD
        // scene no cancel event is sent.
        if(!"MESSAGE_FORWARD".equals(selectExternalParams.selectScene)) {
            mEventProcessor.dispatchEvent(new EventMessage<>(ContactSelectContract.SelectEventNames.SELECT_CANCEL));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All four components mounted in initViews are unmounted here.
        contactOrganizationListComponent.onComponentUnMounted(this);
        contactLineListComponent.onComponentUnMounted(this);
        contactRootOrganizationComponent.onComponentUnMounted(this);
        contactCooperationListComponent.onComponentUnMounted(this);
    }
}
