package com.alibaba.taurus.todo.model;

/**
 * 日程附件
 */
public class Enclosures {
}
