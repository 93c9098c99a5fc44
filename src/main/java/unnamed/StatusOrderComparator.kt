/*
 * Sorts P2PCallUiData entries with nulls last, higher state ordinal first, and entries that have a
 * payload ahead of those without on equal state.
 */
package unnamed

class StatusOrderComparator : Comparator<P2PCallUiData> {
    override fun compare(participant: P2PCallUiData?, other: P2PCallUiData?): Int {
        return compareStates(participant, other)
    }

    /**
     * Higher state first; on equal state, entries with a payload come first.
     */
    fun compareStates(participant: P2PCallUiData?, other: P2PCallUiData?): Int {
        // Entries that are equal by equals() compare as 0.
        if (participant == other) {
            return 0
        }

        if (null == participant || null == other) {
            return if (null != participant) -1 else 1
        }

        // Ordinal follows the declaration order of the state enum, so later-declared states sort
        // first. For example, ordinal 2 against ordinal 1 gives -1.
        if (participant.state().ordinal > other.state().ordinal) {
            return -1;
        } else if (participant.state().ordinal < other.state().ordinal) {
                return 1
        } else if (null != participant.payload() && null == other.payload()) {
            return -1;
        } else if (null == participant.payload() && null != other.payload()) {
            return 1;
        } else {
            // Same state and both payloads null, or both non-null, gives 0, so a stable sort keeps
            // such entries in their input order.
            return 0;
        }
    }
}
