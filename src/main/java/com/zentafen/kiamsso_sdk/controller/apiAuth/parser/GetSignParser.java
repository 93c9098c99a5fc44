/*
 * Parser ApiAuthManager creates for GET configs and for unknown request types; when signing is
 * required, its hook prints a line to standard output and returns the request unchanged.
 */
package com.zentafen.kiamsso_sdk.controller.apiAuth.parser;

import com.zentafen.kiamsso_sdk.controller.apiAuth.ApiAuthManager;
import com.zentafen.kiamsso_sdk.controller.apiAuth.MethodConfig;

import okhttp3.Request;

public class GetSignParser extends AbstractApiParser {
    public GetSignParser(MethodConfig methodConfig, ApiAuthManager apiAuthManager) {
        super(methodConfig, apiAuthManager);
    }

    @Override
    protected Request SignRequest(Request originRequest) {
        System.out.println("sign a get request");
        methodConfig.getSignKeyList();
        return originRequest;
    }
}
