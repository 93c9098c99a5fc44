/*
 * Runs the blocking member query on the shared thread pool, so the caller's thread is not held,
 * and posts the response or an error back to the main thread.
 */
package unnamed;

import com.alibaba.dinggov.util.ThreadPool;
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting;
import com.alibaba.taurus.avmeeting.api.model.MemberListResp;

import standin.meeting.MeetingServer;

/**
 * The meeting server's member list, asked off the main thread.
 */
public class MemberServiceImpl implements MemberService {

    @Override
    public void queryMembers(final CreateMeetingSetting setting, final ResultCallback<MemberListResp> callback) {
        ThreadPool.getInstance().getExecutor().execute(() -> {
            try {
                // This blocks the pool thread; the member list is looked up by the setting's
                // meeting code.
                final MemberListResp resp = MeetingServer.get().members(setting.meetingCode);
                MainThreadExecutor.post(() -> callback.onSuccess(resp));
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are caught; they reach the callback as code "-1" with the
                // exception's message.
                MainThreadExecutor.post(() -> callback.onError(new ResultError("-1", e.getMessage())));
            }
        });
    }
}
