package unnamed;

/**
 * An attribute a plugin declares: its name, default value, whether it must be given, and its type.
 */
public class PluginAttribute {
    private final String name;
    private final String defaultValue;
    private final boolean required;
    private final int type;

    public PluginAttribute(String name, String defaultValue, boolean required, int type) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.required = required;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isRequired() {
        return required;
    }

    public int getType() {
        return type;
    }
}
