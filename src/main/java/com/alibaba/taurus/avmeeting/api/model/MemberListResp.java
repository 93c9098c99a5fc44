/*
 * Member list reply with a server timestamp, plus string constant groups for member lock and call
 * states.
 */
package com.alibaba.taurus.avmeeting.api.model;

import java.util.List;
import java.util.Objects;

/**
 * 成员列表返回实体
 *
 */

public class MemberListResp {

    public List<Member> members;
    public long serverTime;

    public static class Member {
        public Long memberId;
        public String userId;
        public String avatar;
        public String userName;
        public String orgInfo;
        public String camera;         //  摄像头开关
        public String microphone;     //  麦克风开关
        public String acceptStatus;   //  呼叫状态
        public String lockStatus;     //  锁定状态
        public long startCallTime;    //  呼叫开始时间
        public long callExpireTime;   //  呼叫过期时间

        /**
         * Equality and hashCode use the same seven fields and leave out camera, microphone,
         * startCallTime and callExpireTime, so two entries that differ only in device switches or
         * call timing are equal. userId is compared with equals directly, so this instance's
         * userId must be non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Member member = (Member) o;
            return Objects.equals(memberId, member.memberId) &&
                    userId.equals(member.userId) &&
                    Objects.equals(avatar, member.avatar) &&
                    Objects.equals(userName, member.userName) &&
                    Objects.equals(orgInfo, member.orgInfo) &&
                    Objects.equals(acceptStatus, member.acceptStatus) &&
                    Objects.equals(lockStatus, member.lockStatus);
        }

        @Override
        public int hashCode() {

            return Objects.hash(memberId, userId, avatar, userName, orgInfo, acceptStatus, lockStatus);
        }
    }

    /**
     * The annotation type serves only as a holder for string constants, whose fields are
     * implicitly public static final.
     */
    public @interface LockStatus {
        String LOCK = "lock";      //  锁定
        String UNLOCK = "unlock";    // 已解锁
    }

    public @interface CallState {

        String CALLING = "calling";    // 呼叫中
        String ONLINE = "online";      // 在线
        String LEAVE = "leave";        // 离开
        String NOT_ANSWER = "notAnswer";     // 无人接听
    }
}
