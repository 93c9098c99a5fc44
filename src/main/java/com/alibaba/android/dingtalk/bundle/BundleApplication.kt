/*
 * Base class for bundle lifecycle hooks. A subclass must supply getBundleName, and onCreate,
 * onStart and onInit default to doing nothing. getProcessName answers MAIN unless it is
 * overridden.
 */
package com.alibaba.android.dingtalk.bundle

import unnamed.BundleContext

/**
 * 用于支持对不同进程中的生命周期进行适配
 */
abstract class BundleApplication {

    abstract fun getBundleName(): String

    open fun onCreate(context: BundleContext) {}

    open fun onStart(context: BundleContext) {}

    open fun onInit(context: BundleContext) {}

    /**
     *
     * @return 这个方法的含义是，在哪些进程中调用这个[BundleApplication]的生命周期方法
     */
    open fun getProcessName(): ProcessName {
        return ProcessName.MAIN
    }

    enum class ProcessName {
        MAIN,
        SUB,
        ALL
    }
}
