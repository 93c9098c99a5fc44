package unnamed;

/**
 * Marks a service a bundle offers to the others.
 */
public interface BundleApi {
}
