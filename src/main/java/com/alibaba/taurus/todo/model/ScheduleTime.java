package com.alibaba.taurus.todo.model;

/**
 * 日程时间
 */
public class ScheduleTime {
}
