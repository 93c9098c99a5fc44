package com.alibaba.android.dingtalk.extension.service;

import unnamed.BundleApi;

/**
 * Open separation bundle service abstract
 */
public interface IBundleService extends BundleApi {
}
