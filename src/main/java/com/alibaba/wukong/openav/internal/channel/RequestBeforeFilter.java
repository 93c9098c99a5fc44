/*
 * Request filter held as a lazily created shared instance. On each request builder it calls
 * timeout with 10*1000 = 10000 and adds the header dt=j.
 */
package com.alibaba.wukong.openav.internal.channel;

import unnamed.RequestContext;
import unnamed.RequestFilter;

public class RequestBeforeFilter implements RequestFilter {
    private static RequestBeforeFilter sInstance = null;

    public static RequestBeforeFilter getBeforeFilter() {
        if (sInstance == null) {
            sInstance = new RequestBeforeFilter();
        }

        return sInstance;
    }

    @Override
    public void filter(RequestContext context) {
        context.getRequestBuilder().timeout(10*1000);
        context.setRequestBuilder(
                context.getRequestBuilder().header("dt", "j"));
    }

    private RequestBeforeFilter() {
    }
}
