/*
 * Base for device stubs; it keeps the owning CdsSdkExImpl in a protected field for subclasses.
 */
package kl.cds.android.sdk.impl.deviceStub;

import kl.cds.android.sdk.impl.CdsSdkExImpl;

/**
 * 持有所属的 CdsSdkExImpl
 */
public class AbstractDev {
    protected CdsSdkExImpl cdsSdkEx;

    public AbstractDev(CdsSdkExImpl cdsSdkEx) {
        this.cdsSdkEx = cdsSdkEx;
    }
}
