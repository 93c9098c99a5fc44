// Stand-in for the meeting UI SDK's session view model (the state of the meeting being shown);
// the app's code only hands it on.
package com.alibaba.alimeeting.uisdk;

import android.arch.lifecycle.ViewModel;

public class MeetingSessionViewModel extends ViewModel {
}
