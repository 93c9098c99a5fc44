// Stand-in for the messenger app's share SDK (outside code): the messenger app's answer.
package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

public class BaseResp {

    public static final String KEY_ERR_CODE = "_dd_errcode";

    public int mErrCode;
    public String mErrStr;
    public int type;

    public void fromBundle(Bundle bundle) {
        mErrCode = bundle.getInt(KEY_ERR_CODE);
        mErrStr = bundle.getString("_dd_errstr");
        type = bundle.getInt("_dd_command_type");
    }
}
