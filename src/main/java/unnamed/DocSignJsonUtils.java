package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON of the read-and-sign flow.
 */
public final class DocSignJsonUtils {
    private DocSignJsonUtils() {
    }

    /** The JSON array's items, or null when the text is not such an array. */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
