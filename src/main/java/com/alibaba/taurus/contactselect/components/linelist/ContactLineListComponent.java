package com.alibaba.taurus.contactselect.components.linelist;

import android.content.Context;

import com.alibaba.taurus.contactselect.ContactSelectContract.SelectEventNames;
import com.alibaba.taurus.contactselect.components.ContactOrgRowsComponent;

import unnamed.R;

/**
 * The tenant's line units (with the section title when showTitle); a tap sends LINE_CLICK.
 */
public class ContactLineListComponent extends ContactOrgRowsComponent {
    public ContactLineListComponent(Context context, boolean showTitle) {
        super(context, showTitle ? context.getString(R.string.contact_select_line_units) : null,
                "StripLine", SelectEventNames.LINE_CLICK, null);
    }
}
