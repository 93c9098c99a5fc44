package unnamed;

/**
 * The plugin registry's instance of ImChatAddAppAlbum.
 */
public class ImChatAddAppAlbumImpl implements ImChatAddAppAlbum {
}
