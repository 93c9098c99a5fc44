/*
 * Orders participants for display. Non-null entries come first, then the focused uuid, then
 * prioritized non-publishers, then publishers, then the rest ordered by uuid hash. setFocusUuid
 * and clearFocusUuid change this order, so lists must be re-sorted after calling them.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.alimeeting.uisdk.model.Participant

class ParticipantComparator : Comparator<Participant> {

  /**
   * Null means no participant is focused.
   */
  private var focusUuid: String? = null

  override fun compare(participant: Participant?, other: Participant?): Int {
    return compareParticipants(participant, other)
  }

  fun setFocusUuid(uuid: String) {
    focusUuid = uuid
  }

  /**
   * Clears the focus only when the given uuid is the current focus, so clearing an older uuid
   * keeps a newer focus.
   */
  fun clearFocusUuid(uuid: String) {
    if (TextUtils.equals(focusUuid, uuid)) {
      focusUuid = null
    }
  }

  fun compareParticipants(participant: Participant?, other: Participant?): Int {
    if (participant == other) {
      return 0
    }
    if (participant == null || other == null) {
      // A null participant sorts after a non-null one.
      return if (participant != null) -1 else 1
    }
    // When both match the focus uuid, the rules below decide.
    if (TextUtils.equals(participant.uuid(), this.focusUuid) && !TextUtils.equals(other.uuid(), this.focusUuid)) {
      MeetingLogger.logVerbose(this, "ParticipantComparator", "${participant.name()}-${participant.uuid()} focus")
      return -1
    }
    if (TextUtils.equals(other.uuid(), this.focusUuid) && !TextUtils.equals(participant.uuid(), this.focusUuid)) {
      MeetingLogger.logVerbose(this, "ParticipantComparator", "${other.name()}-${other.uuid()} focus")
      return 1
    }
    // Being prioritized counts only for a participant who is not the publisher. Such a participant
    // comes before anyone who is not both.
    if (participant.isPrioritized() && !participant.isPublisher() && !(other.isPrioritized() && !other.isPublisher())) {
      return -1
    }
    if (other.isPrioritized() && !other.isPublisher() && !(participant.isPrioritized() && !participant.isPublisher())) {
      return 1
    }
    if (participant.isPublisher() != other.isPublisher()) {
      return if (participant.isPublisher()) -1 else 1
    }
    // Final tie-break on uuid hash codes. Different uuids with equal hashes compare as 0.
    return participant.uuid().hashCode().compareTo(other.uuid().hashCode())
  }


}
