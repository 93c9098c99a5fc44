package com.obvivex.emmsdk.component.knox.data;

/**
 * An app this client put into the Knox container, as recorded locally.
 */
public class LocalKnoxApp {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return "LocalKnoxApp{" + packageName + "}";
    }
}
