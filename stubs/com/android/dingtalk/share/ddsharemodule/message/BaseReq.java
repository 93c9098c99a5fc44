// Stand-in for the messenger app's share SDK (outside code): a request and its intent form.
package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

public abstract class BaseReq {

    public abstract int getType();

    public abstract int getSupportVersion();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_dd_command_type", getType());
    }
}
