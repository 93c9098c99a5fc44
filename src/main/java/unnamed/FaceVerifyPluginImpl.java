package unnamed;

/**
 * The plugin registry's instance of FaceVerifyPlugin.
 */
public class FaceVerifyPluginImpl implements FaceVerifyPlugin {
}
