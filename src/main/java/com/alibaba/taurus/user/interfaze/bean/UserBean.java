package com.alibaba.taurus.user.interfaze.bean;

import com.alibaba.taurus.user.interfaze.model.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's profile as the contact services hand it out: the viewed user (viewee) as the viewing
 * user's domain sees it, each shown field with its value.
 */
public class UserBean implements Serializable {

    /** One shown field of the profile. */
    public static class Field implements Serializable {
        public String value;

        public Field(String value) {
            this.value = value;
        }
    }

    /** A position of the user; job is the organisation line it is in. */
    public static class Position implements Serializable {
        public Field job;
    }

    public String vieweeAccountId;
    public String vieweeDomainCode;
    public String viewDomainCode;
    public Field avatar;
    public Field name;
    public Field memo;
    public Field displayName;
    public List<Position> positions;

    public static UserBean of(User user) {
        UserBean bean = new UserBean();
        bean.vieweeAccountId = user.accountId;
        bean.vieweeDomainCode = user.queryedDomain;
        bean.viewDomainCode = user.queryDomain;
        bean.avatar = new Field(user.avatar);
        bean.name = new Field(user.name);
        bean.memo = new Field(user.memo);
        bean.displayName = new Field(user.displayName);
        bean.positions = new ArrayList<>();
        if (user.mainPositionLine != null) {
            for (User.SimpleOrganization org : user.mainPositionLine) {
                Position position = new Position();
                position.job = new Field(org.orgName);
                bean.positions.add(position);
            }
        }
        return bean;
    }
}
