package com.alibaba.taurus.media.camera.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.alibaba.taurus.media.camera.viewmodel.CameraViewModel;

import unnamed.CameraCallback;

/**
 * A page of the camera screen.
 */
public class BaseFragment extends Fragment {

    /** True when this page has handled the back press. */
    public boolean isBackPressHandled() {
        return false;
    }

    protected CameraViewModel viewModel() {
        return new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(CameraViewModel.class);
    }

    protected CameraCallback host() {
        return (CameraCallback) getActivity();
    }
}
