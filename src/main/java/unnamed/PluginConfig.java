package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.condition.ConditionFunctionNotFoundException;

import java.util.Map;

/**
 * The plugin configuration PluginManager reads: plugin type to id, id to plugin, and bindings.
 */
public interface PluginConfig {
    Map<Class<?>, String> getClassNames();

    Map<String, PluginInfo> getPlugins();

    Map<String, PluginBinding> getSlots();

    boolean callConditionFunction(String name, String[] args) throws ConditionFunctionNotFoundException;
}
