/*
 * Concrete login extension that only stores the RawConfig passed to setRawConfig and returns it
 * from getRawConfig. Its login does nothing, and isEmpty always reports true.
 */
package unnamed;

import android.content.Context;

public class OAuthLoginExtension extends OAuthLoginExtensionPoint
        implements RawConfigAware, ConfigHolder {
    
    private RawConfig rawConfig;
    
    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }
    
    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }
    
    @Override
    public void login(Context context, OAuthLoginHandler oAuthLoginHandler) {

    }
    
    @Override
    public boolean isEmpty() {
        return true;
    }
    
}
