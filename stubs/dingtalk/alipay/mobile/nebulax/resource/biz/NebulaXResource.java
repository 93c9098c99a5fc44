// Stand-in for the mini-app container's (the maker's, not fetched) resource module start: the preset
// app infos are saved once per client version.
package dingtalk.alipay.mobile.nebulax.resource.biz;

import dingtalk.alipay.mobile.nebulax.resource.biz.receiver.PresetUtil;

public class NebulaXResource {
    private static volatile boolean sInited;

    public static void init() {
        PresetUtil.handlePresetData();
        sInited = true;
    }

    public static boolean isInited() {
        return sInited;
    }
}
