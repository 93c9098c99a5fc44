/*
 * Starts the meeting session screen by packing an AliMeetingJoinConfig into an Intent for
 * AvMeetingNewSessionActivity. start is simply createIntent followed by startActivity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig
import java.io.Serializable

class MeetingSessionLauncher {

  companion object Launcher {
    const val JOIN_MEETING_CONFIG_KEY = "JOIN_MEETING_CONFIG"
    private const val MEETING_SESSION_ACTIVITY_NAME = "MeetingSessionActivity"

    /**
     * With a null context, nothing is started.
     */
    fun start(joinConfig: AliMeetingJoinConfig , context: Context?) {
      context?.startActivity(createIntent(joinConfig, context))

    }

    fun createIntent(joinConfig: AliMeetingJoinConfig, context: Context?): Intent {
      val intent = Intent(context, AvMeetingNewSessionActivity::class.java)
      // A context that is not an Activity, such as the application context, needs
      // FLAG_ACTIVITY_NEW_TASK to start an activity. A null context also gets the flag.
      if (context !is Activity) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      // The cast throws ClassCastException if the config is not Serializable. The receiving screen
      // must read the config back under JOIN_MEETING_CONFIG_KEY.
      intent.putExtra(JOIN_MEETING_CONFIG_KEY, joinConfig as Serializable)

      return intent
  }
  }
}
