/*
 * Source-only annotation listing sensor rotations in degrees, from 0 to 270 in steps of 90.
 */
package com.alibaba.taurus.media.camera

@Retention(AnnotationRetention.SOURCE)
annotation class SensorOrientation {

    companion object {

        const val ROTATION_0 = 0

        const val ROTATION_90 = 90

        const val ROTATION_180 = 180

        const val ROTATION_270 = 270
    }
}
