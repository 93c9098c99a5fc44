package unnamed;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.NoAlipayFrameworkUtils;

/**
 * The base of the app's media services (FileService, ImageService): starts the media platform
 * for the app.
 */
public abstract class MediaService {

    protected static void init(Context context) {
        NoAlipayFrameworkUtils.init(context.getApplicationContext());
    }
}
