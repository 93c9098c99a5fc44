/*
 * Plain data holder for one stage: a stage name and number, a long start value, debugId and spanId
 * strings, an int level type and a string operation type, each read and written through a getter
 * and setter with no checks. Fields stay null or zero until set.
 */
package com.norroro.sdk.beans;

public class TakeUpTimeCollectionBean {
    private String stageName;
    private long startMillis;
    private int stageNumber;
    private String debugId;
    private String spanId;
    private int levelType;
    private String operType;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public int getStageNumber() {
        return stageNumber;
    }

    public void setStageNumber(int stageNumber) {
        this.stageNumber = stageNumber;
    }

    public String getDebugId() {
        return debugId;
    }

    public void setDebugId(String debugId) {
        this.debugId = debugId;
    }

    public String getSpanId() {
        return spanId;
    }

    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }
}
