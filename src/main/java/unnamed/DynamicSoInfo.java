package unnamed;

/**
 * The plugin type the plugin registry lists as "com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoInfo"; the app calls none of its members.
 */
public interface DynamicSoInfo {
}
