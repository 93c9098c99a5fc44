package com.alibaba.laiwang.alive;

@SuppressWarnings("ALL")
public final class R {

    public static final class drawable {

        public static final int mz_push_notification_small_icon;
        public static final int stat_sys_third_app_notify = 2131233986;

        static {
            mz_push_notification_small_icon = 2131233263;
        }

        private drawable() {
        }
    }

    public static final class layout {
        public static final int push_expandable_big_image_notification = 2131494786;
        public static final int push_expandable_big_text_notification = 2131494787;
        public static final int push_pure_pic_notification = 2131494788;

        private layout() {
        }
    }

    public static final class id {
        public static final int push_big_bigtext_defaultView = 2131300375;
        public static final int push_big_bigview_defaultView = 2131300376;
        public static final int push_big_defaultView = 2131300377;
        public static final int push_big_notification = 2131300378;
        public static final int push_big_notification_content = 2131300379;
        public static final int push_big_notification_date = 2131300380;
        public static final int push_big_notification_icon = 2131300381;
        public static final int push_big_notification_icon2 = 2131300382;
        public static final int push_big_notification_title = 2131300383;
        public static final int push_big_pic_default_Content = 2131300384;
        public static final int push_big_text_notification_area = 2131300385;
        public static final int push_pure_bigview_banner = 2131300386;
        public static final int push_pure_bigview_expanded = 2131300387;

        private id() {
        }
    }

    private R() {
    }
}
