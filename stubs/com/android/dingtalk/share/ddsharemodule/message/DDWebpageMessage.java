// Stand-in for the messenger app's share SDK (outside code): web page content.
package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

public class DDWebpageMessage implements DDMediaMessage.IMediaObject {
    public String mUrl;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("_dd_webpage_url", mUrl);
    }
}
