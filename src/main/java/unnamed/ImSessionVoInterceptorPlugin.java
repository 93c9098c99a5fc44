package unnamed;

/**
 * The plugin type the plugin registry lists as "im_session_vo_interceptor_plugin"; the app calls none of its members.
 */
public interface ImSessionVoInterceptorPlugin {
}
