/*
 * Records named timestamps for one labelled operation and logs the milliseconds between two nodes,
 * or since construction. The constructor stores the "开始" node that endPrint measures from.
 */
package com.kl.saic.util;

import android.util.ArrayMap;
import android.util.Log;

import java.util.Map;

/**
 * 耗时统计的工具类
 */
public class TimeConsumingUtil {
    private Map<String,Long> map = new ArrayMap<>();
    private String name;

    /**
     *
     * @param name 该接口的标记名
     */
    public TimeConsumingUtil(String name){
        this.name = name;
        setTimeNode("开始");
        Log.d("耗时统计_"+name,"开始");
    }

    /**
     * 记录时间节点
     *
     * @param name 节点名
     */
    public void setTimeNode(String name){
        long currentTime = System.currentTimeMillis();
        // Reusing a name overwrites its earlier time.
        map.put(name,currentTime);
    }

    /**
     * 记录结束节点并打印两个节点之间的耗时
     *
     * @param beginName 起始节点名
     * @param endName   结束节点名
     */
    public void onePrint(String beginName, String endName){
        // endName is recorded before the lookup, so it stays stored even when beginName is unknown
        // and nothing is logged.
        setTimeNode(endName);
        long now = System.currentTimeMillis();
        if(map.get(beginName) == null)return;
        long result = now - map.get(beginName);
        Log.d("耗时统计_"+name,endName+"-"+beginName+": "+result+"毫秒");
    }

    /**
     * 该方法不需要入参
     */
    public void endPrint(){
        // Measures from "开始", which the constructor sets; if "开始" is later set again, the total is
        // measured from that later time.
        long result = System.currentTimeMillis() - map.get("开始");

        Log.d("耗时统计_"+name,"总耗时: "+result+"毫秒");
    }
}
