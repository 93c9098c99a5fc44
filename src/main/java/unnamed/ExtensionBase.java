package unnamed;

/**
 * Base of the legacy extensions.
 */
public abstract class ExtensionBase {
}
