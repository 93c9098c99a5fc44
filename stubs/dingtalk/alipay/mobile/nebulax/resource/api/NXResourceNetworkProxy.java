// Stand-in for the mini-app container's (the maker's, not fetched) network settings: the app-info
// gateway's address.
package dingtalk.alipay.mobile.nebulax.resource.api;

public interface NXResourceNetworkProxy {
    String getGatewayUrl();
}
