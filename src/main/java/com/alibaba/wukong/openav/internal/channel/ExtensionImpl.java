/*
 * Supplies AuthExtension with a server URI read from the TEST_ADDR setting.
 */
package com.alibaba.wukong.openav.internal.channel;

import android.content.Context;

import com.alibaba.wukong.auth.AuthExtension;

import java.net.URI;

import unnamed.Settings;

/**
 * Implement AuthExtension to specify a fixed server uri used for
 * testing.
 */
public class ExtensionImpl extends AuthExtension {

    private Context context;

    public ExtensionImpl(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public URI fixedServerURI() {
       // A null setting yields null; any other string goes to URI.create, which throws
       // IllegalArgumentException if the string is not a valid URI.
       String serverUri = Settings.getString(context, "TEST_ADDR");
       if (serverUri != null) {
          return URI.create(serverUri);
       }
       return null;
    }
}
