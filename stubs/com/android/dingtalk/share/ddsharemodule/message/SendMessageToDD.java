// Stand-in for the messenger app's share SDK (outside code): the share request.
package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

public final class SendMessageToDD {

    private SendMessageToDD() {
    }

    public static class Req extends BaseReq {
        public DDMediaMessage mMediaMessage;

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public int getSupportVersion() {
            return 1;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            if (mMediaMessage != null) {
                mMediaMessage.toBundle(bundle);
            }
        }
    }
}
