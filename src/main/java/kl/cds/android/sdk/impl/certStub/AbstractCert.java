/*
 * Base for certificate stubs; it keeps the owning CdsSdkExImpl in a protected field for
 * subclasses.
 */
package kl.cds.android.sdk.impl.certStub;

import kl.cds.android.sdk.impl.CdsSdkExImpl;

/**
 * 持有所属的 CdsSdkExImpl
 */
public class AbstractCert {
    protected CdsSdkExImpl cdsSdkEx;

    public AbstractCert(CdsSdkExImpl cdsSdkEx) {
        this.cdsSdkEx = cdsSdkEx;
    }
}
