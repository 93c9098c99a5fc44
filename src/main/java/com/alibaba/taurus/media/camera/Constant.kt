/*
 * Groups the shared constants in a companion: intent extra keys, the camera-status request code,
 * the close-camera result code, action IDs, and an operation-type key with its two values.
 */
package com.alibaba.taurus.media.camera

annotation class Constant {
    companion object {
        const val IMAGE_PATH = "IMAGE_PATH"

        const val REQUEST_CODE_CAMERA_STATUS = 1

        const val RESULT_CODE_CLOSE_CAMERA = 2

        /**
         * These two keys name registry entries that CameraActivity looks up once at creation.
         */
        const val KEY_ONCE_MASK_CALLBACK ="maskCallback"
        
        const val KEY_ONCE_CAPTURE_INTERCEPTOR ="onceInterceptor"

        /****
         * 对外的actionId
         */
        const val ACTION_CAMERA = "com.alibaba.taurus.camera"

        /****
         * 对外的actionId
         */
        const val ACTION_IMAGE = "com.alibaba.taurus.image"

        const val OPERATION_TYPE = "type"

        const val CANCEL = "cancel"

        const val SAVE = "save"
    }
}
