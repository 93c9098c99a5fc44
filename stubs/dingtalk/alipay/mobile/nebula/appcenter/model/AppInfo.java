// Stand-in for the mini-app container's (the maker's, not fetched) older app-info form.
package dingtalk.alipay.mobile.nebula.appcenter.model;

public class AppInfo {
    public String app_id;
    public String version;
    public String package_url;
    public String vhost;
}
