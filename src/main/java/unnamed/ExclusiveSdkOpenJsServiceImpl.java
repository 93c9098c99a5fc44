package unnamed;

/**
 * The plugin registry's instance of ExclusiveSdkOpenJsService.
 */
public class ExclusiveSdkOpenJsServiceImpl implements ExclusiveSdkOpenJsService {
}
