package com.alibaba.taurus.user.interfaze.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.user.interfaze.model.User;

/**
 * A user as the contact services hand it out.
 */
public class UserBean extends User {
    public static UserBean of(User user) {
        return JSON.parseObject(JSON.toJSONString(user), UserBean.class);
    }
}
