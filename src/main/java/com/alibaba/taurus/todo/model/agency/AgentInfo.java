package com.alibaba.taurus.todo.model.agency;

/**
 * 日程的代理人信息
 */
public class AgentInfo {
}
