package unnamed;

/**
 * A plugin that receives the configuration it was built under.
 */
public interface RawConfigAware {
    void setRawConfig(RawConfig config);
}
