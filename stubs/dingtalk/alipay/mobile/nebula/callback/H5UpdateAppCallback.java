// Stand-in for the mini-app container's (the maker's, not fetched) result of an app-info update.
package dingtalk.alipay.mobile.nebula.callback;

public interface H5UpdateAppCallback {
    void onResult(boolean success, boolean isLimit);
}
