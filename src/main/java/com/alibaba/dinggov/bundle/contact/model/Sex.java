package com.alibaba.dinggov.bundle.contact.model;

import java.io.Serializable;

/**
 * A staff member's gender as the directory gives it: code and display name.
 */
public class Sex implements Serializable {

    public String code;
    public String name;

    public Sex() {
    }

    public Sex(String code, String name) {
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
