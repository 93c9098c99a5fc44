package unnamed;

import android.content.Context;

/**
 * The EMM login of this client, kept in the preferences "emm_info"; "" before a login.
 */
public final class LoginInfo {
    private LoginInfo() {
    }

    public static String getLoginId() {
        return AppContextProvider.getContext().getSharedPreferences("emm_info", Context.MODE_PRIVATE)
                .getString("login_id", "");
    }

    public static String getClientUid() {
        return AppContextProvider.getContext().getSharedPreferences("emm_info", Context.MODE_PRIVATE)
                .getString("client_uid", "");
    }
}
