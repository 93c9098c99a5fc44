/*
 * Provides an X509TrustManager that hands every client and server certificate check to the
 * platform's default trust manager. It also has static helpers that return the platform hostname
 * verifier and build a TLS socket factory around a new instance. The default manager is looked up
 * once per instance; if none is found, both checks throw CertificateException and no accepted
 * issuers are reported.
 */
package com.zentafen.kiamsso_sdk.tls;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CustomTrustManager implements X509TrustManager {

    /**
     * Resolved at construction and null when lookup fails, which is why every override below
     * checks it first.
     */
    private final X509TrustManager mDefaultTrustManager = defaultTrustManager();

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted CA store.
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            //Ignore this
        }
        // Reached after a GeneralSecurityException or when the factory offers no X509TrustManager.
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        //使用系统默认的信任管理器验证客户端证书
        if (mDefaultTrustManager == null) {
            throw new CertificateException("No default X509TrustManager available");
        }
        mDefaultTrustManager.checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        //使用系统默认的信任管理器验证服务端证书
        if (mDefaultTrustManager == null) {
            throw new CertificateException("No default X509TrustManager available");
        }
        mDefaultTrustManager.checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (mDefaultTrustManager == null) {
            return new X509Certificate[0];
        }
        return mDefaultTrustManager.getAcceptedIssuers();
    }

    /**
     * 返回平台默认的HostnameVerifier
     */
    public static HostnameVerifier getHostnameVerifier(){
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * 返回一个使用本信任管理器的SSLSocketFactory，失败时返回null
     */
    public static SSLSocketFactory getSSLSocketFactory(){
        SSLSocketFactory ssf = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered; only the trust side is
            // customised.
            sc.init(null, new TrustManager[]{new CustomTrustManager()}, new SecureRandom());
            ssf = sc.getSocketFactory();
        } catch (Exception e) {
            //Ignore this
        }
        // Null if getInstance or init threw, so callers must check before using it.
        return ssf;
    }

}
