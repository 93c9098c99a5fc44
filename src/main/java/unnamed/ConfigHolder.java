package unnamed;

/**
 * A plugin that keeps its configuration; isEmpty tells the empty default implementation.
 */
public interface ConfigHolder {
    RawConfig getRawConfig();

    boolean isEmpty();
}
