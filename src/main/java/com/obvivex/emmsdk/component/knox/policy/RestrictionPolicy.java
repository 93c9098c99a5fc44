package com.obvivex.emmsdk.component.knox.policy;

/**
 * The Knox restriction policy of the device: whether a feature (by the code the request writer
 * uses: 1 SD card, 2 Bluetooth, 3 Wi-Fi, 4 camera, 5 microphone, 6 NFC, 7 GPS, 10 roaming) is
 * allowed.
 */
public interface RestrictionPolicy {
    boolean isFeatureAllowed(int feature);
}
