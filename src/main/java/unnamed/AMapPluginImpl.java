package unnamed;

/**
 * The plugin registry's instance of AMapPlugin.
 */
public class AMapPluginImpl implements AMapPlugin {
}
