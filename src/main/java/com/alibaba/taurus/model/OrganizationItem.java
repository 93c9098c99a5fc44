package com.alibaba.taurus.model;

import java.io.Serializable;

/**
 * An organisation as the directory search returns it.
 */
public class OrganizationItem implements Serializable {
    public String code;
    public String name;
    public String domainCode;
}
