// Stand-in for the meeting RTC UI SDK's participant model (the SDK is absent): one member of a
// meeting as the app's meeting pieces read it.
package com.alibaba.alimeeting.uisdk.model;

import android.content.Context;

public class Participant {
    private final String uuid;
    private final String name;
    private final boolean publisher;
    private final boolean prioritized;
    private final boolean audioEnabled;
    private final boolean videoEnabled;
    private boolean master;

    public Participant(String uuid, String name, boolean publisher, boolean prioritized,
                       boolean audioEnabled, boolean videoEnabled) {
        this.uuid = uuid;
        this.name = name;
        this.publisher = publisher;
        this.prioritized = prioritized;
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
    }

    public String uuid() {
        return uuid;
    }

    public String name() {
        return name;
    }

    public String displayName(Context context) {
        return name;
    }

    /** Sharing the screen or presenting. */
    /** Whether this member runs the meeting (its host); false unless set. */
    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public boolean isPublisher() {
        return publisher;
    }

    /** Raised hand or host-pinned. */
    public boolean isPrioritized() {
        return prioritized;
    }

    public boolean audioEnabled() {
        return audioEnabled;
    }

    public boolean videoEnabled() {
        return videoEnabled;
    }
}
