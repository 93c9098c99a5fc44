package unnamed;

/**
 * One action of a JS bridge plugin, named when the plugin adds it.
 */
public abstract class JsModule {
    public abstract void handle(JsRequest jsRequest, JsResponse jsResponse);
}
