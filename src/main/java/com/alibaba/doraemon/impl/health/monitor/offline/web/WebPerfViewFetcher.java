/*
 * Supplies the shared web performance float view as an artifact, fetching it when init runs and
 * returning null before then.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.web;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;
import com.alibaba.doraemon.health.WebPerformanceFloatView;

public class WebPerfViewFetcher implements ArtifactFetcher {
    private WebPerformanceFloatView floatView;

    @Override
    public Object getArtifact() {
        return floatView;
    }

    @Override
    public void init(Context context) {
        // The context argument is unused; the singleton is built from Doraemon's context.
        floatView = WebPerfFloatView.buildLayoutParams();
    }
}
