package com.alibaba.taurus.todo.model;

/**
 * 日程参与人
 */
public class Attendee {
}
