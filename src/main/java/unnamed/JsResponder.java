package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a page's bridge call, as often as the plugin speaks (a subscription pushes each message
 * through the same responder): data as JSON, or an error code with its message.
 */
public class JsResponder {
    private final JsResponse.Listener listener;

    public JsResponder(JsResponse.Listener listener) {
        this.listener = listener;
    }

    public void success(Object data) {
        listener.onAnswer(data == null ? "{}" : JSON.toJSONString(data));
    }

    public void fail(String errorCode, String errorMessage) {
        try {
            listener.onAnswer(new JSONObject().put("errorCode", errorCode).put("errorMessage", errorMessage).toString());
        } catch (JSONException e) {
            listener.onAnswer("{}");
        }
    }
}
