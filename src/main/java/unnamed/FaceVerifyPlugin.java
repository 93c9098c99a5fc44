package unnamed;

/**
 * The plugin type the plugin registry lists as "face_verify_plugin"; the app calls none of its members.
 */
public interface FaceVerifyPlugin {
}
