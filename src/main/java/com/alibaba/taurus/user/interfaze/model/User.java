/*
 * Serializable user or group record whose identity is its accountId alone, so hash-based
 * collections treat two instances with the same id as one, whatever their other fields.
 */
package com.alibaba.taurus.user.interfaze.model;

import com.alibaba.dinggov.bundle.contact.model.Staff;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 用户或者群 Model
 */
public class User implements Serializable {

    /**
     * 主键
     */
    public String accountId;
    /**
     * 用户姓名
     */
    public String name;
    /**
     * 用户名称描述
     */
    public String displayName;
    /**
     * 用户头像
     */
    public String avatar;
    /**
     * 全拼
     */
    public String nameFullPinyin;
    /**
     * 拼音简写
     */
    public String nameShortPinyin;
    /**
     * 公域
     */
    public String queryDomain;
    /**
     * 通讯录的组织信息
     */
    public List<SimpleOrganization> mainPositionLine;
    /**
     * 是否存在
     */
    public boolean exist;
    /**
     * 查询的域
     */
    public String queryedDomain;
    /**
     * 查询到的域对应的显示名
     */
    public String queryedDomainTag;
    /**
     * 备注信息
     */
    public String memo;
    /**
     * 部分用户的特殊可见性
     */
    public Staff.VisibilityModel visibilityServiceTypeModel;

    /**
     * 判断是否相等，只比较 accountId。
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means a subclass instance never equals a plain User,
        // even with the same accountId.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        User user = (User) o;
        // Objects.equals makes two users whose accountId is null equal to each other.
        return Objects.equals(accountId, user.accountId);
    }

    @Override
    public int hashCode() {
        // Hashes only accountId, matching equals, so changing accountId while the user sits in a
        // HashSet would lose the entry.
        return Objects.hash(accountId);
    }

    public static class SimpleOrganization implements Serializable{
        public String orgName;
        public String type;
    }

}
