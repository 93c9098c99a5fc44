package com.alibaba.wukong.im;

/**
 * A member of a conversation as the IM kit hands it around.
 */
public interface Member {

    enum RoleType { MASTER, ADMIN, MEMBER }
}
