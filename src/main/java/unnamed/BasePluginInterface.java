package unnamed;

/**
 * Base of the module interfaces (module_calendar, module_userEngine, ...): whether the module is
 * enabled.
 */
public class BasePluginInterface {
    private final boolean enabled;

    public BasePluginInterface() {
        this(true);
    }

    public BasePluginInterface(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
