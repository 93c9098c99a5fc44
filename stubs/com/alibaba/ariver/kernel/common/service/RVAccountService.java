// Stand-in for the mini-app container's (the maker's, not fetched) account service: signed in when
// the user is signed in to the IM engine.
package com.alibaba.ariver.kernel.common.service;

import com.alibaba.wukong.auth.AuthService;

public class RVAccountService {
    public boolean isLogin() {
        return AuthService.getInstance().isLogin();
    }
}
