package unnamed;

/**
 * Base of the extension points: an implementation tells whether it is the empty default.
 */
public abstract class PluginExtensionBase {
    public boolean isEmpty() {
        return false;
    }
}
