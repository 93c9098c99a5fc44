package unnamed;

import android.graphics.Bitmap;

/**
 * Sharing to and signing in through the messenger app.
 */
public interface DingtalkShareService {

    boolean isEnabled();

    boolean isAppInstalled();

    boolean isAuthSupported();

    boolean isDingSupported();

    boolean isApiSupported();

    void sendAuthRequest(String state);

    void shareText(String text);

    void shareWebpage(String title, String content, String url, String thumbUrl, Bitmap thumbBitmap);
}
