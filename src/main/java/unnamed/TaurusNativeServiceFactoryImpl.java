package unnamed;

/**
 * The plugin registry's instance of TaurusNativeServiceFactory.
 */
public class TaurusNativeServiceFactoryImpl implements TaurusNativeServiceFactory {
}
