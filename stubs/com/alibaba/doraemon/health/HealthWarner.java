// Stand-in for the maker's Doraemon framework (outside code): receives health warnings by code.
package com.alibaba.doraemon.health;

public interface HealthWarner {
    void warn(int healthCode, Object... params);
}
