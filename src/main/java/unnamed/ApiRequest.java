package unnamed;

import java.util.Map;

/**
 * A call of a native API by name, with its parameters.
 */
public class ApiRequest {
    private final String name;
    private final Map<String, String> params;

    public ApiRequest(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
