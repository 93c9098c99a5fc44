package com.alibaba.security.aligreenv2.model;

/**
 * A liveness action the face check asks for, with the action code the face SDK takes.
 */
public enum ActionStrategy {
    BLINK(1),
    MOUTH(2);

    private final int action;

    ActionStrategy(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
