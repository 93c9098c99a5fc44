package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * A call from a web page to a JS bridge plugin: the page's context and the call's parameters.
 */
public class JsRequest {
    private final Context context;
    private final JSONObject params;

    public JsRequest(Context context, JSONObject params) {
        this.context = context;
        this.params = params;
    }

    public Context getContext() {
        return context;
    }

    public JSONObject getParams() {
        return params;
    }
}
