/*
 * Holds the calendar module's shared constants: string keys for intents, broadcasts, bundles and
 * preferences, integer view and source codes, and enums that pair each calendar type or source
 * with a fixed numeric code. Two reminder enums pair a minute count with a string resource. Each
 * keeps ordered lists of its all-day and timed options, with parallel lists of their text
 * resources. A picker index becomes a mode through those lists, a stored minute count becomes a
 * mode by exact match, and a mode becomes an index by searching the list.
 */
package com.alibaba.android.calendar.base.interfaces;

import java.util.ArrayList;

import unnamed.R;

public class CalendarConst {
    public static final String CALENDAR_TYPE_CONFERENCE_INVITATION = "calendar_type_conference_invitation";
    public static final String CALENDAR_TYPE_NORMAL = "calendar_type_normal";
    public static final int CALENDAR_TYPE_DEFAULT = 1;

    public static final int VIEW_MODE_DAY = 0;
    public static final int VIEW_MODE_WEEK = 1;
    public static final int VIEW_MODE_MONTH = 2;

    public static final String CALENDAR_FUNCTION_KEY = "calendar_function";
    public static final String SETTING_DING_KEY = "c_setting_ding";
    public static final String SETTING_ALIMEI_KEY = "c_setting_alimei";
    public static final String SETTING_ALIMEI_SHARE_KEY = "c_setting_alimei_share";
    public static final String SETTING_ALIMEI_NOTICE_KEY = "c_setting_alimei_notice";
    public static final String SETTING_SYSTEM_KEY = "c_setting_system";
    public static final String SETTING_SYSTEM_NOTICE_KEY = "c_setting_system_notice";
    public static final String SETTING_ATTENDANCE_KEY = "c_setting_attendance";
    public static final String SETTING_ATTENDANCE_NOTICE_KEY = "c_setting_attendance_notice";
    public static final String SETTING_JOURNAL_KEY = "c_setting_journal";
    public static final String SETTING_JOURNAL_NOTICE_KEY = "c_setting_journal_notice";
    public static final String SETTING_HRM_KEY = "c_setting_hrm";
    public static final String SETTING_HRM_NOTICE_KEY = "c_setting_hrm_notice";

    public static final String SETTING_MERGE_SAME_CALENDAR_KEY = "c_setting_merge_same_calendar";

    /**
     * The three legacy codes are 0, 1 and 2, the same values as the VIEW_MODE constants, so a bare
     * int cannot show which set it came from.
     */
    @Deprecated
    public static final int LEGACY_TYPE_FIRST = 0;
    @Deprecated
    public static final int LEGACY_TYPE_SECOND = 1;
    @Deprecated
    public static final int LEGACY_TYPE_THIRD = 2;
    public static final int ZERO_FLAG = 0;
    public static final String INTENT_KEY_CALENDAR_TYPE = "intent_key_calendar_type";
    /**
     * VIEW_TYPE and SOURCE_FLAG constants share the values 1 and 2, so only the field that stores
     * them tells them apart.
     */
    public static final int VIEW_TYPE_ONE = 1;
    public static final int VIEW_TYPE_TWO = 2;
    public static final int SOURCE_FLAG_ONE = 1;
    public static final int SOURCE_FLAG_TWO = 2;

    public static final String ACTION_SCHEDULE_CREATE_RESULT = "action_schedule_create_result";
    public static final String KEY_SCHEDULE_CREATE_RESULT = "key_schedule_create_result";

    public static final String ACTION_CALENDAR_CHANGE_DAY = "action_calendar_change_day";
    public static final String KEY_CALENDAR_CHANGE_DAY_MILLIS = "key_alendar_change_day_millis";

    public static final String DING_MORNING_BRIEF_KEY = "ding_morning_brief";
    public static final String DING_SHARE_RECEIVER_MAX_NUM_KEY = "ding_calendar_share_receiver_max_num";

    public static final String PREF_KEY_ALI_MAIL_NOT_LOGIN_TIPS = "pref_key_calendar_ali_mail_not_login_tips";
    public static final String PREF_KEY_ALI_MAIL_NOT_LOGIN_RED_DOT = "pref_key_calendar_ali_mail_not_login_red_dot";

    public static final String PREF_KEY_SETTING_ALI_MAIL_NOT_OPEN_TIPS = "pref_key_calendar_setting_ali_mail_not_open_tips";
    public static final String PREF_KEY_SETTING_ALI_MAIL_NOT_OPEN_RED_DOT = "pref_key_calendar_setting_ali_mail_not_open_red_dot";

    public static final String PREF_KEY_IM_SCHEDULE_USER_GUIDE = "pref_key_0713_im_schedule_user_guide";

    /**
     * Each type carries an explicit code from getValue that differs from ordinal(): TASK is 1
     * against ordinal 0, and NEW_CALENDAR is 20. Use getValue when storing or sending a type.
     */
    public enum CALENDAR_TYPE {
        TASK(1),//任务
        MEETING(2),//会议
        NOTIFICATION(3),//提示
        NEW_CALENDAR(20);//新日历相关
        private final int mValue;

        CALENDAR_TYPE(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Codes are explicit and not contiguous: NEW_CALENDAR is 88 while its ordinal() is 7, so
     * persist getValue rather than the ordinal.
     */
    public enum CALENDAR_SOURCE {
        DING(1),//钉钉
        JOURNAL(2),//日志
        ATTENDANCE(3),//签到
        MANAGER_REPORT(4),//经理报告
        HRM(5),
        SCHEDULE(6),//日历
        IM(7),
        NEW_CALENDAR(88);//新日历相关

        private final int mValue;

        CALENDAR_SOURCE(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public static final String INTENT_KEY_SELECT_DATE = "intent_key_calendar_select_date";

    public static final String INTENT_KEY_CALENDAR_ID = "intent_key_calendar_id";

    public static final String KEY_BUNDLE_CALENDAR = "key_bundle_calendar";

    public static final String BIZ_TYPE_KEY ="biz_type";
    public static final String SUB_BIZ_TYPE_KEY = "sub_biz_type";
    public static final String CONTENT_KEY ="content";
    public static final String LOCATION_KEY = "location";
    public static final String CONF_START_TIME_KEY = "conf_start_time";
    public static final String CONF_END_TIME_KEY = "conf_end_time";
    public static final String AT_LIST_KEY = "at_list";
    public static final String CID_KEY = "cid";
    public static final String DING_LOCAL_SOURCE_FROM_KEY = "ding_local_source_from";
    public static final String FOLDER_ID_KEY = "folderId";
    public static final String UNIQUE_ID_KEY = "unique_id";
    public static final String IS_REPEAT_KEY = "is_repeat";
    public static final String RECURRENCE_ID_KEY = "recurrence_id";
    public static final String STATUS_TYPE_KEY = "statusType";
    public static final String SCOPE_KEY = "scope";
    /**
     * IS_REPEAT_CAMEL_KEY differs from IS_REPEAT_KEY, and FOLDER_ID_ALT_KEY ("folder_id") from
     * FOLDER_ID_KEY ("folderId"), so each pair names two different map entries.
     */
    public static final String IS_REPEAT_CAMEL_KEY = "isRepeat";
    /**
     * UNIQUE_ID_ALT_KEY and RECURRENCE_ID_ALT_KEY hold exactly the same strings as UNIQUE_ID_KEY
     * and RECURRENCE_ID_KEY, so either name reads and writes the same entry.
     */
    public static final String UNIQUE_ID_ALT_KEY = "unique_id";
    public static final String RECURRENCE_ID_ALT_KEY = "recurrence_id";
    public static final String FOLDER_ID_ALT_KEY = "folder_id";
    public static final String CHECK_FOLDER_ID_KEY = "check_folder_id";
    public static final String SUBJECT_KEY = "subject";

    public static final int ZERO_VALUE = 0;

    /**
     * Each mode stores a minute count, widened to long and read through getMinutes, plus the
     * string resource that describes it. NONE uses Integer.MIN_VALUE, a count no other constant
     * shares.
     */
    public enum EVENT_REMIND_MODE {

        NONE(Integer.MIN_VALUE, R.string.dt_calendar_event_remind_none),
        HAPPEN(0, R.string.dt_calendar_event_remind_happen),
        FIVE_MINUTES(5, R.string.dt_calendar_event_remind_five_minutes),
        FIFTEEN_MINUTES(15, R.string.dt_calendar_event_remind_fifteen_minutes),
        HALF_HOUR(30, R.string.dt_calendar_event_remind_half_hour),
        ONE_HOUR(60, R.string.dt_calendar_event_remind_one_hour),
        TWO_HOUR(120, R.string.dt_calendar_event_remind_two_hour),
        ONE_DAY(1440, R.string.dt_calendar_event_remind_one_day),
        TODAY_9(-540, R.string.dt_calendar_event_remind_today_9),
        YESTERDAY_17(420, R.string.dt_calendar_event_remind_yesterday_17),
        YESTERDAY_9(900, R.string.dt_calendar_event_remind_yesterday_9),
        DAY_BEFORE_YESTERDAY_9(2340, R.string.dt_calendar_event_remind_day_before_yesterday_9),
        ONE_WEEK_AGO_9(9540, R.string.dt_calendar_event_remind_one_week_ago_9);

        /**
         * Enum constants are built before the enum's static fields, so these lists can refer to
         * the constants, but the constructor cannot read the lists. ALL_DAY_VALUES and
         * ALL_DAY_DES_RES_IDS are parallel: position i of one holds the text for position i of the
         * other, so an edit to one needs the same edit to the other.
         */
        public static final ArrayList<EVENT_REMIND_MODE> ALL_DAY_VALUES = new ArrayList<EVENT_REMIND_MODE>() {{
            add(NONE);
            add(TODAY_9);
            add(YESTERDAY_17);
            add(YESTERDAY_9);
            add(DAY_BEFORE_YESTERDAY_9);
            add(ONE_WEEK_AGO_9);
        }};
        public static final ArrayList<Integer> ALL_DAY_DES_RES_IDS = new ArrayList<Integer>() {{
            add(R.string.dt_calendar_event_remind_none);
            add(R.string.dt_calendar_event_remind_today_9);
            add(R.string.dt_calendar_event_remind_yesterday_17);
            add(R.string.dt_calendar_event_remind_yesterday_9);
            add(R.string.dt_calendar_event_remind_day_before_yesterday_9);
            add(R.string.dt_calendar_event_remind_one_week_ago_9);
        }};
        /**
         * Timed-event options, parallel to NOT_ALL_DAY_DES_RES_IDS in the same way. TWO_HOUR is in
         * neither values list, so fromValue(120) can return it but no index can.
         */
        public static final ArrayList<EVENT_REMIND_MODE> NOT_ALL_DAY_VALUES = new ArrayList<EVENT_REMIND_MODE>() {{
            add(NONE);
            add(HAPPEN);
            add(FIVE_MINUTES);
            add(FIFTEEN_MINUTES);
            add(HALF_HOUR);
            add(ONE_HOUR);
            add(ONE_DAY);
        }};
        public static final ArrayList<Integer> NOT_ALL_DAY_DES_RES_IDS = new ArrayList<Integer>() {{
            add(R.string.dt_calendar_event_remind_none);
            add(R.string.dt_calendar_event_remind_happen);
            add(R.string.dt_calendar_event_remind_five_minutes);
            add(R.string.dt_calendar_event_remind_fifteen_minutes);
            add(R.string.dt_calendar_event_remind_half_hour);
            add(R.string.dt_calendar_event_remind_one_hour);
            add(R.string.dt_calendar_event_remind_one_day);
        }};

        private final long mMinute;

        private final int mDescId;

        EVENT_REMIND_MODE(long minutes, int descId) {
            this.mMinute = minutes;
            this.mDescId = descId;
        }

        public long getMinutes() {
            return mMinute;
        }

        public int getDescId() {
            return this.mDescId;
        }

        /**
         * Picks from the all-day or timed list by position with no range check, so index must be
         * below that list's size or ArrayList.get throws IndexOutOfBoundsException. For example,
         * index 2 gives YESTERDAY_17 when isAllDay is true and FIVE_MINUTES when it is false.
         */
        public static EVENT_REMIND_MODE getRemindMode(int index, boolean isAllDay) {

            if (isAllDay) {
                return ALL_DAY_VALUES.get(index);
            } else {
                return NOT_ALL_DAY_VALUES.get(index);
            }
        }

        /**
         * Reverses getMinutes by exact comparison with each constant's count, and any other value
         * falls through to NONE. For example, fromValue(120) returns TWO_HOUR, while
         * fromValue(121) and fromValue(Integer.MIN_VALUE) both return NONE. A new constant needs
         * its own branch here, or it reads back as NONE.
         */
        public static EVENT_REMIND_MODE fromValue(long value) {

            if (value == 0) {
                return HAPPEN;
            } else if (value == 5) {
                return FIVE_MINUTES;
            } else if (value == 15) {
                return FIFTEEN_MINUTES;
            } else if (value == 30) {
                return HALF_HOUR;
            } else if (value == 60) {
                return ONE_HOUR;
            } else if (value == 120) {
                return TWO_HOUR;
            } else if (value == 1440) {
                return ONE_DAY;
            } else if (value == -540) {
                return TODAY_9;
            } else if (value == 420) {
                return YESTERDAY_17;
            }else if (value == 900) {
                return YESTERDAY_9;
            }else if (value == 2340) {
                return DAY_BEFORE_YESTERDAY_9;
            }else if (value == 9540) {
                return ONE_WEEK_AGO_9;
            }
            return NONE;
        }
    }

    /**
     * A narrower reminder set with the same minute-and-resource pairing. HAPPEN uses a different
     * description resource here, and TWO_HOUR, TODAY_9 and YESTERDAY_17 are not defined at all.
     */
    public enum SCHEDULE_EVENT_DAY_REMIND_MODE {

        NONE(Integer.MIN_VALUE, R.string.dt_calendar_event_remind_none),
        HAPPEN(0, R.string.dt_ding_schedule_event_remind_happen),
        FIVE_MINUTES(5, R.string.dt_calendar_event_remind_five_minutes),
        FIFTEEN_MINUTES(15, R.string.dt_calendar_event_remind_fifteen_minutes),
        HALF_HOUR(30, R.string.dt_calendar_event_remind_half_hour),
        ONE_HOUR(60, R.string.dt_calendar_event_remind_one_hour),
        YESTERDAY_9(900, R.string.dt_calendar_event_remind_yesterday_9),
        ONE_DAY(1440, R.string.dt_calendar_event_remind_one_day),
        DAY_BEFORE_YESTERDAY_9(2340, R.string.dt_calendar_event_remind_day_before_yesterday_9),
        ONE_WEEK_AGO_9(9540, R.string.dt_calendar_event_remind_one_week_ago_9);

        /**
         * Parallel to ALL_DAY_DES_RES_IDS, so index i of each describes the same option and the
         * two lists must change together. The description lists are private and reached only
         * through getResIdList.
         */
        public static final ArrayList<SCHEDULE_EVENT_DAY_REMIND_MODE> ALL_DAY_VALUES = new ArrayList<SCHEDULE_EVENT_DAY_REMIND_MODE>() {{
            add(NONE);
            add(HAPPEN);
            add(YESTERDAY_9);
            add(DAY_BEFORE_YESTERDAY_9);
            add(ONE_WEEK_AGO_9);
        }};
        private static final ArrayList<Integer> ALL_DAY_DES_RES_IDS = new ArrayList<Integer>() {{
            add(R.string.dt_calendar_event_remind_none);
            add(R.string.dt_ding_schedule_event_remind_happen);
            add(R.string.dt_calendar_event_remind_yesterday_9);
            add(R.string.dt_calendar_event_remind_day_before_yesterday_9);
            add(R.string.dt_calendar_event_remind_one_week_ago_9);
        }};

        public static final ArrayList<SCHEDULE_EVENT_DAY_REMIND_MODE> NOT_ALL_DAY_VALUES = new ArrayList<SCHEDULE_EVENT_DAY_REMIND_MODE>() {{
            add(NONE);
            add(HAPPEN);
            add(FIVE_MINUTES);
            add(FIFTEEN_MINUTES);
            add(HALF_HOUR);
            add(ONE_HOUR);
            add(ONE_DAY);
        }};
        private static final ArrayList<Integer> NOT_ALL_DAY_DES_RES_IDS = new ArrayList<Integer>() {{
            add(R.string.dt_calendar_event_remind_none);
            add(R.string.dt_ding_schedule_event_remind_happen);
            add(R.string.dt_calendar_event_remind_five_minutes);
            add(R.string.dt_calendar_event_remind_fifteen_minutes);
            add(R.string.dt_calendar_event_remind_half_hour);
            add(R.string.dt_calendar_event_remind_one_hour);
            add(R.string.dt_calendar_event_remind_one_day);
        }};
        /**
         * fromValue compares input against these named counts. Each count it matches must equal
         * the minutes given to that constant above, or the constant reads back as NONE.
         */
        private static final int MINUTES_ZERO = 0;
        private static final int MINUTES_FIVE = 5;
        private static final int MINUTES_FIFTEEN = 15;
        private static final int MINUTES_THIRTY = 30;
        private static final int MINUTES_SIXTY = 60;
        private static final int MINUTES_ONE_TWENTY = 120;
        private static final int MINUTES_ONE_DAY = 1440;
        private static final int MINUTES_MINUS_540 = -540;
        private static final int MINUTES_420 = 420;
        private static final int MINUTES_900 = 900;
        private static final int MINUTES_2340 = 2340;
        private static final int MINUTES_9540 = 9540;

        private final long mMinute;

        private final int mDescId;

        SCHEDULE_EVENT_DAY_REMIND_MODE(long minutes, int descId) {
            this.mMinute = minutes;
            this.mDescId = descId;
        }

        public long getMinutes() {
            return mMinute;
        }

        public int getDescId() {
            return mDescId;
        }

        /**
         * Unlike EVENT_REMIND_MODE.getRemindMode, an index outside the chosen list is replaced by
         * 0 instead of throwing, so a bad index yields NONE. For example, getMode(5, true) sees
         * only entries 0 to 4 and returns NONE, while getMode(5, false) returns ONE_HOUR.
         */
        public static SCHEDULE_EVENT_DAY_REMIND_MODE getMode(int index, boolean isAllDay) {
            if (isAllDay) {
                if (index < 0 || index >= ALL_DAY_VALUES.size()) {
                    index = 0;
                }
                return ALL_DAY_VALUES.get(index);
            } else {
                if (index < 0 || index >= NOT_ALL_DAY_VALUES.size()) {
                    index = 0;
                }
                return NOT_ALL_DAY_VALUES.get(index);
            }
        }

        /**
         * Counts with no constant in this enum, such as 120, -540 or 420, return NONE here even
         * though EVENT_REMIND_MODE.fromValue maps them. For example, fromValue(900) gives
         * YESTERDAY_9.
         */
        public static SCHEDULE_EVENT_DAY_REMIND_MODE fromValue(long value) {

            if (value == MINUTES_ZERO) {
                return HAPPEN;
            } else if (value == MINUTES_FIVE) {
                return FIVE_MINUTES;
            } else if (value == MINUTES_FIFTEEN) {
                return FIFTEEN_MINUTES;
            } else if (value == MINUTES_THIRTY) {
                return HALF_HOUR;
            } else if (value == MINUTES_SIXTY) {
                return ONE_HOUR;
            } else if (value == MINUTES_ONE_DAY) {
                return ONE_DAY;
            } else if (value == MINUTES_900) {
                return YESTERDAY_9;
            } else if (value == MINUTES_2340) {
                return DAY_BEFORE_YESTERDAY_9;
            } else if (value == MINUTES_9540) {
                return ONE_WEEK_AGO_9;
            }
            return NONE;
        }

        /**
         * Inverse of getMode: a linear search, by identity, for this constant's position in the
         * chosen list. A constant missing from that list gets 1, which is HAPPEN in both lists,
         * not NONE. For example, FIVE_MINUTES.convertToModeIndex(true) returns 1 and
         * FIVE_MINUTES.convertToModeIndex(false) returns 2.
         */
        public int convertToModeIndex(boolean isAllDay) {
            if (isAllDay) {
                for (int index = 0; index < ALL_DAY_VALUES.size(); ++index) {
                    if (this == ALL_DAY_VALUES.get(index)) {
                        return index;
                    }
                }
                return 1;
            } else {
                for (int index = 0; index < NOT_ALL_DAY_VALUES.size(); ++index) {
                    if (this == NOT_ALL_DAY_VALUES.get(index)) {
                        return index;
                    }
                }
                return 1;
            }
        }

        /**
         * Returns the stored list object itself, in the same order as the values list for that
         * flag, so element i describes getMode(i, isAllDay).
         */
        public static ArrayList<Integer> getResIdList(boolean isAllDay) {
            if(isAllDay) {
                return ALL_DAY_DES_RES_IDS;
            }else {
                return NOT_ALL_DAY_DES_RES_IDS;
            }
        }
    }
}
