package com.alibaba.taurus.media.camera.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import unnamed.Interceptor;
import unnamed.MaskCallbacks;

/**
 * The camera screen's state shared by its fragments: the mask, the interceptors and the last
 * picture.
 */
public class CameraViewModel extends ViewModel {

    private MaskCallbacks.MaskCallback maskCallback;
    private List<Interceptor> interceptors = new ArrayList<>();
    private Bitmap bitmap;

    public void setMaskCallback(MaskCallbacks.MaskCallback maskCallback) {
        this.maskCallback = maskCallback;
    }

    public MaskCallbacks.MaskCallback getMaskCallback() {
        return maskCallback;
    }

    public void setInterceptors(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Runs the interceptors in order; true when one of them took the picture. */
    public boolean intercept(Context context, Bitmap picture) {
        for (Interceptor interceptor : interceptors) {
            if (interceptor.intercept(context, picture)) {
                return true;
            }
        }
        return false;
    }
}
