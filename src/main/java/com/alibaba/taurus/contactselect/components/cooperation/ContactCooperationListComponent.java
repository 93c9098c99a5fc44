package com.alibaba.taurus.contactselect.components.cooperation;

import android.content.Context;

import com.alibaba.taurus.contactselect.ContactSelectContract.SelectEventNames;
import com.alibaba.taurus.contactselect.components.ContactOrgRowsComponent;

import unnamed.R;

/**
 * The units the tenant cooperates with (with the section title when showTitle); a tap sends COOPERATION_CLICK.
 */
public class ContactCooperationListComponent extends ContactOrgRowsComponent {
    public ContactCooperationListComponent(Context context, boolean showTitle) {
        super(context, showTitle ? context.getString(R.string.contact_select_cooperation_units) : null,
                "Cooperation", SelectEventNames.COOPERATION_CLICK, null);
    }
}
