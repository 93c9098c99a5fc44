package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack;

/**
 * The CA service the app's features call (plugin "taurus_ca_plugin"): certificate lifecycle,
 * password checks, data and file signing. A CA vendor's plugin implements it.
 */
public abstract class CommonCAService {

    public abstract void applyCert(Context context, String alias, String certPassword, Bundle extra,
                                   CaBaseCallBack<Boolean> callback);

    public abstract void deleteCert(Context context, String pwd, CaBaseCallBack<Boolean> callback);

    public abstract void removeLocalCert(Context context, String pwd, CaBaseCallBack<Boolean> callback);

    public abstract void delayCert(Context context, String pwd, CaBaseCallBack<Boolean> callback);

    public abstract void resetPwd(Context context, String newPwd, CaBaseCallBack<Boolean> callback);

    public abstract void updatePwd(Context context, String oldPwd, String newPwd, CaBaseCallBack<Boolean> callback);

    public abstract void verifyPassword(Context context, String pwd, CaBaseCallBack<Boolean> callback);

    public abstract void getCertInfo(Context context, CaBaseCallBack<CertInfo> callback);

    public abstract void getCertSn(Context context, CaBaseCallBack<String> callback);

    public abstract void signWithPassword(Context context, String pwd, String signData, CaBaseCallBack<CaSignResult> callback);

    public abstract void signFile(Context context, String fileTitle, String filePath, String savePath, String type,
                                  Bundle extra, CaBaseCallBack<Boolean> callback);

    public abstract CaServiceStatus createStatus(Context context);

    /** Answers the certificate's serial when there is a certificate, else the error. */
    public void checkCert(Context context, CaBaseCallBack<String> callback) {
        getCertSn(context, callback);
    }

    /** Signs signData after the user enters the certificate password. */
    public void sign(Context context, String pwd, String signData, CaBaseCallBack<CaSignResult> callback) {
        signWithPassword(context, pwd, signData, callback);
    }
}
