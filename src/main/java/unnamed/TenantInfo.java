package unnamed;

import android.content.Context;

/**
 * The EMM tenant this client was activated for and its client id, kept in the preferences
 * "emm_info"; "" before activation.
 */
public final class TenantInfo {
    private TenantInfo() {
    }

    public static String getTenantId() {
        return AppContextProvider.getContext().getSharedPreferences("emm_info", Context.MODE_PRIVATE)
                .getString("tenant_id", "");
    }

    public static String getClientId() {
        return AppContextProvider.getContext().getSharedPreferences("emm_info", Context.MODE_PRIVATE)
                .getString("client_id", "");
    }
}
