/*
 * Validates context objects before use, and turns device exceptions and failed Results into error
 * codes or SmfSdkException.
 */
package com.kl.saic.kit;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.kl.saic.Exception.SmfSdkException;
import com.kl.saic.bean.Result;
import com.kl.saic.bean.SMFCipherCtx;
import com.kl.saic.bean.SMFCtx;
import com.kl.saic.bean.SMFDigestCtx;
import com.kl.saic.bean.SMFSslCtx;
import com.kl.saic.constant.SmfError;

import kl.certdevice.exception.DeviceException;
import kl.certdevice.exception.WrongPINException;

/**
 * 句柄与参数检查、异常到错误码的转换
 */
public class CheckKit {

    /**
     * Holds a description and the device return code taken from a device exception.
     */
    public static class ErrorKit {
        public String description;
        public double code;

        ErrorKit(String description, double code) {
            this.description = description;
            this.code = code;
        }
    }

    public static boolean validSmfCtx(SMFCtx ctx) {
        return ctx != null && ctx.jDevice != null && ctx.certDevice != null && ctx.certType != null;
    }

    /**
     * A zero handle is never valid; the connected flag counts only when needConnected is true.
     */
    public static boolean validSMFSslCtx(SMFSslCtx ctx, boolean needConnected) {
        return ctx != null && ctx.sslHandle != 0 && (!needConnected || ctx.connected);
    }

    public static boolean validSMFDigestCtx(SMFDigestCtx ctx) {
        return ctx != null && ctx.messageDigest != null;
    }

    public static boolean validSMFCipherCtx(SMFCipherCtx ctx) {
        return ctx != null && ctx.cipher != null;
    }

    /**
     * 除 ECB 外的分组模式需要 IV
     */
    public static boolean needIV(String algorithm) {
        // For example, "SM4/CBC/PKCS5Padding" splits to CBC and gives true. "sm4/ecb" uppercases
        // to ECB and gives false, and a bare "SM4" has no mode and also gives false. A null
        // algorithm throws.
        String[] parts = algorithm.toUpperCase().split("/");
        return parts.length > 1 && !"ECB".equals(parts[1]);
    }

    /**
     * 设备异常给出设备返回码；PIN错误同时给出剩余次数。其它异常返回null
     */
    public static ErrorKit checkException(Throwable e) {
        if (e instanceof WrongPINException) {
            return new ErrorKit("PIN码错误，剩余重试次数:" + ((WrongPINException) e).getRemainingRetryCount(),
                    ((WrongPINException) e).getCode());
        }
        if (e instanceof DeviceException) {
            return new ErrorKit(e.getMessage(), ((DeviceException) e).getCode());
        }
        return null;
    }

    /**
     * 结果不成功时以其错误码和详情抛出
     */
    public static void checkNotOkStop(Result result) throws SmfSdkException {
        if (result.getErrorCode() != SmfError.SMF_OK.getId()) {
            // The error code is passed in its string form, with the detail as the message.
            throw new SmfSdkException(result.getDetail(), result.getErrorCode() + "");
        }
    }

    public static String getStringFromThrow(Throwable e) {
        StringWriter writer = new StringWriter();
        // Captures the full trace, causes included, as text for Result details and logs.
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
