/*
 * Wraps the face SDK singleton behind the app's face detection and verification service. Each
 * public call initializes the SDK on first use, tracked by the shared initialized flag, then
 * builds a BiometricsConfig from the caller's FaceDetectConfig and hands it to the SDK with an
 * adapter listener. The adapters forward start, end and cancel events unchanged and convert SDK
 * results into the app's result types, and detection decrypts its payload with the same key that
 * was set on the config. An init failure reports code -1001 to the caller without starting the
 * SDK.
 */
package com.alibaba.taurus.faceVerifyCro

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.security.aligreenv2.model.ActionStrategy
import com.alibaba.security.aligreenv2.model.BiometricsConfig
import com.alibaba.security.biometrics.jni.face.FaceImage
import unnamed.CryptoUtils
import unnamed.FaceDetectCallback
import unnamed.FaceDetectConfig
import unnamed.FaceDetectListener
import unnamed.FaceDetectResult
import unnamed.FaceDetectSdkResult
import unnamed.FaceInitListener
import unnamed.FaceSdkManager
import unnamed.FaceVerifyCallback
import unnamed.FaceVerifyListener
import unnamed.FaceVerifyResult
import unnamed.FaceVerifySdkResult
import unnamed.FaceVerifyService

class FaceVerifyServiceImpl : IProvider, FaceVerifyService {

    /**
     * Shared by detectFace and verifyFace and set only inside the init callback, so a successful
     * init from either entry point lets the other skip initialization on later calls.
     */
    private var initialized = false

    /**
     * Does nothing here, so SDK setup is deferred until the first detect or verify call.
     */
    override fun init(context: Context?) {
    }

    /**
     * When no earlier init has succeeded, detection starts from inside the init callback rather
     * than right after initialize is called, so it never runs against an uninitialized SDK.
     */
    override fun detectFace(context: Context, faceDetectConfig: FaceDetectConfig, faceDetectCallback: FaceDetectCallback) {
        if (!initialized) {

            FaceSdkManager.getInstance().initialize(context.applicationContext,
                object : FaceInitListener {
                    override fun onInit(code: Int, message: String?) {
                        // The flag is set only on success, so a failed init is tried again on
                        // the next call.
                        initialized = code == 0
                        if (code == 0) {
                            startDetect(context, faceDetectConfig, faceDetectCallback)
                        } else {
                            faceDetectCallback.onResult(FaceDetectResult(null, -1001))
                        }
                    }
                })
        } else {
            startDetect(context, faceDetectConfig, faceDetectCallback)
        }
    }

    /**
     * Maps the action count to a fixed list, for example 1 gives [MOUTH] and 2 gives [MOUTH,
     * BLINK]; any other count such as 0 or 3 leaves the strategy unset, so only the count set
     * earlier applies. It modifies and returns the same builder, which is why callers can ignore
     * the return value.
     */
    private fun applyActions(actionCount: Int, builder: BiometricsConfig.Builder): BiometricsConfig.Builder {
        if (actionCount == 1 || actionCount == 2) {
            val actionStrategies = mutableListOf<ActionStrategy>()
            if (actionCount == 1) {
                actionStrategies.add(ActionStrategy.MOUTH)
            } else if (actionCount == 2) {
                actionStrategies.add(ActionStrategy.MOUTH)
                actionStrategies.add(ActionStrategy.BLINK)
            }
            builder.setActionStrategy(actionStrategies)
        }
        return builder
    }

    /**
     * Sets action count, key and skin path, plus a recapture threshold of 90 that the verify path
     * does not set, then adds the action list; results come back through DetectResultCallback.
     */
    private fun startDetect(context: Context, config: FaceDetectConfig, callback: FaceDetectCallback) {
        val builder = BiometricsConfig.Builder()
        builder.setActionCount(config.actionCount());
        builder.setSecret(appKey);
        builder.setSkinPath(config.skinPath());
        builder.setRecapThreshold(90F);
        applyActions(config.actionCount(), builder)
        FaceSdkManager.getInstance().detect(context, builder.build(),
            DetectResultCallback(callback)
        )
    }

    /**
     * Follows the same lazy-init pattern as detectFace, but an init failure is logged and reported
     * as score 0 with code -1001.
     */
    override fun verifyFace(
        context: Context,
        faceDetectConfig: FaceDetectConfig,
        faceBitmapPath: String,
        faceVerifyCallback: FaceVerifyCallback
    ) {
        if (!initialized) {

            FaceSdkManager.getInstance().initialize(context.applicationContext,
                object : FaceInitListener {
                    override fun onInit(code: Int, message: String?) {
                        initialized = code == 0
                        if (code == 0) {
                            startVerify(context, faceDetectConfig, faceBitmapPath, faceVerifyCallback)
                        } else {
                            Log.e("FaceVerifyServiceImpl", "initError");
                            faceVerifyCallback.onResult(FaceVerifyResult(0f, -1001))
                        }
                    }
                })
        } else {
            startVerify(context, faceDetectConfig, faceBitmapPath, faceVerifyCallback)
        }
    }

    /**
     * The face image at path is wrapped in a FaceImage and passed to the SDK's verify together
     * with a config that has no recapture threshold; results arrive through VerifyResultCallback.
     */
    private fun startVerify(
        context: Context,
        config: FaceDetectConfig,
        path: String,
        callback: FaceVerifyCallback
    ) {
        val builder = BiometricsConfig.Builder()
        builder.setSecret(appKey);
        builder.setActionCount(config.actionCount());
        builder.setSkinPath(config.skinPath());
        applyActions(config.actionCount(), builder)
        val faceImage = FaceImage(context, path)
        val biometricsConfig: BiometricsConfig = builder.build()
        FaceSdkManager.getInstance().verify(
            context, biometricsConfig, VerifyResultCallback(callback), faceImage
        )
    }

    /**
     * Forwards lifecycle events to the app callback and copies the score and code from the SDK
     * result unchanged.
     */
    class VerifyResultCallback(private val callback: FaceVerifyCallback) : FaceVerifyListener {
        override fun onStart() {
            callback.onStart()
        }

        override fun onEnd() {
            callback.onEnd()
        }

        override fun onCancel() {
            callback.onCancel()
        }

        override fun onResult(result: FaceVerifySdkResult) {
            result.let {
                callback.onResult(FaceVerifyResult(it.score, it.code))
            }
        }
    }

    class DetectResultCallback(private val callback: FaceDetectCallback) : FaceDetectListener {
        override fun onStart() {
            callback.onStart()
        }

        override fun onEnd() {
            callback.onEnd()
        }

        override fun onCancel() {
            callback.onCancel()
        }

        /**
         * Only code 0 carries data, which is decrypted with appKey, the same secret put into the
         * config; any other code yields a null payload with the SDK code passed through.
         */
        override fun onResult(result: FaceDetectSdkResult) {
            result.let {
                if (it.code == 0) {
                    val data = it.data
                    val decrypt = CryptoUtils.decrypt(data, appKey)
                    callback.onResult(FaceDetectResult(decrypt, it.code))
                } else {
                    callback.onResult(FaceDetectResult(null, it.code))
                }
            }
        }

    }

    companion object {
        /**
         * Serves both as the SDK secret in the detect and verify configs and as the key for
         * decrypting detection data.
         */
        const val appKey = "YOUR_APP_SECRET"
    }
}
