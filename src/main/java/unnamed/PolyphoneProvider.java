package unnamed;

import java.util.Map;

/**
 * Words whose characters read otherwise than alone (polyphones), with each character's pinyin.
 */
public interface PolyphoneProvider {
    Map<String, String[]> getPolyphoneDictionary();
}
