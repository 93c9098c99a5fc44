package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoWaterMark.
 */
public class ImChatPhotoWaterMarkImpl implements ImChatPhotoWaterMark {
}
