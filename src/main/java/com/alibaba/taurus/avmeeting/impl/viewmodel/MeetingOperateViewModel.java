package com.alibaba.taurus.avmeeting.impl.viewmodel;

import android.arch.lifecycle.ViewModel;

/**
 * The meeting's operations, shared by the meeting's views.
 */
public class MeetingOperateViewModel extends ViewModel {
}
