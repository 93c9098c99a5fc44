// Stand-in for the media platform's image service (outside code): uploads images to the media
// cloud, loads one (bytes, a local path or a cloud id) into an ImageView, drops a cached one; the
// work is done by standin.media.MediaPlatformStandIn.
package com.alipay.android.phone.mobilecommon.multimedia.api.interf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mpaas.multimedia.adapter.api.image.MPImageDisplayOptions;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUpRequest;

public interface APMultimediaImageServiceProtocol {
    APMultimediaTaskModel uploadImage(APImageUpRequest request, String business);

    APMultimediaTaskModel loadImage(byte[] data, ImageView imageView, Drawable defaultDrawable, int width, int height,
                                    APImageDownLoadCallback callback, Object size, String business);

    APMultimediaTaskModel loadImage(String path, ImageView imageView, MPImageDisplayOptions options,
                                    APImageDownLoadCallback callback, String business);

    int deleteCache(String path);
}
