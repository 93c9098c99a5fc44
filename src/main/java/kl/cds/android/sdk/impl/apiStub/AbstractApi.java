/*
 * Base for the API stubs: keeps the SDK instance and, read once at construction, the user config
 * and network operator it exposes.
 */
package kl.cds.android.sdk.impl.apiStub;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.api.client.logic.net.NetworkOperator;

public class AbstractApi {
    protected CdsSdkExImpl cdsSdkEx;
    protected UserInfoCfg  userInfoCfg;
    protected NetworkOperator networkOperator;


    public AbstractApi(CdsSdkExImpl cdsSdkEx) {
        this.cdsSdkEx = cdsSdkEx;
        // These are plain reference copies taken now, so a stub keeps them even if the SDK later
        // returns different objects.
        this.userInfoCfg=cdsSdkEx.getUserInfoCfg();
        this.networkOperator=cdsSdkEx.getNetworkOperator();
    }



}
