// Stand-in for the meeting UI SDK's session view model (the state of the meeting being shown): the
// join config, the signed-in member (selfParticipant), whether the user is in the meeting, the
// members still in it; leave, hang up a member and finish the meeting change that state.
package com.alibaba.alimeeting.uisdk;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.alibaba.alimeeting.uisdk.model.Participant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingSessionViewModel extends ViewModel {
    private final MutableLiveData<Boolean> inMeeting = new MutableLiveData<>();
    private final List<Participant> participants = new CopyOnWriteArrayList<>();
    private AliMeetingJoinConfig joinConfig;
    private Participant self;
    private boolean finished;

    /** Joins the meeting of the config as self, with the other members given. */
    public void join(AliMeetingJoinConfig config, Participant self, List<Participant> others) {
        this.joinConfig = config;
        this.self = self;
        participants.clear();
        participants.add(self);
        participants.addAll(others);
        inMeeting.setValue(true);
    }

    public AliMeetingJoinConfig joinConfig() {
        return joinConfig;
    }

    public Participant selfParticipant() {
        return self;
    }

    public MutableLiveData<Boolean> inMeeting() {
        return inMeeting;
    }

    public List<Participant> participants() {
        return participants;
    }

    public boolean isFinished() {
        return finished;
    }

    public void leave() {
        participants.remove(self);
        inMeeting.setValue(false);
    }

    public void hangup(Participant participant) {
        participants.remove(participant);
    }

    /** Ends the meeting for everyone; only its master may. */
    public void finishMeeting() {
        if (self != null && self.isMaster()) {
            participants.clear();
            finished = true;
            inMeeting.setValue(false);
        }
    }
}
