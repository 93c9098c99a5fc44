package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a web page's bridge call: a result object, or an error code with its message.
 * The answer goes to the page through the listener; a call is answered once.
 */
public class JsResponse {

    public interface Listener {
        void onAnswer(String json);
    }

    private final Listener listener;
    private boolean answered;

    public JsResponse(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    public synchronized void succeed(JSONObject result) {
        answer(result == null ? new JSONObject() : result);
    }

    public synchronized void fail(int code, String message) {
        try {
            answer(new JSONObject().put("errorCode", code).put("errorMessage", message));
        } catch (JSONException e) {
            answer(new JSONObject());
        }
    }

    private void answer(JSONObject body) {
        if (answered) {
            return;
        }
        answered = true;
        listener.onAnswer(body.toString());
    }
}
