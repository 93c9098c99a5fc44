/*
 * Runs the live camera preview and passes each shot on. onCreateView adds the mask from the shared
 * CameraViewModel, opens the camera and starts the preview. The shutter takes a picture whose JPEG
 * bytes are decoded and offered to the view model's interceptors, and a picture none of them
 * claims goes to the host's image preview. onDestroyView stops and releases the camera.
 */
package com.alibaba.taurus.media.camera.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.MaskCallbacks;
import unnamed.R;

/**
 * The live preview with the mask and the shutter; a taken picture goes through the interceptors
 * and then to the image preview.
 */
public class CameraFragment extends BaseFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView, so a null value means the view is gone.
     */
    private Camera camera;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        SurfaceView preview = view.findViewById(R.id.camera_preview);
        MaskCallbacks.MaskCallback mask = viewModel().getMaskCallback();
        // Without a mask callback the preview shows no overlay.
        if (mask != null) {
            ((FrameLayout) view.findViewById(R.id.camera_mask)).addView(mask.createMask(getContext()));
        }
        view.findViewById(R.id.camera_shutter).setOnClickListener(v -> capture());
        // Camera.open() takes the first back-facing camera; the preview surface is attached before
        // startPreview.
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (java.io.IOException e) {
            // onCreateView cannot throw a checked exception, so a failure to attach the surface is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        camera.startPreview();
        return view;
    }

    private void capture() {
        camera.takePicture(null, null, (data, cam) -> {
            // The preview stops once a picture is taken, so it is restarted here; the null check
            // covers a view destroyed while the shot was in progress.
            if (camera != null) {
                camera.startPreview();
            }
            // Bytes that fail to decode give a null picture, which is dropped below.
            Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            // A picture that does not decode, or that an interceptor claims, goes nowhere and the
            // preview keeps running.
            if (picture == null || viewModel().intercept(getContext(), picture)) {
                return;
            }
            host().navToImagePreview(picture);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
