/*
 * Serializable user record whose fields mirror those of User, except that existence is held as a
 * nullable Boolean notExist and no visibility model is kept.
 */
package com.alibaba.taurus.user.core.server.model;

import com.alibaba.taurus.user.interfaze.model.User;

import java.io.Serializable;
import java.util.List;

public class UserBaseBean implements Serializable {
    public String accountId;

    public Boolean notExist;

    public String queryDomain;

    public String queryedDomain;

    public String queryedDomainTag;

    public String name;

    public String displayName;

    public String avatar;

    public String nameFullPinyin;

    public String nameShortPinyin;

    public String memo;

    public List<User.SimpleOrganization> mainPositionLine;
}
