package com.alibaba.dinggov.bundle.account.model;

import java.util.List;

/**
 * The avatars the system offers and whether users may upload their own.
 */
public class SystemAvatarConfig {
    public boolean allowUpload;
    public List<String> avatars;
}
