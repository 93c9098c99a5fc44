// Stand-in for the mini-app container's (the maker's, not fetched) result of an app install.
package dingtalk.alipay.mobile.nebula.callback;

public interface H5AppInstallCallback {
    void onResult(boolean installed, boolean isPatch);
}
