package com.alibaba.taurus.contactselect.components.rootorganization;

import android.content.Context;

import com.alibaba.taurus.contactselect.ContactSelectContract.SelectEventNames;
import com.alibaba.taurus.contactselect.components.ContactOrgRowsComponent;

/**
 * The tenant's top organization: sends ROOT_ORGANIZATION_GOT once loaded, ROOT_ORGANIZATION_CLICK on a tap.
 */
public class ContactRootOrganizationComponent extends ContactOrgRowsComponent {
    public ContactRootOrganizationComponent(Context context) {
        super(context, null, "ROOT", SelectEventNames.ROOT_ORGANIZATION_CLICK, SelectEventNames.ROOT_ORGANIZATION_GOT);
    }
}
