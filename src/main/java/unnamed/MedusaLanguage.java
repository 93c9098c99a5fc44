package unnamed;

/**
 * The plugin type the plugin registry lists as "com.alibaba.dingtalk.dingtalkframework.widget.medusa.MedusaLanguage"; the app calls none of its members.
 */
public interface MedusaLanguage {
}
