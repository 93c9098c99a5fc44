// Stand-in for the maker's Doraemon framework (outside code): hands out a fresh DDStringBuilder.
package com.alibaba.doraemon.performance;

public class DDStringBuilderProxy {
    public static DDStringBuilder getDDStringBuilder() {
        return new DDStringBuilder();
    }
}
