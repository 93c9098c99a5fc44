package com.alibaba.taurus.user.interfaze.bean;

import com.alibaba.taurus.user.interfaze.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * A user as a viewer sees them (the contact services hand it out): the viewee's account and
 * domain, the viewer's domain, and each shown property with its value.
 */
public class UserBean implements Serializable {
    public String vieweeAccountId;
    public String vieweeDomainCode;
    public String viewDomainCode;
    public Property name;
    public Property displayName;
    public Property avatar;
    public Property memo;
    public List<Position> positions;

    /** A shown property's value. */
    public static class Property implements Serializable {
        public String value;

        public Property(String value) {
            this.value = value;
        }
    }

    /** A position of the user; job is its title. */
    public static class Position implements Serializable {
        public Property job;
    }

    /** The directory's user as seen from the domain it was queried from. */
    public static UserBean of(User user) {
        UserBean bean = new UserBean();
        bean.vieweeAccountId = user.accountId;
        bean.vieweeDomainCode = user.queryedDomain;
        bean.viewDomainCode = user.queryDomain;
        bean.name = property(user.name);
        bean.displayName = property(user.displayName);
        bean.avatar = property(user.avatar);
        bean.memo = property(user.memo);
        return bean;
    }

    private static Property property(String value) {
        return value == null ? null : new Property(value);
    }
}
