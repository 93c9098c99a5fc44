package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.UserManager;

/**
 * What the phone's own device policy allows: the camera unless an admin disabled it, cellular
 * data and audio recording unless a user restriction forbids changing mobile networks or
 * unmuting the microphone.
 */
public final class DevicePolicyUtil {
    private DevicePolicyUtil() {
    }

    public static PolicyStateUtil.PolicyState getPolicyState(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        UserManager users = (UserManager) context.getSystemService(Context.USER_SERVICE);
        PolicyStateUtil.PolicyState state = new PolicyStateUtil.PolicyState();
        state.cameraState = dpm == null || !dpm.getCameraDisabled(null);
        state.cellularState = users == null || !users.hasUserRestriction(UserManager.DISALLOW_CONFIG_MOBILE_NETWORKS);
        state.audioRecordState = users == null || !users.hasUserRestriction(UserManager.DISALLOW_UNMUTE_MICROPHONE);
        return state;
    }
}
