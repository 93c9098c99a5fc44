package unnamed;

/**
 * The plugin registry's instance of DynamicSoInfo.
 */
public class DynamicSoInfoImpl implements DynamicSoInfo {
}
