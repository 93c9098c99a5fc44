package unnamed;

/**
 * The plugin registry's instance of ImSessionVoInterceptorPlugin.
 */
public class ImSessionVoInterceptorPluginImpl implements ImSessionVoInterceptorPlugin {
}
