package unnamed;

import java.util.List;

/**
 * Queue payload of DynamicBundleManager: the bundles to install together.
 */
public class DynamicBundleRequest {
    public List<String> names;
}
