package unnamed

import android.text.TextUtils
import com.alibaba.alimeeting.uisdk.model.Participant

/**
 * Sort order: focused participant, then prioritized non-publishers, then publishers, then the rest
 * by uuid hash.
 */
class ParticipantComparator : Comparator<Participant> {

  private var focusUuid: String? = null

  override fun compare(participant: Participant?, participant1: Participant?): Int {
    return compareParticipants(participant, participant1)
  }

  /**
   * Only one focus uuid is held, and a new call replaces the old one.
   */
  fun setFocusUuid(uuid: String) {
    focusUuid = uuid
  }

  /**
   * Only clears when the given uuid is the current focus, so a stale clear cannot drop a newer
   * focus.
   */
  fun clearFocusUuid(uuid: String) {
    if (TextUtils.equals(focusUuid, uuid)) {
      focusUuid = null
    }
  }

  fun compareParticipants(participant: Participant?, participant1: Participant?): Int {
    if (participant == participant1) {
      return 0
    }
    // Null entries sort after non-null ones.
    if (participant == null || participant1 == null) {
      return if (participant != null) -1 else 1
    }
    // When both match the focus uuid, the rules below decide.
    if (TextUtils.equals(participant.uuid(), this.focusUuid) && !TextUtils.equals(participant1.uuid(), this.focusUuid)) {
      MeetingLogger.logVerbose(this, "ParticipantComparator", "${participant.name()}-${participant.uuid()} focus")
      return -1
    }
    if (TextUtils.equals(participant1.uuid(), this.focusUuid) && !TextUtils.equals(participant.uuid(), this.focusUuid)) {
      MeetingLogger.logVerbose(this, "ParticipantComparator", "${participant1.name()}-${participant1.uuid()} focus")
      return 1
    }
    // Prioritized publishers are skipped here and fall through to the publisher rule.
    if (participant.isPrioritized() && !participant.isPublisher() && !(participant1.isPrioritized() && !participant1.isPublisher())) {
      return -1
    }
    if (participant1.isPrioritized() && !participant1.isPublisher() && !(participant.isPrioritized() && !participant.isPublisher())) {
      return 1
    }
    if (participant.isPublisher() != participant1.isPublisher()) {
      return if (participant.isPublisher()) -1 else 1
    }
    // Distinct uuids with equal hash codes compare as 0.
    return participant.uuid().hashCode().compareTo(participant1.uuid().hashCode())
  }


}
