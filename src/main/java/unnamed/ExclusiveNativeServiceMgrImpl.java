package unnamed;

/**
 * The plugin registry's instance of ExclusiveNativeServiceMgr.
 */
public class ExclusiveNativeServiceMgrImpl implements ExclusiveNativeServiceMgr {
}
