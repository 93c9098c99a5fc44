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
        
        // A released tag is returned first and is added back to activeTags.
        Integer cachedTag = recycledTags.poll();
        if(cachedTag != null) {
            tag = cachedTag;
            activeTags.offer(tag);
            return tag;
        }
        
        // Once the tag range is exhausted, the oldest active tag is reused
        int current = nextTag.get();
        while(current <= 41570 && !nextTag.compareAndSet(current, current + 1)) {
            current = nextTag.get();
        }
        if(41570 < current) {
            cachedTag = activeTags.poll();
            tag = cachedTag;
            activeTags.offer(tag);
        } else {
            // The counter is advanced above, so the first tag is 41216, one above the starting value.
            tag = current + 1;
            activeTags.offer(tag);
        }
        
        return tag;
    }
    
    public void releaseTag(int tag) {
        activeTags.remove(tag);
        recycledTags.offer(tag);
    }
}
