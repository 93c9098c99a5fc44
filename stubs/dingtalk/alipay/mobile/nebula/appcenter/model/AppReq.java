// Stand-in for the mini-app container's (the maker's, not fetched) app-info request: the apps
// (id to version) asked for.
package dingtalk.alipay.mobile.nebula.appcenter.model;

public class AppReq {
    public String query;
}
