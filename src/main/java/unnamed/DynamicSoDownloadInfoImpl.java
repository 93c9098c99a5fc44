package unnamed;

/**
 * The plugin registry's instance of DynamicSoDownloadInfo.
 */
public class DynamicSoDownloadInfoImpl implements DynamicSoDownloadInfo {
}
