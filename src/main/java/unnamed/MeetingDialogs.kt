/*
 * Builds the meeting screen's confirmation dialogs and action sheets on a FragmentActivity. The
 * leave flow runs from showHangupMenu to showHangupConfirmDialog, then to leave or finishMeeting
 * on the session view model, and ends in openRatingPage. Other helpers show plain notice dialogs
 * or a title-only confirm, and menus that report the chosen meeting or call type through a
 * callback. Dialogs are ConfirmDialogFragment instances set up by chained setters and shown under
 * a tag. Menus are TaurusActionSheet builders whose items carry the CALL_TYPE tags declared at the
 * end of the file.
 */
package unnamed

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel
import com.alibaba.alimeeting.uisdk.RatingActivity
import com.alibaba.alimeeting.uisdk.dialogs.ConfirmDialogFragment
import com.alibaba.alimeeting.uisdk.model.Participant
import com.alibaba.dinggov.ui.actionsheet.OnItemClickListener
import com.alibaba.dinggov.ui.actionsheet.TaurusActionSheet
import com.alibaba.dinggov.ui.actionsheet.item.BaseActionItem
import com.alibaba.dinggov.ui.actionsheet.item.NormalActionItem
import com.alibaba.dinggov.ui.actionsheet.item.WarningActionItem
import com.alibaba.dinggov.util.ToastUtil

/**
 * Asks the user to confirm hanging up the given participant. If that participant is the publisher,
 * confirming makes the local session leave and opens the rating page instead of hanging up that
 * participant.
 */
fun showHangupOthersDialog(
    participant: Participant,
    meetingViewModel: MeetingSessionViewModel,
    activity: FragmentActivity
) {
    val hangupOthersDialog = ConfirmDialogFragment()
    // The participant's display name is passed as the format argument of the string resource.
    val dialogTitle = activity.getString(R.string.meeting_hangup_others_content, participant.displayName(activity))
    hangupOthersDialog.content(dialogTitle).cancelText(activity.getString(R.string.meeting_common_cancel))
        .confirmText(activity.getString(R.string.meeting_common_ok))
        .onConfirmClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (participant.isPublisher()) {
                    MeetingLogger.log(activity, "MeetingConfirmDialogs", "isPublisher")
                    meetingViewModel.leave()
                    openRatingPage(meetingViewModel, activity)
                } else {
                    meetingViewModel.hangup(participant)
                }
            }
        }).show(activity, "hangup_dialog")
}

/**
 * A master, as reported by selfParticipant().isMaster(), gets two items: leave (isHangupAll false)
 * and finish for everyone (true, in warning style). Everyone else, including the case where the
 * view model or self participant is null, gets a single leave item.
 */
fun showHangupMenu(activity: FragmentActivity?, meetingViewModel: MeetingSessionViewModel?) {
    val items = ArrayList<BaseActionItem>()
    // micStatus holds the local participant returned by selfParticipant(), not a mic state.
    val micStatus = meetingViewModel?.selfParticipant()
    if (meetingViewModel != null && micStatus != null && micStatus.isMaster()) {
        // Every item here uses the tag "audio", so each item's action comes only from its own
        // listener and never from its tag.
        items.add(NormalActionItem.create("audio", AppContext.get().getString(R.string.meeting_master_leave))
            .setOnItemClickListener(object : OnItemClickListener {
                override fun onClick(itemView: View?, itemTag: String?, position: Int) {
                    // Items do nothing when no activity was given, because the confirm dialog
                    // needs one to be shown.
                    if (activity != null) {
                        showHangupConfirmDialog(false, meetingViewModel, activity)
                    }
                }
            }))
        items.add(WarningActionItem.create("audio", AppContext.get().getString(R.string.meeting_master_finish))
            .setOnItemClickListener(object : OnItemClickListener {
                override fun onClick(itemView: View?, itemTag: String?, position: Int) {
                    if (activity != null) {
                        showHangupConfirmDialog(true, meetingViewModel, activity)
                    }
                }
            }))
    } else {
        items.add(NormalActionItem.create("audio", AppContext.get().getString(R.string.meeting_leave))
            .setOnItemClickListener(object : OnItemClickListener {
                override fun onClick(itemView: View?, itemTag: String?, position: Int) {
                    if (activity != null) {
                        showHangupConfirmDialog(false, meetingViewModel, activity)
                    }
                }
            }))
    }
    TaurusActionSheet.Builder("show")
        .title(AppContext.get().getString(R.string.meeting_select_operate)).items(items).build().show(activity)
}

/**
 * The dialog texts depend on whether the local participant is master, which is checked again here.
 * The action taken on confirm depends only on isHangupAll.
 */
fun showHangupConfirmDialog(
    isHangupAll: Boolean,
    meetingViewModel: MeetingSessionViewModel?,
    activity: FragmentActivity
) {
    val micStatus = meetingViewModel?.selfParticipant()
    val showHangupAll = micStatus != null && micStatus.isMaster()

    val confirmDialog = ConfirmDialogFragment()
    if (showHangupAll) {
        if (isHangupAll) {
            confirmDialog.content(activity.getString(R.string.meeting_finish_confirm_content))
                .title(activity.getString(R.string.meeting_master_finish_title))
                .confirmText(activity.getString(R.string.meeting_master_finish_title))
        } else {
            confirmDialog
                .content(activity.getString(R.string.meeting_leave_confirm_content))
                .title(activity.getString(R.string.meeting_master_leave_confirm_title))
                .confirmText(activity.getString(R.string.meeting_master_leave_confirm))
        }
    } else {
        confirmDialog.content(activity.getString(R.string.meeting_leave_confirm_content))
            .title(activity.getString(R.string.meeting_leave_confirm_title))
            .confirmText(activity.getString(R.string.meeting_common_ok))
    }
    confirmDialog.cancelText(activity.getString(R.string.meeting_common_cancel))
        .onConfirmClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // inMeeting is set to false before leave or finishMeeting is called, so its
                // observers see the meeting end first.
                meetingViewModel?.inMeeting()?.value = false
                if (isHangupAll) {
                    MeetingLogger.log(activity, "MeetingConfirmDialogs", "hangupAll onClick")
                    MeetingLogger.trackEvent("meeting.ui.hangup")
                    meetingViewModel?.finishMeeting()
                } else {
                    MeetingLogger.log(activity, "MeetingConfirmDialogs", "hangupSelf onClick")
                    MeetingLogger.trackEvent("meeting.ui.leave")
                    meetingViewModel?.leave()
                }
                // Runs after either branch. If the view model has no rate link, nothing opens.
                openRatingPage(meetingViewModel, activity)
            }
        })
        .show(activity, "leave_dialog")
}

/**
 * The dialog cannot be cancelled and has only a confirm button, which finishes the activity, so
 * the only way out is to leave the screen.
 */
fun showExitDialog(noticeMsg: String, activity: FragmentActivity) {
    val exitDialog = ConfirmDialogFragment()
    exitDialog.content(noticeMsg)
    exitDialog.setCancelable(false)
    exitDialog.confirmText(activity.getString(R.string.meeting_common_sure))
        .onConfirmClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.finish()
            }
        })
        .show(activity, "leave_dialog")
}

/**
 * Shows the message with a confirm button only. No click handler is set.
 */
fun showCommonDialog(noticeMsg: String, activity: FragmentActivity) {
    ConfirmDialogFragment().content(noticeMsg)
        .confirmText(activity.getString(R.string.meeting_common_sure))
        .show(activity, "common_dialog")
}

/**
 * Each step in the chain uses a safe call, so a null at any step means RatingActivity is not
 * started.
 */
fun openRatingPage(meetingViewModel: MeetingSessionViewModel?, activity: FragmentActivity) {
    meetingViewModel?.joinConfig()?.getMeetingDetailConfig()?.getRateLink()?.also {
        RatingActivity.start(activity, it)
    }
}

/**
 * The callback gets the item position, not its tag. Items are added audio first and video second,
 * so audio gives 0 and video gives 1.
 */
fun showNewMeetingTypeMenu(activity: FragmentActivity, name: String?, onMenuItemClicked: (itemTag: Int) -> Unit) {
    // A non-empty name is inserted into the call-for-name title. A null or empty name falls back
    // to the create-meeting title.
    val title = if (!TextUtils.isEmpty(name)) {
        AppContext.get().getString(R.string.avmeeting_call_for_name, name)
    } else {
        AppContext.get().getString(R.string.meeting_create_meeting)
    }

    val builder = TaurusActionSheet.Builder("showSelectMeetingTypeAction")
        .title(title)
        .item(NormalActionItem.create(CALL_TYPE_AUDIO,
            AppContext.get().getString(R.string.meeting_new_item_audio),
            AppContext.get().getString(R.string.taurus_v2_icon_phone_line)
        ))
        .item(NormalActionItem.create(CALL_TYPE_VIDEO,
            AppContext.get().getString(R.string.meeting_new_item_video),
            AppContext.get().getString(R.string.taurus_v2_icon_phonevideo_line)
        ))

    builder.onItemClick(object : OnItemClickListener {
        override fun onClick(itemView: View?, itemTag: String?, position: Int) {
            onMenuItemClicked(position)
        }
    }).build().show(activity)
}

/**
 * When neither calling mode is allowed, a toast is shown and no menu opens. Otherwise the in-app
 * flag adds the audio and video items, and the phone flag adds the phone item.
 */
fun showCallTypeMenu(
    activity: FragmentActivity,
    name: String?,
    canCallInApp: Boolean,
    canCallByPhone: Boolean,
    onMenuItemClicked: (itemTag: String?) -> Unit
) {
    if (!canCallInApp && !canCallByPhone) {
        ToastUtil.show(AppContext.get(), AppContext.get().getString(R.string.avmeeting_no_permission_to_call_video))
        return
    }

    val title = if (!TextUtils.isEmpty(name)) {
        AppContext.get().getString(R.string.avmeeting_call_for_name, name)
    } else {
        AppContext.get().getString(R.string.av_create_call_title)
    }
    // The builder is reassigned after each optional item is added, so the sheet holds only the
    // items that were allowed.
    var builder = TaurusActionSheet.Builder("showSelectCallTypeAction")
        .title(title)
    if (canCallInApp) {
        builder = builder.item(NormalActionItem.create(CALL_TYPE_AUDIO,
            AppContext.get().getString(R.string.av_item_audio_call),
            AppContext.get().getString(R.string.taurus_v2_icon_phone_line)
        ))
            .item(NormalActionItem.create(CALL_TYPE_VIDEO,
                AppContext.get().getString(R.string.av_item_video_call),
                AppContext.get().getString(R.string.taurus_v2_icon_phonevideo_line)
            ))
    }
    if (canCallByPhone) {
        builder = builder.item(NormalActionItem.create(CALL_TYPE_PHONE,
            AppContext.get().getString(R.string.av_item_phone_call),
            AppContext.get().getString(R.string.taurus_v2_icon_mobilephone_line)
        ))
    }

    // The tag is passed back instead of the position, because positions shift with the items
    // present. With only phone allowed, phone sits at position 0 and the callback gets "phone".
    builder.onItemClick(object : OnItemClickListener {
        override fun onClick(itemView: View?, itemTag: String?, position: Int) {
            onMenuItemClicked(itemTag)
        }
    }).build().show(activity)
}

/**
 * A title-only confirm dialog that runs onConfirm when confirmed.
 */
fun showTransformMeetingDialog(
    activity: FragmentActivity,
    onConfirm: () -> Unit
) {
    ConfirmDialogFragment()
        .title(activity.getString(R.string.meeting_transform_new_meeting))
        .cancelText(activity.getString(R.string.meeting_common_cancel))
        .confirmText(activity.getString(R.string.meeting_common_ok))
        .onConfirmClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onConfirm()
            }
        })
        .show(activity, "leave_dialog")
}

/**
 * Item tags for the type menus. showCallTypeMenu hands them back to its caller unchanged.
 */
const val CALL_TYPE_VIDEO = "video"
const val CALL_TYPE_AUDIO = "audio"
const val CALL_TYPE_PHONE = "phone"
