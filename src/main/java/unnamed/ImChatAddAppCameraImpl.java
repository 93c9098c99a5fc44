package unnamed;

/**
 * The plugin registry's instance of ImChatAddAppCamera.
 */
public class ImChatAddAppCameraImpl implements ImChatAddAppCamera {
}
