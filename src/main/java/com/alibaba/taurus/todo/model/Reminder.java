package com.alibaba.taurus.todo.model;

/**
 * 日程提醒
 */
public class Reminder {
}
