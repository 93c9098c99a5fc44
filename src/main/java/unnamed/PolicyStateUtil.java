package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device policy the EMM server pushed, kept in the preferences "emm_policy": whether camera,
 * cellular data and audio recording are allowed. Nothing pushed allows all three.
 */
public final class PolicyStateUtil {
    private PolicyStateUtil() {
    }

    /** What one policy allows. */
    public static class PolicyState {
        public boolean cameraState = true;
        public boolean cellularState = true;
        public boolean audioRecordState = true;
    }

    public static PolicyState getPolicyState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("emm_policy", Context.MODE_PRIVATE);
        PolicyState state = new PolicyState();
        state.cameraState = prefs.getBoolean("camera", true);
        state.cellularState = prefs.getBoolean("cellular", true);
        state.audioRecordState = prefs.getBoolean("audio_record", true);
        return state;
    }
}
