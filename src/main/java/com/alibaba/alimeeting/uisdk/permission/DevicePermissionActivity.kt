/*
 * Runs runtime permission requests and reports each outcome to PermissionResultDispatcher.dispatch
 * under the caller's request code. The activity path reads the permissions and code from intent
 * extras, asks the system through ActivityCompat, forwards the system's answer and then finishes
 * without an exit animation. The companion path does not start the activity. It goes through
 * PermissionRequester instead and turns that requester's single granted or denied callback into
 * one result code per permission.
 */
package com.alibaba.alimeeting.uisdk.permission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity

import unnamed.PermissionRequester
import unnamed.PermissionResultDispatcher

class DevicePermissionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation sends the request; a recreated instance with saved state does not
        // ask again.
        if (savedInstanceState == null) {
            val intent = intent
            requestPermissionsFromIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        // An instance that is already running asks again, using the extras of the newly delivered
        // intent.
        requestPermissionsFromIntent(intent)
    }

    private fun requestPermissionsFromIntent(intent: Intent) {
        val permissions = intent.getStringArrayListExtra(EXTRA_PERMISSIONS)
        // The intent must carry EXTRA_PERMISSIONS, because toTypedArray is called on the list; a
        // missing request code falls back to -1.
        val requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, -1)
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionResultDispatcher.dispatch(requestCode, permissions, grantResults)
        // Finishing right after dispatch means each activity instance serves exactly one request.
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        const val EXTRA_REQUEST_CODE = "request_code"
        const val EXTRA_PERMISSIONS = "permissions"

        fun startPermissionRequest(activity: Activity?, permissions: ArrayList<String>, requestCode: Int) {
            // A null activity makes the call a no-op, so nothing is requested and nothing is
            // dispatched.
            if (activity == null) {
                return
            }
            val permsArr = permissions.toArray(arrayOf(""))
            PermissionRequester.request(activity, permsArr)
                    .onGranted(Runnable {
                        // 授权成功回调
                        val results = permissions.map { 0 }
                        // Every permission is reported as 0 (PackageManager.PERMISSION_GRANTED),
                        // so two permissions give [0, 0].
                        PermissionResultDispatcher.dispatch(requestCode, permsArr, results.toIntArray())
                    })
                    .onDenied(Runnable {
                        // 授权失败回调
                        val results = permissions.map { -1 }
                        // Every permission is reported as -1 (PERMISSION_DENIED), so two
                        // permissions give [-1, -1]; there are no mixed outcomes.
                        PermissionResultDispatcher.dispatch(requestCode, permsArr, results.toIntArray())
                    }).start()
        }
    }
}
