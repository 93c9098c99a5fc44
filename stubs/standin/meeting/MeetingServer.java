// Stand-in for the meeting server: the members of each meeting (by meeting code), kept in memory in
// this process. A test or the start command fills it; a member-list request answers what it holds.
package standin.meeting;

import com.alibaba.taurus.avmeeting.api.model.MemberListResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MeetingServer {

    private static final MeetingServer INSTANCE = new MeetingServer();

    private final Map<String, List<MemberListResp.Member>> meetings = new ConcurrentHashMap<>();

    public static MeetingServer get() {
        return INSTANCE;
    }

    public void addMember(String meetingCode, String userId, String userName, String acceptStatus) {
        MemberListResp.Member member = new MemberListResp.Member();
        List<MemberListResp.Member> members = meetings.computeIfAbsent(meetingCode, k -> new ArrayList<>());
        member.memberId = (long) members.size() + 1;
        member.userId = userId;
        member.userName = userName;
        member.acceptStatus = acceptStatus;
        members.add(member);
    }

    public void clear() {
        meetings.clear();
    }

    /** A fresh copy of the meeting's members; an unknown meeting is an error. */
    public MemberListResp members(String meetingCode) {
        List<MemberListResp.Member> members = meetings.get(meetingCode);
        if (members == null) {
            throw new IllegalArgumentException("meeting not found: " + meetingCode);
        }
        MemberListResp resp = new MemberListResp();
        resp.members = new ArrayList<>();
        for (MemberListResp.Member m : members) {
            MemberListResp.Member copy = new MemberListResp.Member();
            copy.memberId = m.memberId;
            copy.userId = m.userId;
            copy.userName = m.userName;
            copy.acceptStatus = m.acceptStatus;
            resp.members.add(copy);
        }
        resp.serverTime = System.currentTimeMillis();
        return resp;
    }
}
