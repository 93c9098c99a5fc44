package com.alibaba.doraemon.impl.health.monitor.offline.traffic;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out thread stats tags from 41216 to 41571. Released tags are handed out again before new
 * ones.
 */
public class TrafficTagPool {
    private ConcurrentLinkedQueue<Integer> activeTags;
    private ConcurrentLinkedQueue<Integer> recycledTags;
    private AtomicInteger nextTag;
    
    public TrafficTagPool() {
        this.activeTags = new ConcurrentLinkedQueue<Integer>();
        this.recycledTags = new ConcurrentLinkedQueue<Integer>();
        this.nextTag = new AtomicInteger(41215);
    }
    
    public int acquireTag() {
        int tag;
        
        // A released tag is returned first and is not added back to activeTags.
        Integer cachedTag = recycledTags.poll();
        if(cachedTag != null) {
            tag = cachedTag;
            return tag;
        }
        
        // Once the tag range is exhausted, the oldest active tag is reused
        if(41570 < nextTag.intValue()) {
            cachedTag = activeTags.poll();
            tag = cachedTag;
            activeTags.offer(tag);
        } else {
            // incrementAndGet makes the first tag 41216, one above the starting value.
            tag = nextTag.incrementAndGet();
            activeTags.offer(tag);
        }
        
        return tag;
    }
    
    public void releaseTag(int tag) {
        activeTags.remove(tag);
        recycledTags.offer(tag);
    }
}
