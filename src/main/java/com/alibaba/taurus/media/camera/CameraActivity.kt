/*
 * Hosts the camera flow in one container, switching between a live preview fragment and an image
 * preview fragment by hiding and showing them. It also sets up an activity-scoped view model at
 * creation with an optional mask callback and a sorted interceptor list. Both come from intent
 * extras and registries. Navigation goes through the CameraCallback methods, which keep the three
 * fragment fields in step. Back presses go to visible BaseFragments first.
 */
package com.alibaba.taurus.media.camera

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.alibaba.taurus.media.camera.fragment.BaseFragment
import com.alibaba.taurus.media.camera.fragment.CameraFragment
import com.alibaba.taurus.media.camera.fragment.ImageFragment
import com.alibaba.taurus.media.camera.viewmodel.CameraViewModel
import unnamed.CameraCallback
import unnamed.Interceptor
import unnamed.Interceptors
import unnamed.MaskCallbacks
import unnamed.R

class CameraActivity : AppCompatActivity(), CameraCallback {

    private lateinit var cameraViewModel: CameraViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        // Scoped to this activity, so the same view model outlives configuration changes and is
        // shared with anything that asks for it from this activity.
        cameraViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                CameraViewModel::class.java
            )
        // A missing extra gives null, and then no mask callback is set.
        val maskCallbackName = intent.getStringExtra(Constant.KEY_ONCE_MASK_CALLBACK)
        maskCallbackName?.let {
            cameraViewModel.setMaskCallback(MaskCallbacks.getCallback(it))
        }

        val onceInterceptorName = intent.getStringExtra(Constant.KEY_ONCE_CAPTURE_INTERCEPTOR)
        // The global interceptors are copied into a new list, so adding the once-only ones below
        // leaves the registry's list untouched.
        val interceptors = ArrayList(Interceptors.getAll())
        onceInterceptorName?.let {
            val onceIns = Interceptors.getOnceInterceptor(it)
            if (onceIns != null && onceIns.isNotEmpty()) {
                interceptors.addAll(onceIns)
            }
        }
        // The sort is stable, so equal orders keep list order: global interceptors come before
        // once-only ones. For example, orders 3, 1, 1 become 1, 1, 3.
        cameraViewModel.setInterceptors(interceptors.sortedWith(OrderComparator())
            .toList())

        // After a recreation the fragment manager has restored the fragments: take them up
        // instead of adding a second camera fragment.
        for (f in supportFragmentManager.fragments) {
            if (f is CameraFragment) cameraFragment = f
            if (f is ImageFragment) imageFragment = f
            if ((f is CameraFragment || f is ImageFragment) && !f.isHidden) currentFragment = f
        }
        // A fresh start has no restored fragment, so it opens the camera preview.
        if (currentFragment == null) navToCameraPreview()
    }

    /**
     * Sorts interceptors by ascending order value.
     */
    internal class OrderComparator<T> : Comparator<T> {
        override fun compare(o: T, o1: T): Int {
            // Every element must be an Interceptor, or the cast throws ClassCastException.
            val x = (o as Interceptor).order()
            val y = (o1 as Interceptor).order()
            return x.compareTo(y)
        }

    }

    private var cameraFragment: CameraFragment? = null

    private var imageFragment: ImageFragment? = null


    private var currentFragment: Fragment? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the camera-status request coming back with the close-camera result is acted on.
        if (requestCode == Constant.REQUEST_CODE_CAMERA_STATUS && resultCode == Constant.RESULT_CODE_CLOSE_CAMERA) {
            if (lifecycle.currentState >= Lifecycle.State.DESTROYED) {
                finish()
            }
        }
    }

    override fun onBackPressed() {

        val fragments = supportFragmentManager.fragments
        val needHandleFragments = fragments.filter {
            it.isVisible
        }
        // every visible fragment gets the back press, even after one has handled it
        var handled = false
        // If no visible fragment is a BaseFragment, handled stays false and the default back
        // behaviour runs.
        for (f in needHandleFragments) {
            if (f is BaseFragment) {
                if (f.isBackPressHandled()) {
                    handled = true
                }
            }
        }
        if (handled) {
            return
        }
        super.onBackPressed()
    }

    override fun navToCameraPreview() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        // After recreation this field was set from the restored fragments, so no second camera
        // fragment is added.
        if (cameraFragment == null) {
            cameraFragment = CameraFragment.newInstance()
            beginTransaction.add(R.id.fragment_content, cameraFragment!!)
        }
        if (imageFragment != null && currentFragment == imageFragment) {
            beginTransaction.hide(imageFragment!!)
        }
        currentFragment = cameraFragment
        // Show and commit are one transaction with the add and hide, so the switch happens at
        // once.
        beginTransaction.show(cameraFragment!!).commit()
    }

    override fun navToImagePreview(bitmap: Bitmap) {
        // The bitmap goes into the view model before the transaction, so it is there by the time
        // the image fragment is shown.
        cameraViewModel.setBitmap(bitmap)
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (imageFragment == null) {
            imageFragment = ImageFragment.newInstance()
            beginTransaction.add(R.id.fragment_content, imageFragment!!)
        }
        if (cameraFragment != null && currentFragment == cameraFragment) {
            beginTransaction.hide(cameraFragment!!)
        }
        currentFragment = imageFragment
        beginTransaction.show(imageFragment!!).commit()
    }
}
