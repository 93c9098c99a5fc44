/*
 * Registers a new FrameworkServiceImpl in ServiceRegistry under the FrameworkService type on
 * start, and unregisters it on stop.
 */
package com.alibaba.taurus.framework.activator;

import java.util.Map;

import unnamed.BaseActivator;
import unnamed.FrameworkService;
import unnamed.FrameworkServiceImpl;
import unnamed.ServiceRegistry;

public class FrameworkActivator extends BaseActivator {
    @Override
    public void lazyInit() {}

    @Override
    public void start(Map<String, Object> args) {
        ServiceRegistry.register(FrameworkService.class, new FrameworkServiceImpl());
    }

    @Override
    public void stop() {
        // Unregisters by the same interface key that start registered under.
        ServiceRegistry.unregister(FrameworkService.class);
    }
}
