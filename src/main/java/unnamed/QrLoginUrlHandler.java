package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.dinggov.bundle.account.AccountService;
import com.alibaba.dinggov.bundle.account.model.QrcodeInfoResponse;

/**
 * Takes a scanned QR login link of its path: asks the account server who wants to sign in with
 * the link's code, then opens the confirm page (/qrlogin/confirmLogin.htm) with code and client.
 */
public class QrLoginUrlHandler implements UrlRouter.Handler {
    private final String path;

    public QrLoginUrlHandler(String path) {
        this.path = path;
    }

    @Override
    public boolean handle(final Context context, Uri uri, final Bundle extras) {
        if (!path.equals(uri.getPath())) {
            return false;
        }
        final String code = uri.getQueryParameter("code");
        ServiceLocator.get(AccountService.class).getQrcodeInfo(code, new ResultCallback<QrcodeInfoResponse>() {
            @Override
            public void onSuccess(QrcodeInfoResponse info) {
                Router.getInstance().build("/qrlogin/confirmLogin.htm").with(extras)
                        .withString("code", code).withString("clientName", info.clientName).navigation(context);
            }

            @Override
            public void onError(ResultError error) {
                ToastUtils.show(context, error.getErrorMsg());
            }
        });
        return true;
    }
}
