package com.alibaba.dinggov.bundle.contact.model;

/**
 * A contact request as the request list shows it (no member is read yet).
 */
public class ContactApplyViewModel {
}
