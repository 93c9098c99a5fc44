/*
 * Value object naming a page and a control for one manual exposure, with optional string params;
 * params stays mutable and may be null.
 */
package unnamed;

import java.util.Map;

/**
 * 曝光数据
 */
public class ExposureData {
    public final String pageName;
    public final String controlName;
    public Map<String, String> params;

    public ExposureData(String pageName, String controlName) {
        this(pageName, controlName, null);
    }

    public ExposureData(String pageName, String controlName, Map<String, String> params) {
        this.pageName = pageName;
        this.controlName = controlName;
        this.params = params;
    }
}
