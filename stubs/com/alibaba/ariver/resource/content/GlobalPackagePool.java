// Stand-in for the mini-app container's (the maker's, not fetched) pool of packages shared by all
// apps (attached without a context).
package com.alibaba.ariver.resource.content;

public class GlobalPackagePool extends ResourcePackagePool {
    private static final GlobalPackagePool sInstance = new GlobalPackagePool();

    public static GlobalPackagePool getInstance() {
        return sInstance;
    }
}
