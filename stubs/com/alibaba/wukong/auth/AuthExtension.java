// Stand-in for the IM SDK's (the maker's, not fetched) sign-in extension: the app's hook that can
// pin the IM server's address (none: the SDK's own).
package com.alibaba.wukong.auth;

import android.content.Context;

import java.net.URI;

public abstract class AuthExtension {
    protected AuthExtension(Context context) {
    }

    public URI fixedServerURI() {
        return null;
    }
}
