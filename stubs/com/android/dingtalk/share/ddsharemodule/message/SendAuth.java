// Stand-in for the messenger app's share SDK (outside code): the sign-in request.
package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 100;
        }

        @Override
        public int getSupportVersion() {
            return 20160101;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_dd_auth_scope", scope);
            bundle.putString("_dd_auth_state", state);
        }
    }
}
