// Stand-in for the mini-app container's (the maker's, not fetched) preset apps: the app infos and
// packages shipped in the client.
package com.alibaba.ariver.resource.api.proxy;

import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.Map;

public interface RVResourcePresetProxy {
    Map<String, AppModel> getPresetAppInfos();

    Map<String, PresetPackage> getPresetPackage();

    class PresetPackage {
        private final String version;

        public PresetPackage(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }
    }
}
