package unnamed;

import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting;
import com.alibaba.taurus.avmeeting.api.model.MemberListResp;

/**
 * The members of a meeting, from the meeting server.
 */
public interface MemberService {

    /** Asks the server for the members of the setting's meeting; answers on the main thread. */
    void queryMembers(CreateMeetingSetting setting, ResultCallback<MemberListResp> callback);
}
