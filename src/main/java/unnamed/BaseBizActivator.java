package unnamed;

/**
 * The activator of a business bundle.
 */
public abstract class BaseBizActivator extends BaseActivator {
}
