package unnamed;

/**
 * The plugin registry's instance of TaurusMapPlugin.
 */
public class TaurusMapPluginImpl implements TaurusMapPlugin {
}
