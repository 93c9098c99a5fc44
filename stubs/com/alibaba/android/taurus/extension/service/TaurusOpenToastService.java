// Stand-in for the maker's toast service (not in the project): the open ToastService the
// registry's "open_toastService" binding names, showing Android toasts on the app's context.
package com.alibaba.android.taurus.extension.service;

import android.widget.Toast;

import com.alibaba.android.dingtalk.extension.service.ToastService;

import unnamed.AppContextHolder;
import unnamed.MainThreadHandler;

public class TaurusOpenToastService extends ToastService {
    @Override
    public void init() {
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(final String msg, final int time) {
        MainThreadHandler.getInstance().post(() ->
                Toast.makeText(AppContextHolder.getInstance().getContext(), msg, time).show());
    }

    @Override
    public void showSuccessToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showSuccessToast(String msg, int time) {
        showToast(msg, time);
    }

    @Override
    public void showFailToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showFailToast(String msg, int time) {
        showToast(msg, time);
    }
}
