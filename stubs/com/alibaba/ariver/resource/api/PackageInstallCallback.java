// Stand-in for the mini-app container's (the maker's, not fetched) install result: whether the
// package was installed and where.
package com.alibaba.ariver.resource.api;

public interface PackageInstallCallback {
    void onResult(boolean installed, String targetPath);
}
