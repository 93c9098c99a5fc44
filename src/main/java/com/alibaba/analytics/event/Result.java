package com.alibaba.analytics.event;

/**
 * What a subscriber answers to an event, handed to the post's callback.
 */
public class Result {
}
