package unnamed;

/**
 * The plugin type the plugin registry lists as "im_video_msg_save_to_phone_plugin"; the app calls none of its members.
 */
public interface ImVideoMsgSaveToPhonePlugin {
}
