package unnamed;

/**
 * The plugin type the plugin registry lists as "com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoDownloadInfo"; the app calls none of its members.
 */
public interface DynamicSoDownloadInfo {
}
