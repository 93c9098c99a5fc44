package com.alibaba.taurus.user.core.intercepor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import unnamed.ServiceLocator;
import unnamed.UrlRouter;
import unnamed.UserProfileService;

/**
 * Takes links of its paths (web profile pages) and opens the app's own profile page of the
 * link's userId instead.
 */
public class ProfileInterceptor implements UrlRouter.Handler {
    private final List<String> paths;

    public ProfileInterceptor(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public boolean handle(Context context, Uri uri, Bundle extras) {
        if (!paths.contains(uri.getPath())) {
            return false;
        }
        return ServiceLocator.get(UserProfileService.class).showProfile(context, uri.getQueryParameter("userId"));
    }
}
