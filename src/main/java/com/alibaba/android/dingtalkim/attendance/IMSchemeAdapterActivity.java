/*
 * Turns the launching intent's URI into an open_mini_app URI, passes it to
 * ExposureTracker.from(this).to, and finishes without staying on screen. It copies the original
 * encoded query first, then appends ddMode (chosen from a marker in the URI text), containerType,
 * the re-encoded page and miniAppId.
 */
package com.alibaba.android.dingtalkim.attendance;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.doraemon.performance.DDStringBuilder;

import unnamed.ExposureTracker;

/**
 * 将入口Scheme适配为小程序Scheme：透传原有参数，并根据入口补充ddMode、containerType、page和miniAppId
 */
public class IMSchemeAdapterActivity extends IMBaseActivity {

    //miniapp前缀
    private static final String miniAppUrlPrefix = "exampleapp://client.example/action/open_mini_app?";
    //默认miniAppId
    private static final String defaultMiniAppId = "111";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String scheme = getIntent().getDataString();
        if (!TextUtils.isEmpty(scheme)) {
            Uri uri = Uri.parse(scheme);
            String pageUrl = uri.getQueryParameter("pageUrl");
            String hybridType = uri.getQueryParameter("hybridType");

            DDStringBuilder stringBuilder = new DDStringBuilder(miniAppUrlPrefix);

            //其他参数直接透传
            if (uri.getEncodedQuery() != null) {
                // The query is copied still encoded, so pageUrl, hybridType and appId also remain
                // here beside the values appended below.
                stringBuilder.append(uri.getEncodedQuery());
            }

            // The test looks at the whole URI text, and modal is checked first, so text containing
            // both markers gets pop.
            if (scheme.contains("im_open_hybrid_modal")) {
                stringBuilder.append("&ddMode=pop");
            } else if (scheme.contains("im_open_hybrid_panel")) {
                stringBuilder.append("&ddMode=float");
            }

            if (!TextUtils.isEmpty(hybridType)) {
                stringBuilder.append("&containerType=");
                stringBuilder.append(hybridType);
            }

            if (!TextUtils.isEmpty(pageUrl)) {
                // getQueryParameter returns pageUrl decoded, so Uri.encode encodes it again; for
                // example, a/b?x=1 becomes a%2Fb%3Fx%3D1.
                stringBuilder.append("&page=").append(Uri.encode(pageUrl));
            }

            String miniAppId = uri.getQueryParameter("appId");
            if (TextUtils.isEmpty(miniAppId)) {
                miniAppId = defaultMiniAppId;
            }
            stringBuilder.append("&miniAppId=").append(miniAppId);

            ExposureTracker.from(this).to(stringBuilder.toString());
        }

        // This runs whether or not the intent had data, so the activity closes on both paths.
        finish();
    }
}
