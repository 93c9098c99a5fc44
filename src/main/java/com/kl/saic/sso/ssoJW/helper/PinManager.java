/*
 * Manages the user's certificate PIN across a remote service and the local cert device, and caches
 * per-uid results so repeated checks can skip network or device calls. Every instance shares a
 * static map from uid to PinToken, plus static liteCertImpl and ismf references. init must run
 * first because most methods dereference ismf. Server replies count as success only when their
 * code is 20000; on success the PIN is cached and the token marked verified. clearAll drops the
 * cache for every uid.
 */
package com.kl.saic.sso.ssoJW.helper;

import android.content.Context;

import com.kl.saic.Exception.SmfSdkException;
import com.kl.saic.bean.Result;
import com.kl.saic.constant.SmfError;
import com.kl.saic.impl.ISMFImpl;
import com.kl.saic.kit.CheckKit;
import com.kl.saic.sso.ssoJW.LiteCertSSOImpl;
import com.zentafen.kiamsso_sdk.apibase.ApiNet;
import com.zentafen.kiamsso_sdk.bean.ResultEntity;
import com.zentafen.kiamsso_sdk.exception.SSOApiException;
import com.norroro.sdk.helper.log.LogLite;

import java.util.concurrent.ConcurrentHashMap;

public class PinManager {
    private static PinManager mInstance = null;
    /**
     * The map is raw, so every read casts its value to PinToken; keys are uid strings.
     */
    private static ConcurrentHashMap UID_PIN_MAP = new ConcurrentHashMap();
    private static LiteCertSSOImpl liteCertImpl;
    private static ISMFImpl ismf;

    public PinManager() {
    }

    /**
     * This writes the static field, so each new PinManager replaces liteCertImpl for all
     * instances.
     */
    public PinManager(LiteCertSSOImpl mLiteCertImpl) {
        liteCertImpl = mLiteCertImpl;
    }

    /**
     * The argument is used only when the instance is first created; later calls ignore it.
     */
    public static synchronized PinManager getInstance(LiteCertSSOImpl mLiteCertImpl) {
        if (null == mInstance) {
            mInstance = new PinManager(mLiteCertImpl);
        }

        return mInstance;
    }

    /**
     * Until this runs ismf stays null, and the methods that read the uid or call the SDK would
     * fail.
     */
    public void init(Context context, LiteCertSSOImpl mLiteCertImpl) {
        liteCertImpl = mLiteCertImpl;
        ismf = LiteCertSSOImpl.ismf;
    }

    /**
     * Only a cached true short-circuits; a cached false or a missing entry queries the server
     * again on every call.
     */
    public boolean hasCertPinServer() throws SSOApiException {
        String uid = ismf.sdk.getUserInfoCfg().uid;
        boolean isHasPin = getLocalHasPinServerStatus(uid);
        if (isHasPin) {
            LogLite.d("use local cached hasPinServer!uid=" + uid);
            return true;
        }
        isHasPin = ApiNet.getInstance().verifyHasPinCode(uid).getCode() == 20000;
        updateHasPinServer(uid, isHasPin);
        return isHasPin;

    }

    /**
     * Only a failure whose message is "WrongPINException" leads to resetting the device PIN to
     * pinCode and verifying again. Any other failure throws, with the numeric error code turned
     * into a string.
     */
    public void checkAndChangeLocalPin(String pinCode) throws SmfSdkException {
        Result verifyPinRet = ismf.SMF_VerifyPin(LiteCertSSOImpl.smfCtx, pinCode);
        if (verifyPinRet.getErrorCode() != SmfError.SMF_OK.getId()) {
            if (!verifyPinRet.getMessage().equals("WrongPINException")) {
                throw new SmfSdkException(verifyPinRet.getDetail(), verifyPinRet.getErrorCode() + "");
            }
            Result resetPinRet = ismf.SMF_PinReset(LiteCertSSOImpl.smfCtx, pinCode);
            CheckKit.checkNotOkStop(resetPinRet);
            CheckKit.checkNotOkStop(ismf.SMF_VerifyPin(LiteCertSSOImpl.smfCtx, pinCode));
        }
    }

    /**
     * An SmfSdkException from fetching the SMS token or from the call itself is printed and
     * swallowed, and the method returns null; an SSOApiException propagates.
     */
    public ResultEntity<String> uploadServerPin(String uid, String pinCode) throws SSOApiException {
        ResultEntity<String> uploadRet = null;
        try {
            uploadRet = ApiNet.getInstance().setPinCode(uid, pinCode, SMSTokenHelper.getTokenData());
        } catch (SmfSdkException e) {
            e.printStackTrace();
        }
        if (uploadRet == null) {
            return null;
        }
        if (uploadRet.getCode() == 20000) {
            updatePinCode(uid, pinCode);
            setPinVerifiedServer(uid, true);
        } else {
            LogLite.e("uploadServer pin error" + uploadRet.getMessage());
        }

        return uploadRet;
    }

    /**
     * Same success handling as uploadServerPin, except the cached PIN becomes newPinCode.
     */
    public ResultEntity<String> modifyPin(String uid, String oldPinCode, String newPinCode) throws SSOApiException {
        ResultEntity<String> modifyRet = ApiNet.getInstance().modifyPin(uid, oldPinCode, newPinCode);
        if (modifyRet.getCode() == 20000) {
            updatePinCode(uid, newPinCode);
            setPinVerifiedServer(uid, true);
        } else {
            LogLite.e("uploadServer pin error" + modifyRet.getMessage());
        }
        return modifyRet;
    }

    /**
     * The cache is used only when pinCode matches the saved PIN and the verified flag is set.
     * Example: the cache holds "1234", verified, and a call with "5678" goes to the server. If
     * that fails and no cert exists, the flag becomes false, so a later call with "1234" also goes
     * to the server.
     */
    public boolean checkCertPinServer(String pinCode) throws SmfSdkException, SSOApiException {
        boolean ret = false;
        String uid = ismf.sdk.getUserInfoCfg().uid;
        if (isPinSaved(uid, pinCode) && getIsPinVerifiedServer(uid)) {
            LogLite.d("use local cached checkPinServer status!uid=" + uid);
            return true;
        }

        ResultEntity<String> validateRet = ApiNet.getInstance().validatePinCode(ismf.sdk.getUserInfoCfg().uid, pinCode);

        if (validateRet.getCode() == 20000) {
            ret = true;
        } else {
            // When the server rejects the PIN, the device PIN is tried, but only if a certificate
            // is present (from the cache or a fresh device query).
            if (checkCertExist(uid)) {
                Result verifyRet = ismf.SMF_VerifyPin(LiteCertSSOImpl.smfCtx, pinCode);
                if (verifyRet.getErrorCode() == SmfError.SMF_OK.getId()) {
                    ret = true;
                }
            }
        }
        if (ret) {
            updatePinCode(uid, pinCode);
        }
        // The flag is written on failure too, clearing any earlier true, while the cached PIN is
        // left as it was.
        setPinVerifiedServer(uid, ret);
        return ret;
    }

    /**
     * The setters follow one pattern: an absent uid gets a new token with every other field at its
     * default, and an existing token is changed in place.
     */
    public void updateHasPinServer(String uid, boolean isHasPinServer) {
        if (!(UID_PIN_MAP.containsKey(uid))) {
            PinToken token = new PinToken();
            token.setHasPinServer(isHasPinServer);
            UID_PIN_MAP.put(uid, token);
        } else {
            PinToken tempToken = (PinToken) UID_PIN_MAP.get(uid);
            tempToken.setHasPinServer(isHasPinServer);
        }
    }

    public void updatePinCode(String uid, String pinCode) {
        if (!(UID_PIN_MAP.containsKey(uid))) {
            PinToken token = new PinToken();
            token.setPinCode(pinCode);
            UID_PIN_MAP.put(uid, token);
        } else {
            PinToken tempToken = (PinToken) UID_PIN_MAP.get(uid);
            tempToken.setPinCode(pinCode);
        }
    }

    public void setPinVerifiedServer(String uid, boolean isPinVerifiedServer) {
        if (!(UID_PIN_MAP.containsKey(uid))) {
            PinToken token = new PinToken();
            token.setPinServerVerified(isPinVerifiedServer);
            UID_PIN_MAP.put(uid, token);
        } else {
            PinToken tempToken = (PinToken) UID_PIN_MAP.get(uid);
            tempToken.setPinServerVerified(isPinVerifiedServer);
        }
    }

    /**
     * The getters return false for a uid with no token.
     */
    public boolean getLocalHasPinServerStatus(String uid) {
        if (UID_PIN_MAP.containsKey(uid)) {
            return ((PinToken) UID_PIN_MAP.get(uid)).isHasPinServer();
        }
        return false;
    }

    /**
     * A token created by another setter holds "-1" until updatePinCode runs.
     */
    public boolean isPinSaved(String uid, String pinCode) {
        if (UID_PIN_MAP.containsKey(uid)) {
            return pinCode.equals(((PinToken) UID_PIN_MAP.get(uid)).getPinCode());
        }
        return false;
    }

    public boolean getIsPinVerifiedServer(String uid) {
        if (UID_PIN_MAP.containsKey(uid)) {
            return ((PinToken) UID_PIN_MAP.get(uid)).isPinServerVerified();
        }
        return false;
    }

    public boolean getIsLocalCertExist(String uid) {
        if (UID_PIN_MAP.containsKey(uid)) {
            return ((PinToken) UID_PIN_MAP.get(uid)).isLocalCertExist();
        }
        return false;
    }

    public boolean setIsLocalCertExist(String uid, boolean isLocalCertExist) {
        if (!(UID_PIN_MAP.containsKey(uid))) {
            PinToken token = new PinToken();
            token.setLocalCertExist(isLocalCertExist);
            UID_PIN_MAP.put(uid, token);
        } else {
            PinToken tempToken = (PinToken) UID_PIN_MAP.get(uid);
            tempToken.setLocalCertExist(isLocalCertExist);
        }
        return false;
    }

    /**
     * true skips the cache and always queries the device; false accepts a cached true.
     */
    public boolean checkCertExist(boolean useLocalDev) throws SmfSdkException {
        String uid = ismf.sdk.getUserInfoCfg().uid;
        if (!useLocalDev) {
            return checkCertExist(uid);
        } else {
            return checkCertExistLocalDev(uid);
        }
    }

    /**
     * As with hasCertPinServer, a cached false does not short-circuit; it leads to another device
     * query.
     */
    public boolean checkCertExist(String uid) throws SmfSdkException {
        boolean isLocalCertExist = getIsLocalCertExist(uid);
        if (isLocalCertExist) {
            return true;
        }
        return checkCertExistLocalDev(uid);
    }

    /**
     * The outcome, true or false, is cached for the uid.
     */
    private boolean checkCertExistLocalDev(String uid) throws SmfSdkException {
        boolean ret = false;
        Result<Integer> _r = ismf.SMF_CertState(LiteCertSSOImpl.smfCtx, true);
        CheckKit.checkNotOkStop(_r);
        // state 0: a certificate is present on the device
        ret = (_r.getObject().intValue() == 0);
        setIsLocalCertExist(uid, ret);
        return ret;
    }

    public void clearAll() {
        UID_PIN_MAP.clear();
    }

    /**
     * Non-static inner class; a new token starts with every flag false and the PIN "-1".
     */
    class PinToken {
        public boolean isHasPinServer = false;
        public boolean isPinServerVerified = false;
        public boolean isLocalCertExist = false;
        public String pinCode = "-1";

        public boolean isHasPinServer() {
            return isHasPinServer;
        }

        public void setHasPinServer(boolean isHasPinServer) {
            this.isHasPinServer = isHasPinServer;
        }

        public boolean isPinServerVerified() {
            return isPinServerVerified;
        }

        public void setPinServerVerified(boolean isPinServerVerified) {
            this.isPinServerVerified = isPinServerVerified;
        }

        public String getPinCode() {
            return pinCode;
        }

        public void setPinCode(String pinCode) {
            this.pinCode = pinCode;
        }

        public boolean isLocalCertExist() {
            return isLocalCertExist;
        }

        public void setLocalCertExist(boolean localCertExist) {
            isLocalCertExist = localCertExist;
        }
    }
}
