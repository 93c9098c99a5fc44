// Stand-in for the maker's base library (outside code): names of the app's task queues.
package com.alibaba.android.dingtalkbase.queue;

public enum DDQueueName {
    DynamicBundle("DynamicBundle"),
    Sample("Sample");

    private final String name;

    DDQueueName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
