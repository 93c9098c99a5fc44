package com.alibaba.doraemon.impl.health;

import android.app.Application;

/**
 * The application the health monitor runs in; set at start.
 */
public class HealthEnvironment {
    public static Application application;
}
