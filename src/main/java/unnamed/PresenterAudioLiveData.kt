/*
 * Reports whether the first publisher in the participant list has audio enabled, recomputed on
 * every list change. The value is null when the list is null or has no publisher.
 */
package unnamed

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import com.alibaba.alimeeting.uisdk.model.Participant

class PresenterAudioLiveData(participants: LiveData<List<Participant>>) : MediatorLiveData<Boolean>() {

  init {
    addSource(participants, object : Observer<List<Participant>> {
      override fun onChanged(participants: List<Participant>?) {
        value = participants?.firstOrNull { it.isPublisher() }?.audioEnabled()
      }
    })
  }
}
