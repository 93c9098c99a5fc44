// Stand-in for the messenger app's share SDK (outside code). The messenger app is another program
// on the phone: its presence and API level are read from the package manager (its meta-data
// "dd_api_level"), and requests are sent to it as an intent carrying the request's fields.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public final class DDShareApiFactory {

    public static final String DD_PACKAGE = "com.alibaba.android.rimet";
    public static final String ACTION_SHARE = "com.alibaba.android.rimet.ACTION_DD_SHARE";
    public static final int DING_API_LEVEL = 20151201;

    private DDShareApiFactory() {
    }

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    private static final class Api implements IDDShareApi {
        private final Context context;
        private final String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean isDDAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(DD_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public int getDDSupportAPI() {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(DD_PACKAGE, PackageManager.GET_META_DATA);
                return info.metaData == null ? 0 : info.metaData.getInt("dd_api_level", 0);
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }

        @Override
        public boolean isDDSupportAPI() {
            return getDDSupportAPI() > 0;
        }

        @Override
        public boolean isDDSupportDingAPI() {
            return getDDSupportAPI() >= DING_API_LEVEL;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isDDAppInstalled() || getDDSupportAPI() < req.getSupportVersion()) {
                return false;
            }
            Bundle bundle = new Bundle();
            req.toBundle(bundle);
            Intent intent = new Intent(ACTION_SHARE).setPackage(DD_PACKAGE)
                    .putExtras(bundle)
                    .putExtra("appId", appId)
                    .putExtra("callerPackage", context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
            if (intent == null || intent.getExtras() == null || !intent.hasExtra(BaseResp.KEY_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.fromBundle(intent.getExtras());
            handler.onResp(resp);
            return true;
        }
    }
}
