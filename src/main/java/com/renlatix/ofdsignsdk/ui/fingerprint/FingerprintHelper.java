/*
 * Wraps FingerprintManagerCompat and KeyguardManager to check whether fingerprint verification is
 * possible, read the enrolled fingerprint ids, and start or cancel an authentication.
 * canVerifyFingerprint gates both getEnrolledFingerprintsId and startVerifying: it needs hardware,
 * at least one enrolled finger and a secure lock screen. Results come back through a new
 * FingerprintAuthCallback made on each startVerifying call, and stopVerifying cancels the signal
 * from the latest call.
 */
package com.renlatix.ofdsignsdk.ui.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.renlatix.ofdsignsdk.utils.Utils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 对于指纹操作的简单封装
 */
public class FingerprintHelper implements IFingerprintHelper {

    private FingerprintManagerCompat fingerprintManager;
    private KeyguardManager keyguardManager;
    private CancellationSignal cancellationSignal;
    /**
     * Static, so each helper built on Android P or later overwrites it; it is left unchanged if
     * createCipher throws, and authenticate never receives it.
     */
    private static BiometricPrompt.CryptoObject cryptoObject;

    public FingerprintHelper(Context context) {
        // If neither Utils check passes, both managers stay null, so hasEnrolledFingerprints and
        // isInKeyguardSecure must not be called directly in that case.
        if (Utils.isAboveAndrP()) {
            fingerprintManager = FingerprintManagerCompat.from(context);
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            try {
                cryptoObject = new BiometricPrompt.CryptoObject(new CipherHelper().createCipher());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Utils.isAboveAndrM()) {
            fingerprintManager = FingerprintManagerCompat.from(context);
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        }

    }


    @Override
    public boolean canVerifyFingerprint() {
        // The order matters: isDeviceSupport runs first and returns false below Android M before
        // the other checks touch the managers.
        return isDeviceSupport() && hasEnrolledFingerprints() && isInKeyguardSecure() ;
    }

    @Override
    public int[] getEnrolledFingerprintsId(Context context) {
        if (canVerifyFingerprint()) {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            try {
                // getEnrolledFingerprints and Fingerprint.getFingerId are reached by reflection on
                // the system FingerprintManager. Any reflection or cast failure returns an empty
                // array instead of throwing.
                Class<?> clazz = Class.forName("android.hardware.fingerprint.FingerprintManager");
                Method method = clazz.getDeclaredMethod("getEnrolledFingerprints");
                method.setAccessible(true);
                Object fingerprintList = method.invoke(fingerprintManager);
                if (fingerprintList == null) {
                    return new int[0];
                }
                List<Object> fplist = (List<Object>) fingerprintList;
                int[] ids = new int[fplist.size()];
                for (int i = 0, size = fplist.size(); i < size; i++) {
                    Object fp = fplist.get(i);
                    // The getFingerId lookup is repeated for each element, and the boxed Integer
                    // it returns is unboxed into ids[i].
                    method = Class.forName("android.hardware.fingerprint.Fingerprint").getDeclaredMethod("getFingerId");
                    method.setAccessible(true);
                    Integer id = (Integer) method.invoke(fp);
                    ids[i] = id;
                }
                return ids;
            } catch (Exception e) {
                return new int[0];
            }
        } else {
            return new int[0];
        }

    }

    @Override
    public boolean hasEnrolledFingerprints() {
        return fingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public boolean isDeviceSupport() {
        //    判断系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            //判断硬件是否支持指纹识别
            return fingerprintManager.isHardwareDetected();
        }
    }

    @Override
    public boolean isInKeyguardSecure() {
        return keyguardManager.isKeyguardSecure();
    }

    @Override
    public boolean startVerifying(FingerprintVerifyCallback verifyCallback) {
        if (canVerifyFingerprint()) {
            cancellationSignal = new CancellationSignal();
            // Authenticates with no crypto object, flags 0 and no handler, and sends results to a
            // new callback wrapping verifyCallback. A later call replaces cancellationSignal, so
            // stopVerifying cancels only the newest one.
            fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintAuthCallback(this, verifyCallback), null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void stopVerifying() {
        // A null or already canceled signal is skipped, so repeated calls do nothing; after a
        // cancel the field is cleared.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
