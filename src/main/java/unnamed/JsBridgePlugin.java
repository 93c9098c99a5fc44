package unnamed;

import java.util.List;

/**
 * A JS bridge plugin given as action names with one execute: each action becomes a module of the
 * bridge, answered through a JsResponder on the call's listener.
 */
public abstract class JsBridgePlugin extends JsPlugin {

    public abstract List<String> getActionNames();

    public abstract boolean execute(String action, JsRequest request, JsResponder responder);

    @Override
    public void registerModules() {
        for (final String action : getActionNames()) {
            addModule(action, new JsModule() {
                @Override
                public void handle(JsRequest jsRequest, JsResponse jsResponse) {
                    if (!execute(action, jsRequest, new JsResponder(jsResponse.getListener()))) {
                        jsResponse.fail(ResponseCodes.NOT_FOUND, action);
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
