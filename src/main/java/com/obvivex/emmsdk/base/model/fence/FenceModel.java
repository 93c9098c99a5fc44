package com.obvivex.emmsdk.base.model.fence;

/**
 * A geofence the EMM server set: a circle and what is allowed inside it.
 */
public class FenceModel {
    public double latitude;
    public double longitude;
    /** In metres. */
    public float radius;
    public boolean cameraAllowed = true;
    public boolean cellularAllowed = true;
    public boolean audioRecordAllowed = true;
}
