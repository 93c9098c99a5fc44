// Stand-in for the mini-app container's (the maker's, not fetched) resource events the host sends.
package dingtalk.alipay.mobile.nebulax.resource.api;

public enum ResourceEvent {
    PROCESS_LAUNCH, LOGIN, USER_LEAVE
}
