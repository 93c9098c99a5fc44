package unnamed;

/**
 * The plugin registry's instance of PhotoPreviewPicSavePlugin.
 */
public class PhotoPreviewPicSavePluginImpl implements PhotoPreviewPicSavePlugin {
}
