/*
 * Combines the phone's last known position with the server's geofences into one policy state. It
 * starts from a fresh PolicyState and narrows it by every fence that contains the position. GPS is
 * tried first, then the network provider; a missing location permission is logged and treated like
 * having no location.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.obvivex.emmsdk.base.model.fence.FenceModel;

import java.util.List;

/**
 * What the geofences allow where the phone last was: inside a fence, only what that fence
 * allows; outside every fence (or with no known location), everything.
 */
public final class FencePolicyUtil {

    @SuppressLint("MissingPermission")
    public PolicyStateUtil.PolicyState getPolicyState(List<FenceModel> fences) {
        PolicyStateUtil.PolicyState state = new PolicyStateUtil.PolicyState();
        Location here = null;
        try {
            LocationManager locations = (LocationManager) AppContextProvider.getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            here = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (here == null) {
                here = locations.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            Logger.error("FencePolicyUtil", "no location permission: " + e);
        }
        if (here == null) {
            return state;
        }
        for (FenceModel fence : fences) {
            float[] distance = new float[1];
            Location.distanceBetween(here.getLatitude(), here.getLongitude(), fence.latitude, fence.longitude, distance);
            // Location.distanceBetween gives metres, which are compared with the fence radius; a
            // point exactly on the edge counts as inside.
            if (distance[0] <= fence.radius) {
                // The values are ANDed across fences, so one deny wins: inside two overlapping
                // fences where one allows the camera and the other does not, cameraState ends
                // false.
                state.cameraState &= fence.cameraAllowed;
                state.cellularState &= fence.cellularAllowed;
                state.audioRecordState &= fence.audioRecordAllowed;
            }
        }
        return state;
    }
}
