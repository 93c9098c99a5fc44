package unnamed;

/**
 * The todo screens' resources, read from R.
 */
public final class TodoR {

    public static final class layout {
        public static final int activity_todo_calendar_setting = R.layout.activity_todo_calendar_setting;
    }

    /**
     * Ids of views inside the layouts. Each value equals R's, so findViewById with either constant
     * finds the same view.
     */
    public static final class id {
        public static final int ll_calendar_view_list = R.id.ll_calendar_view_list;
        public static final int ll_calendar_view_normal = R.id.ll_calendar_view_normal;
        public static final int tv_calendar_view_list = R.id.tv_calendar_view_list;
        public static final int tv_calendar_view_normal = R.id.tv_calendar_view_normal;
    }

    public static final class drawable {
        public static final int icon_todo_setting = R.drawable.icon_todo_setting;
        public static final int bg_btn_calendar_enable = R.drawable.bg_btn_calendar_enable;
    }

    public static final class color {
        public static final int white = R.color.white;
    }

    public static final class string {
        public static final int todo_calendar_change = R.string.todo_calendar_change;
        public static final int todo_calender_view_list = R.string.todo_calender_view_list;
        public static final int todo_calendar_view_normal = R.string.todo_calendar_view_normal;
    }
}
