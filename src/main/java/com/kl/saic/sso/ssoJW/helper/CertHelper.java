/*
 * Holds a lazily created singleton that can revoke the device's issued certificate and then
 * generate a fresh key pair for re-enrollment. The SDK handle ismf is static and is replaced each
 * time getInstance is called.
 */
package com.kl.saic.sso.ssoJW.helper;

import com.kl.saic.SmfSdkFactory;
import com.kl.saic.impl.ISMFImpl;
import com.kl.saic.kit.CheckKit;
import com.kl.saic.sso.ssoJW.LiteCertSSOImpl;
import com.norroro.sdk.helper.log.LogLite;

import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.certdevice.JDeviceEnroll;
import kl.certdevice.constant.AsymmAlgorithm;

public class CertHelper {
    private static CertHelper mInstance = null;
    private static ISMFImpl ismf;

    /**
     * The instance is created once under the class lock, but every call re-fetches ismf from
     * SmfSdkFactory.getSdk(false).
     */
    public static synchronized CertHelper getInstance() {
        if (null == mInstance) {
            mInstance = new CertHelper();
        }
        ismf = (ISMFImpl) SmfSdkFactory.getSdk(false);
        return mInstance;
    }

    private void revokeLocalCert() {
        try {
            StatusRemoteCert certStatus = ismf.sdk.queryCertState();
            ismf.sdk.devStub.setJDevice(LiteCertSSOImpl.smfCtx.jDevice);

            // ISSUED has no break. After the PUK from unlockCert resets the PIN, the new PIN is
            // verified and revocation runs, control falls into CERT_REVOKED's break. Both states
            // then reach key regeneration, and any other state returns with nothing changed.
            switch (certStatus) {
                case ISSUED:
                    ismf.sdk.applyUnlockCert();
                    String PUK = ismf.sdk.unlockCert();
                    ismf.sdk.resetPin(PUK, "111111");
                    ismf.sdk.verifyPIN("111111");
                    ismf.sdk.applyRevokeCert();
                    ismf.sdk.certStub.revokeCertCore();
                    LogLite.w("revoke cert by revokeCore success!");
                case CERT_REVOKED:
                    break;

                default:
                    return;
            }

            // The key algorithm and bit length come from smfCtx.certType, and the cid is cleared
            // once the new pair exists.
            AsymmAlgorithm asymmAlgorithm = AsymmAlgorithm.valueOfByCommonName(LiteCertSSOImpl.smfCtx.certType.cert_type_key_asymm_algo);
            new JDeviceEnroll(LiteCertSSOImpl.smfCtx.jDevice).genKeyPair(asymmAlgorithm, LiteCertSSOImpl.smfCtx.certType.cert_type_key_bit_length);
            ismf.sdk.getUserInfoCfg().setCid("");
        } catch (Throwable _t) {
            LogLite.e("Try to revoke cert error!detail=" + CheckKit.getStringFromThrow(_t));
        }
    }
}
