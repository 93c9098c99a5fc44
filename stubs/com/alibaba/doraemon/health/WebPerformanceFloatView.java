// Stand-in for the maker's Doraemon framework (outside code): the web performance overlay artifact.
package com.alibaba.doraemon.health;

public interface WebPerformanceFloatView {
    void showFloatView();

    void hideFloatView();

    void setPerfData(String perfData);

    void setPageName(String pageName);
}
