/*
 * Shows the picture held in the shared CameraViewModel and lets the user keep it or retake it.
 * Save writes the picture as a JPEG into the app cache and finishes the activity with RESULT_OK,
 * the file path and the SAVE operation. Retake and the back press both return to the camera
 * preview through the host.
 */
package com.alibaba.taurus.media.camera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.taurus.media.camera.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.R;

/**
 * Shows the taken picture: save returns its file to the caller, retake goes back to the preview.
 */
public class ImageFragment extends BaseFragment {

    private ImageView imageView;

    public static ImageFragment newInstance() {
        return new ImageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        imageView = view.findViewById(R.id.image_preview);
        // The picture comes from the view model shared with the camera page, not from arguments.
        imageView.setImageBitmap(viewModel().getBitmap());
        view.findViewById(R.id.image_retake).setOnClickListener(v -> host().navToCameraPreview());
        view.findViewById(R.id.image_save).setOnClickListener(v -> save());
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, the view model may hold a newer
        // picture, so the image is reloaded.
        if (!hidden && imageView != null) {
            imageView.setImageBitmap(viewModel().getBitmap());
        }
    }

    @Override
    public boolean isBackPressHandled() {
        // Back always returns to the camera preview and is always reported as handled.
        host().navToCameraPreview();
        return true;
    }

    private void save() {
        // The file name uses the current time in milliseconds, giving camera_<millis>.jpg in the
        // cache directory.
        File file = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written at JPEG quality 90 on the 0 to 100 scale.
            viewModel().getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write failure the activity stays open and no result is set.
            Toast.makeText(requireContext(), "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent().putExtra(Constant.IMAGE_PATH, file.getAbsolutePath())
                .putExtra(Constant.OPERATION_TYPE, Constant.SAVE);
        // The result must be set before finish for the caller to receive the path.
        requireActivity().setResult(Activity.RESULT_OK, result);
        requireActivity().finish();
    }
}
