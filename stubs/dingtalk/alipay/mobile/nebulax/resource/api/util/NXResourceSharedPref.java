// Stand-in for the mini-app container's (the maker's, not fetched) preferences of the resource
// module.
package dingtalk.alipay.mobile.nebulax.resource.api.util;

import android.content.Context;
import android.content.SharedPreferences;

public class NXResourceSharedPref {
    private static SharedPreferences prefs() {
        return NXResourceUtils.getContext().getSharedPreferences("nebulax_resource", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
