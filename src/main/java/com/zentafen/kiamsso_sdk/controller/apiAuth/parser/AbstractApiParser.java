/*
 * Base of the per-method parsers: it keeps the method's config and the manager, and
 * parserRequestImpl calls the subclass SignRequest hook only when the config asks for signing,
 * otherwise returning the request untouched.
 */
package com.zentafen.kiamsso_sdk.controller.apiAuth.parser;

import com.zentafen.kiamsso_sdk.controller.IRequestParser;
import com.zentafen.kiamsso_sdk.controller.apiAuth.ApiAuthManager;
import com.zentafen.kiamsso_sdk.controller.apiAuth.MethodConfig;

import okhttp3.Request;

public abstract class AbstractApiParser implements IRequestParser{

    protected MethodConfig methodConfig;

    /**
     * Gives subclasses access to the app ID and key set through init.
     */
    protected ApiAuthManager apiAuthManager;

    public AbstractApiParser(MethodConfig methodConfig,ApiAuthManager apiAuthManager){
        this.methodConfig=methodConfig;
        this.apiAuthManager=apiAuthManager;
    }

    @Override
    public Request parserRequestImpl(Request originRequest) {
        // 对配置对象进行分析，以确定是否需要进行签名
        if(methodConfig.isNeedSign()){
            originRequest=SignRequest(originRequest);
        }
        return originRequest;
    }

    protected abstract Request SignRequest(Request originRequest);
}
