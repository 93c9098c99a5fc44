/*
 * Creates the share API with the app id from resources and hands it the intent that launched this
 * activity. The API then calls back onResp with the answer, which is kept in lastResp and logged
 * before the activity closes. If the API does not handle the intent, the activity finishes at
 * once.
 */
package com.alibaba.taurus.web.core.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

import unnamed.ShareR;

/**
 * Receives the messenger app's answer to a share or sign-in request and closes.
 */
public class DDShareBaseActivity extends Activity implements IDDAPIEventHandler {

    private static final String TAG = "DDShare";
    /**
     * Protected so that subclasses can read the last answer; it is null until onResp runs.
     */
    protected BaseResp lastResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IDDShareApi api = DDShareApiFactory.createDDShareApi(this, getString(ShareR.string.dd_share_app_id), false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    /**
     * Requests coming from the messenger app are ignored; only an answer in onResp closes the
     * activity.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        lastResp = resp;
        Log.i(TAG, "answer " + resp.type + ": " + resp.mErrCode + " " + resp.mErrStr);
        finish();
    }
}
