package com.alibaba.dinggov.bundle.contact.model;

import java.io.Serializable;

/**
 * A staff member's political status as the directory gives it: code and display name.
 */
public class Party implements Serializable {

    public String code;
    public String name;

    public Party() {
    }

    public Party(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
