/*
 * Bundles the device, its parameters and the certificate type; CheckKit.validSmfCtx requires all
 * three non-null.
 */
package com.kl.saic.bean;

import kl.cds.android.sdk.bean.policy.CertTypePolicy;
import kl.certdevice.JDevice;

/**
 * SMF 句柄：证书介质、介质参数与证书类型
 */
public class SMFCtx {
    public JDevice jDevice;
    public CertDevice certDevice;
    public CertTypePolicy.CertType certType;
}
