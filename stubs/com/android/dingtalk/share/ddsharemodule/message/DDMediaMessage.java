// Stand-in for the messenger app's share SDK (outside code): a shared message and its content.
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class DDMediaMessage {

    /** The content of a message. */
    public interface IMediaObject {
        void toBundle(Bundle bundle);
    }

    public IMediaObject mMediaObject;
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
    public byte[] mThumbData;

    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        mThumbData = out.toByteArray();
    }

    void toBundle(Bundle bundle) {
        bundle.putString("_dd_message_title", mTitle);
        bundle.putString("_dd_message_content", mContent);
        bundle.putString("_dd_message_thumb_url", mThumbUrl);
        bundle.putByteArray("_dd_message_thumb_data", mThumbData);
        if (mMediaObject != null) {
            mMediaObject.toBundle(bundle);
        }
    }
}
