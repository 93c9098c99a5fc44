package com.alibaba.dinggov.bundle.contact.model;

/**
 * A business line of an enterprise's organization tree: a node with its code and name.
 */
public class BusinessLine {
    public String code;
    public String name;

    public BusinessLine() {
    }

    public BusinessLine(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
