// Stand-in for the face SDK's image type (outside code with a native core): a face picture read
// from a file.
package com.alibaba.security.biometrics.jni.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class FaceImage {
    private final String path;

    public FaceImage(Context context, String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The picture, or null when the file is not an image. */
    public Bitmap decode() {
        return BitmapFactory.decodeFile(path);
    }
}
