package unnamed;

import com.alibaba.android.dingtalk.extension.api.ApiResponse;

/**
 * Answers the native API registered under its name.
 */
public interface ApiHandler {
    ApiResponse handle(ApiRequest request);
}
