/*
 * Holds string action names for burn icon and visibility updates, plus integer burn chat icon
 * levels 1 to 3 grouped in a source-only annotation.
 */
package com.alibaba.taurus.user.interfaze;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserConstant {
    public static final String ACTION_BURN_ICON_UPDATE_FORCE = "action_burn_icon_update_force";
    public static final String ACTION_BURN_ICON_UPDATE = "action_burn_icon_update";
    public static final String ACTION_BURN_VISIBLE_UPDATE = "action_burn_visible_update";

    @Retention(RetentionPolicy.SOURCE)
    public @interface BurnIconLevel {
        int BURN_CHAT_ICON_PRIMARY = 1;
        int BURN_CHAT_ICON_MIDDLE = 2;
        int BURN_CHAT_ICON_HIGH = 3;
    }

}
