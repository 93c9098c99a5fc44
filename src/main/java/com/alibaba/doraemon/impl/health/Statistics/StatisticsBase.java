package com.alibaba.doraemon.impl.health.Statistics;

/**
 * A statistic that is started and stopped and sampled on foreground/background switches.
 */
public interface StatisticsBase {
    boolean isStart();

    void doStart();

    void doStop();

    void enterBGStatistics();

    void bgSampleStatistics();

    void enterFGStatistics();

    void fgSampleStatistics();
}
