/*
 * Record of one registered plugin that PluginManager reads when it resolves an id. Its fields are
 * set once by the constructor.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;

import java.util.List;

/**
 * A registered plugin: its factory, id, cache type, condition, whether it is an extension point,
 * and its attributes.
 */
public class PluginInfo {
    /**
     * PluginManager calls newInstance on this factory for every lookup that is not answered from
     * its cache.
     */
    private final PluginFactory factory;
    private final String id;
    /**
     * When this is CACHE, PluginManager keeps one instance for each id the plugin is asked by.
     * Other values build a new instance on every lookup.
     */
    private final PluginCacheType cacheType;
    private final String condition;
    private final boolean extension;
    private final List<PluginAttribute> attributes;

    public PluginInfo(PluginFactory factory, String id, PluginCacheType cacheType, String condition,
                      boolean extension, List<PluginAttribute> attributes) {
        this.factory = factory;
        this.id = id;
        this.cacheType = cacheType;
        this.condition = condition;
        this.extension = extension;
        // Stored as passed in; the list is not copied.
        this.attributes = attributes;
    }

    public PluginFactory getFactory() {
        return factory;
    }

    public String getId() {
        return id;
    }

    public PluginCacheType getCacheType() {
        return cacheType;
    }

    public String getCondition() {
        return condition;
    }

    public boolean isExtension() {
        return extension;
    }

    public List<PluginAttribute> getAttributes() {
        return attributes;
    }
}
