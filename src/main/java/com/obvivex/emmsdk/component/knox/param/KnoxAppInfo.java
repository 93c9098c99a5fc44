/*
 * A read-only value with getters but no setters or constructor, so its private fields stay at
 * their defaults unless something sets them through reflection.
 */
package com.obvivex.emmsdk.component.knox.param;

/**
 * An app installed in the Knox container, as Knox reports it.
 */
public class KnoxAppInfo {
    private String packageName;
    private String name;
    private String versionName;
    private int versionCode;
    private long size;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        // Shows only the package and version name, leaving out the label, version code and size.
        return "KnoxAppInfo{" + packageName + " " + versionName + "}";
    }
}
