// Stand-in for the IM SDK's sign-in service (the maker's, not fetched): signs the user in to the
// IM engine (state ONLINE; the server the app's extension pins, if any) and tells the login
// listeners, signs out (OFFLINE).
package com.alibaba.wukong.auth;

import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.IMStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthService {
    private static final AuthService sInstance = new AuthService();
    private final List<Runnable> mLoginListeners = new CopyOnWriteArrayList<>();
    private volatile long mOpenId;
    private volatile AuthExtension mExtension;
    private volatile java.net.URI mServerURI;

    public static AuthService getInstance() {
        return sInstance;
    }

    public void addLoginListener(Runnable listener) {
        mLoginListeners.add(listener);
    }

    public void setExtension(AuthExtension extension) {
        mExtension = extension;
    }

    /** The IM server signed in to: the one the extension pins, if any. */
    public java.net.URI getServerURI() {
        return mServerURI;
    }

    public void login(long openId) {
        mServerURI = mExtension != null ? mExtension.fixedServerURI() : null;
        mOpenId = openId;
        IMEngine.notifyStatus(IMStatus.ONLINE);
        for (Runnable listener : mLoginListeners) {
            listener.run();
        }
    }

    public void logout() {
        mOpenId = 0;
        IMEngine.notifyStatus(IMStatus.OFFLINE);
    }

    public boolean isLogin() {
        return mOpenId != 0;
    }

    public long getOpenId() {
        return mOpenId;
    }
}
