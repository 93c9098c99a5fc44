// Stand-in for the native OFD engine's library entry: here only the registration of the default
// signature handler (PKCS#7 over a PKCS#12 certificate file) that Signature.startSign signs with.
package com.zaltero.sdk.common;

public class Library {
    private static volatile boolean sDefaultSignatureHandler;

    public static boolean registerDefaultSignatureHandler() throws OFDException {
        sDefaultSignatureHandler = true;
        return true;
    }

    public static boolean hasDefaultSignatureHandler() {
        return sDefaultSignatureHandler;
    }
}
