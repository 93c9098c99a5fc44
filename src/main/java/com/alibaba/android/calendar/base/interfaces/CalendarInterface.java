/*
 * Defines the calendar plugin surface that other modules call. It is annotated to register under
 * the name module_calendar and fetched through getInterfaceImpl from the PluginManager singleton.
 * Every method here is a default: navigation and listener methods do nothing, and queries return
 * false, null or 0, with isCalendarV2 alone returning true. Most methods that take a Callback
 * report failure at once by calling onException with two empty strings, and skip the call when the
 * callback is null, so these defaults never deliver a success value.
 */
package com.alibaba.android.calendar.base.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.ding.base.interfaces.DingInterface;
import com.alibaba.android.ding.base.objects.DingCreateInfo;
import com.alibaba.android.ding.base.objects.idl.DingEventsWrapperModel;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.Callback;

import unnamed.BasePluginInterface;
import unnamed.CalendarShareOwner;
import unnamed.CalendarShareOwnerChangeListener;
import unnamed.OnLatestScheduleChangeListener;
import unnamed.PluginManager;

@RegisterPlugin("module_calendar")
public class CalendarInterface extends BasePluginInterface {

    public static final String PREF_KEY_DING_TAB_SHOW_CALENDAR = "ding_tab_show_calendar";
    public static final String ACTION_DING_TAB_SWITCH = "action_ding_tab_switch";

    /**
     * Returns the instance PluginManager holds for CalendarInterface.class, which may be a
     * subclass overriding these defaults.
     */
    public static CalendarInterface getInterfaceImpl() {
        return PluginManager.getInstance().getInterface(CalendarInterface.class);
    }

    public CalendarInterface() {
        //no-op
    }

    /**
     * Passes the enabled flag on to BasePluginInterface; the no-argument constructor leaves it to
     * the base class default.
     */
    public CalendarInterface(boolean enabled) {
        super(enabled);
    }

    public void onUserLogin() {
        //no-op
    }

    public void onUserLogout() {
        //no-op
    }

    public void onEnterForeground() {
        //no-op
    }

    public void onEnterBackground() {
        //no-op
    }

    public void initSyncHandler() {
        //no-op
    }

    public void stopScheduleAlarm() {
        //no-op
    }

    public void startScheduleAlarm() {
        //no-op
    }

    /**
     * The only flag here that defaults to true; every other capability check in this class returns
     * false.
     */
    @Deprecated
    public boolean isCalendarV2() {
        return true;
    }

    public boolean useNewCalendarArchitecture() {
        return false;
    }

    public boolean supportPublicCalendar() {
        return false;
    }

    /**
     * @apiNote 判断账号是否登陆成功过
     */
    public void isAliMailLoginSuccess(Callback<Boolean> callback) {
        // A null callback is skipped. Otherwise onException fires once, on the calling thread,
        // with empty code and reason, so no Boolean result ever arrives.
        if (null != callback) {
            callback.onException("", "");
        }
    }

    /**
     * 拉取最新的一条日程消息。
     */
    public void fetchLatestSchedule() {
        // no-op
    }

    public boolean isAlibabaUserReadAliMailFolderEnable() {
        return false;
    }

    @Deprecated
    public boolean isNewRepeatMeetingOn() {
        return false;
    }

    @Deprecated
    public boolean canMessage2Remind() {
        return false;
    }

    public void nav2NewCalendarPage(Activity activity, Intent intent) {
        // no-op
    }

    /**
     * 进入日历页面
     */
    public void nav2CalendarPage(Activity activity) {

    }

    /**
     * 进入日程创建页面
     */
    public void nav2CreateScheduleEventPage(Activity activity) {
    }

    /**
     * 拉起日程创建页面
     */
    public void nav2CreateScheduleEventPage(Activity activity, ScheduleCreateModel createParams) {
    }

    /**
     * No event is created here. A non-null callback gets onException immediately, so callers
     * waiting for the new id must handle that path.
     */
    public void createScheduleEvent(ScheduleCreateModel createParams, Callback<Long> callback) {
        if (null != callback) {
            callback.onException("", "");
        }
    }

    /**
     * Fails the same way as createScheduleEvent; eventId, recurrenceId and createParams are not
     * read.
     */
    public void modifyScheduleEvent(long eventId, long recurrenceId, ScheduleCreateModel createParams, Callback<Void> callback) {
        if (null != callback) {
            callback.onException("", "");
        }
    }

    @Deprecated
    public void cancelScheduleEvent(long eventId, Callback<Void> callback) {
        if (null != callback) {
            callback.onException("", "");
        }
    }

    public void nav2NewScheduleDetail(Activity activity, String uniqueId, String subject, String content) {
        //no-op
    }

    /**
     * 接收方签到页面
     */
    public void nav2ReceiverCheckInPage(Activity activity, String uniqueId) {
    }

    public void nav2ScheduleDetail(Activity activity, long uniqueId, String folderId, long recurrenceId) {

    }

    /**
     * 跳转到日程详情页面
     */
    @Deprecated
    public void nav2ScheduleDetail(Activity activity, long id, long cid) {
    }

    /**
     * 跳转到日程设置页面
     */
    public void nav2CalendarSettingActivity(Activity activity) {
    }

    public void dealWithEventsWrapperModel(DingEventsWrapperModel eventsWrapperModel) {
    }

    public void nav2CalendarRecurRuleParsePage(Activity activity){}

    @Deprecated
    public void nav2CreateCalendarPage(Activity activity, Bundle intent) {
        //no-op
    }

    public void nav2EditCalendarpage(Activity activity, DingCreateInfo createInfo) {
        // no-op
    }

    public void nav2CreateCalendarPage(Activity currentActivity, DingCreateInfo createInfo) {
        // no-op
    }

    @Deprecated
    public void nav2CreateCalendarPage(Activity currentActivity, DingCreateInfo createInfo, Bundle bundle) {
        // no-op
    }

    @Deprecated
    public void nav2EditCalendarpage(Activity currentActivity, Bundle intent) {
        // no-op
    }

    /**
     * 发送签到入口
     */
    public void nav2SenderCheckInPage(Activity activity, String cid, String atList, String bizType) {
    }

    public void nav2SenderCheckInPage(Activity activity, String cid, String atList, String bizType, String location) {
    }

    public void addOnLatestScheduleChangeListener(OnLatestScheduleChangeListener listener) {
        // no-op
    }

    public void removeOnLatestScheduleChangeListener(OnLatestScheduleChangeListener listener) {
        // no-op
    }

    public void addCalendarShareOwnerChangeListener(CalendarShareOwnerChangeListener listener) {
        // no-op
    }

    /**
     * The listener is a one-shot Callback that fails at once like the others; it is not kept to
     * report later owner changes.
     */
    public void getCurrentCalendarShareOwner(Callback<CalendarShareOwner> listener) {
        if (null != listener) {
            listener.onException("", "");
        }
    }

    /**
     * judge whether is show user profile calendar share
     */
    public void isShowUserProfileCalendarShare(long uid, Callback<Boolean> listener) {
        if (null != listener) {
            listener.onException("", "");
        }
    }
    /**
     * customize ding calendar actionbar.
     */

    public View createCalendarActionbar(Context context) {
        return null;
    }

    /**
     * 默认加载日历卡片
     */
    public BaseCalendarCardView generateCalendarCardView(Activity context) {
        // Returns null by default, so callers must check for null before adding the card view.
        return null;
    }

    /**
     * return main calendar fragment.
     */
    public CalendarFragment getCalendarFragment() {
        // Null by default, so a caller hosting this fragment must handle null.
        return null;
    }

    public void nav2ShareScheduleEventPage(Activity activity, long disRecurrenceId) {
    }

    public boolean isNewUserGuide() {
        return false;
    }

    public void isNewUser(Callback<Boolean> callback) {
    }

    public boolean isSettingAliMailOpen() {
        return false;
    }

    /**
     * 0 is Android's null resource id, not a string, so check the result before looking up text.
     */
    public int getRemindTimeDesIdByValue(long value) {
        return 0;
    }

    public void removeNewDingNotificationListener() {
    }

    public void setNewDingNotificationListener(DingInterface.NewDingNotificationListener newDingNotificationListener) {
    }
}
