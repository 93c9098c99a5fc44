package unnamed;

/**
 * The plugin registry's instance of ExclusiveJsBridgeService.
 */
public class ExclusiveJsBridgeServiceImpl implements ExclusiveJsBridgeService {
}
