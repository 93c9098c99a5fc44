package unnamed

class StatusOrderComparator : Comparator<P2PCallUiData> {
    override fun compare(aliMeetingP2PCallUiData: P2PCallUiData?, aliMeetingP2PCallUiData1: P2PCallUiData?): Int {
        return compareStates(aliMeetingP2PCallUiData, aliMeetingP2PCallUiData1)
    }

    /**
     * Higher state first; on equal state, entries with a payload come first.
     */
    fun compareStates(participant: P2PCallUiData?, participant1: P2PCallUiData?): Int {
        if (participant == participant1) {
            return 0
        }

        // Null entries sort after non-null ones.
        if (null == participant || null == participant1) {
            return if (null != participant) -1 else 1
        }

        // Relies on enum declaration order, so reordering the state enum changes the sort.
        if (participant.state().ordinal > participant1.state().ordinal) {
            return -1;
        } else if (participant.state().ordinal < participant1.state().ordinal) {
                return 1
        } else if (null != participant.payload() && null == participant1.payload()) {
            return -1;
        } else if (null == participant.payload() && null != participant1.payload()) {
            return 1;
        } else {
            return 0;
        }
    }
}
