/*
 * Parser that ApiAuthManager creates for DELETE-type configs; AbstractApiParser decides whether to
 * sign, and this class supplies the DELETE signing hook.
 */
package com.zentafen.kiamsso_sdk.controller.apiAuth.parser;

import com.zentafen.kiamsso_sdk.controller.apiAuth.ApiAuthManager;
import com.zentafen.kiamsso_sdk.controller.apiAuth.MethodConfig;

import okhttp3.Request;

public class DeleteSignParser extends AbstractApiParser {
    public DeleteSignParser(MethodConfig methodConfig, ApiAuthManager apiAuthManager) {
        super(methodConfig, apiAuthManager);
    }

    @Override
    protected Request SignRequest(Request originRequest) {
        return null;
    }
}
