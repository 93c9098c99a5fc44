// Stand-in for the media SDK's transport states.
package com.obravex.mediasdk.transport;

public enum AMRTCMediaTransportState {
    kAMRTCMediaTransportStateNew,
    kAMRTCMediaTransportStateOpen,
    kAMRTCMediaTransportStateRegistered,
    kAMRTCMediaTransportStateRegisteredFailed,
    kAMRTCMediaTransportStateClose
}
