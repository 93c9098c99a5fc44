package unnamed;

/**
 * The plugin type the plugin registry lists as "im_combined_msg_sender_profile_plugin"; the app calls none of its members.
 */
public interface ImCombinedMsgSenderProfilePlugin {
}
