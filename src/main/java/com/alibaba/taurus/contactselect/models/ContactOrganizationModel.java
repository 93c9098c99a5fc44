/*
 * Wraps a search result's organisation as an Organization. The constructor copies the code, name
 * and domain code into a fresh instance, and getOrganization returns that same instance every
 * time.
 */
package com.alibaba.taurus.contactselect.models;

import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.taurus.model.OrganizationItem;

/**
 * A search's organisation as the directory's Organization.
 */
public class ContactOrganizationModel {
    private final Organization organization = new Organization();

    public ContactOrganizationModel(OrganizationItem item) {
        organization.code = item.code;
        organization.name = item.name;
        organization.domainCode = item.domainCode;
    }

    public Organization getOrganization() {
        return organization;
    }
}
