/*
 * Converts text to lowercase pinyin through PinyinEngine.convert, passing "^" as its second
 * argument, and caches up to 500 results in an LRU cache keyed by the input text. The constructor
 * registers the shared engine with a polyphone provider. Each time the provider is asked, it
 * copies the "polyphone_dictionary" entry of the remote "tenant_config", stored as JSON, into a
 * new map.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LruCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.taurus.config.ConfigService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 拼音转换，结果做LRU缓存
 */
public class PinyinConverter implements PinyinRegistry.Converter {
    private static final String TAG = "PinyinConvertProxy";

    private final LruCache<String, String> pinyinCache = new LruCache<String, String>(500);

    public PinyinConverter() {
        PinyinEngine.register(PinyinEngine.getInstance().withPolyphoneProvider(new PolyphoneProvider() {
            @Override
            public Map<String, String[]> getPolyphoneDictionary() {
                Map<String, String[]> sourcePolyphoneDictionary = new HashMap<String, String[]>(0);
                Map<String, String[]> dictionary = loadPolyphoneDictionary();
                // parseObject can still return null; this check turns that into an empty
                // dictionary.
                if (dictionary != null) {
                    sourcePolyphoneDictionary.putAll(dictionary);
                }
                return sourcePolyphoneDictionary;
            }
        }));
    }

    /**
     * 定制多音字配置，从配置服务获取
     */
    @SuppressWarnings("unchecked")
    private Map<String, String[]> loadPolyphoneDictionary() {
        ConfigService configService = ServiceLocator.get(ConfigService.class);
        if (configService != null) {
            String polyphoneDictionaryJSON = configService.getRemoteConfig("tenant_config", "polyphone_dictionary", null);
            if (!TextUtils.isEmpty(polyphoneDictionaryJSON)) {
                try {
                    return JSON.parseObject(polyphoneDictionaryJSON, new TypeReference< Map<String, String[]> >() {});
                } catch (Exception e) {
                    LogHelper.printError(TAG, "getPolyphoneDictionary failed:" + e.getMessage());
                }
            }
        }
        // A missing config service, an empty value or JSON that fails to parse all give an empty
        // map.
        return Collections.emptyMap();
    }

    @Override
    public String convertToPinyin(String text) {
        try {
            // A null text throws inside LruCache.get and lands in the catch, returning an empty
            // string.
            String pinyin = this.pinyinCache.get(text);
            if (pinyin != null) {
                return pinyin;
            }

            String realPinyin = PinyinEngine.convert(text, "^").toLowerCase();
            this.pinyinCache.put(text, realPinyin);
            return realPinyin;
        } catch (Throwable e) {
            // On any error the result is "", and nothing is cached, so the next call for the same
            // text tries the conversion again.
            return "";
        }
    }
}
