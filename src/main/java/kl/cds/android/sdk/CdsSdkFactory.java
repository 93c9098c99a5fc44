/*
 * Builds the SDK entry point. It releases the bundled sdk.configuration.ini from the app assets,
 * points an IniFileConfigStore at the ini path under the app's data directory, and passes the
 * context and store to CdsSdkExImpl. Every call makes a new store and a new instance.
 */
package kl.cds.android.sdk;

import android.content.Context;

import com.norroro.sdk.helper.log.LogUtil;
import com.norroro.sdk.util.AssetsUtils;

import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.common.config.store.IniFileConfigStore;

public class CdsSdkFactory {
    public static CdsSdkEx genSDKEx(Context context) {
        //保存配置文件到/assets目录
        AssetsUtils.releaseAssetsFiles(context, new String[]{"sdk.configuration.ini"}, false);

        String iniPath = context.getApplicationInfo().dataDir + "/assets/sdk.configuration.ini";
        LogUtil.w("read api config file start,sdkiniPath=" + iniPath);
        // Anonymous store subclass whose encryptString and decryptString overrides both return
        // null.
        IniFileConfigStore store = new IniFileConfigStore(iniPath) {
            @Override
            public String decryptString(String encryptedString) {
                return null;
            }

            @Override
            public String encryptString(String plainString) {
                return null;
            }
        };
        return new CdsSdkExImpl(context, store);
    }
}
