/*
 * Logging helpers for dynamic module installs: messages are concatenated and written under one
 * fixed tag, and bundle lists are rendered in brackets for log prefixes and queue group names.
 */
package unnamed;

import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

import java.util.List;

public class DynamicBundleLog {

    public static final int LEVEL = 1;
    private static final String LOG_TAG = "DynamicBundle";

    public static void log(String... msgs) {
        DiagLogger.log(LOG_TAG, StringUtils.concat(msgs));
    }

    public static String formatBundleList(List<String> bundleNames) {
        DDStringBuilder mBuilder = DDStringBuilderProxy.getDDStringBuilder();
        mBuilder.append("[");
        if (bundleNames != null) {
            // Each name gets a trailing comma, so [a,b] renders as "[a,b,]" and null as "[]".
            for (String item : bundleNames) {
                mBuilder.append(item).append(",");
            }
        }
        mBuilder.append("]");
        return mBuilder.toString();
    }

    public class ErrorCodes {
        //自定义的错误码
        public static final String DEFERRED_INSTALL = "-90000";
    }
}
