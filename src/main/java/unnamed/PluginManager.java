package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds plugins in the installed PluginConfig (the app installs PluginRegistry at start). A lookup
 * by type goes type → id → the binding kept under that id, which may redirect to another plugin id
 * → that plugin's factory; CACHE plugins are built once for each id asked by, as each id configures
 * its instance with its own binding. A module type the config does not list
 * answers its own default: an instance of the type itself.
 */
public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    private volatile PluginConfig config;
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void install(PluginConfig config) {
        this.config = config;
        cache.clear();
    }

    public <T> T getInterface(Class<T> type) {
        PluginConfig c = config;
        String id = c == null ? null : c.getClassNames().get(type);
        if (id == null) {
            RegisterPlugin register = type.getAnnotation(RegisterPlugin.class);
            if (register != null && c != null && c.getPlugins().containsKey(register.value())) {
                id = register.value();
            } else {
                return defaultInstance(type, register);
            }
        }
        return type.cast(getPlugin(id));
    }

    /** The plugin for an id, after the binding redirects; null when no plugin has that id. */
    public Object getPlugin(String id) {
        PluginConfig c = config;
        if (c == null) {
            return null;
        }
        String pluginId = id;
        Map<String, Object> slots = null;
        for (int hops = 0; hops < 8; hops++) {
            PluginBinding binding = c.getSlots().get(pluginId);
            if (binding == null) {
                break;
            }
            if (slots == null) {
                slots = binding.getSlots();
            }
            if (binding.getPluginId().equals(pluginId)) {
                break;
            }
            pluginId = binding.getPluginId();
        }
        PluginInfo info = c.getPlugins().get(pluginId);
        if (info == null) {
            return null;
        }
        if (info.getCacheType() == PluginCacheType.CACHE) {
            Object cached = cache.get(id);
            if (cached != null) {
                return cached;
            }
        }
        Object instance = info.getFactory().newInstance();
        if (instance instanceof RawConfigAware) {
            ((RawConfigAware) instance).setRawConfig(new RawConfig(id, pluginId, slots));
        }
        if (info.getCacheType() == PluginCacheType.CACHE) {
            Object raced = cache.putIfAbsent(id, instance);
            if (raced != null) {
                return raced;
            }
        }
        return instance;
    }

    private <T> T defaultInstance(Class<T> type, RegisterPlugin register) {
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        boolean cached = register != null && register.cacheType() == PluginCacheType.CACHE;
        String key = "default:" + type.getName();
        if (cached && cache.containsKey(key)) {
            return type.cast(cache.get(key));
        }
        try {
            T instance = type.getDeclaredConstructor().newInstance();
            if (cached) {
                Object raced = cache.putIfAbsent(key, instance);
                return raced != null ? type.cast(raced) : instance;
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            AppLogger.logError("PluginManager", type.getName(), "no default instance", e);
            return null;
        }
    }
}
