// Stand-in for the messenger app's share SDK (outside code): text content.
package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

public class DDTextMessage implements DDMediaMessage.IMediaObject {
    public String mText;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("_dd_text", mText);
    }
}
