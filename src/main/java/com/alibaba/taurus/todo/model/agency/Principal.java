package com.alibaba.taurus.todo.model.agency;

/**
 * 代理关系中的被代理人
 */
public class Principal {
}
