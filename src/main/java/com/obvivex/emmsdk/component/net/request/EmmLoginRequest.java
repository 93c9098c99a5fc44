package com.obvivex.emmsdk.component.net.request;

import android.content.Context;

import unnamed.RequestParams;

/**
 * The EMM login request: the operator header, the credentials (user name and password, or an id
 * token by AuthType), then the phone's identity and software. The server answers EMMLoginResult.
 */
public class EmmLoginRequest extends XmlRequestBuilder {
    public static final int FUNCTION_CODE = 1001;
    private String xml;

    public EmmLoginRequest(RequestParams request, Context context) {
        super(request, context);
        setFunctionCode(FUNCTION_CODE);
    }

    @Override
    protected String toXmlString() {
        if (xml == null) {
            startRequest();
            writeOperIdInfo();
            writeClientIdInfo();
            writeMobileIdInfo();
            writeClientSoftInfo();
            endRequest();
            xml = writer.toString();
        }
        return xml;
    }
}
