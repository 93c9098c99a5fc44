/*
 * Mirrors, by resource type, the generated R ids that the UI kit's controls use, so their code can
 * name every resource through one class. Each field is assigned from the R field with the same
 * name in the same nested class, so the values agree with R. If a resource is renamed or dropped
 * in R, this class stops compiling instead of failing at run time.
 */
package unnamed;

/**
 * R-like holder of the dingtalkui controls' resources; the values are read from the generated R,
 * as ResourceIds does.
 */
public final class UiResources {

    /**
     * Layouts to inflate. The names keep R's leading underscores and prefixes exactly, because any
     * other spelling would not match an R field.
     */
    public static final class layout {
        public static final int _ui_private_alert_bottom_dialog_content = R.layout._ui_private_alert_bottom_dialog_content;
        public static final int _ui_private_carousel_search_button = R.layout._ui_private_carousel_search_button;
        public static final int _ui_private_common_bottom_dialog_content = R.layout._ui_private_common_bottom_dialog_content;
        public static final int _ui_private_dialog_custom_header = R.layout._ui_private_dialog_custom_header;
        public static final int _ui_private_dialog_image_header = R.layout._ui_private_dialog_image_header;
        public static final int _ui_private_dialog_input_header = R.layout._ui_private_dialog_input_header;
        public static final int ui_private_util_sub_tab_content_layout = R.layout.ui_private_util_sub_tab_content_layout;
        public static final int ui_private_util_sub_tab_framework_layout = R.layout.ui_private_util_sub_tab_framework_layout;
        public static final int ui_private_util_tab_fixed_layout = R.layout.ui_private_util_tab_fixed_layout;
        public static final int ui_private_util_tab_scrollable_content_layout = R.layout.ui_private_util_tab_scrollable_content_layout;
        public static final int ui_private_util_tab_scrollable_framework_layout = R.layout.ui_private_util_tab_scrollable_framework_layout;
    }

    /**
     * View ids that code looks up inside those layouts. Ids are plain ints, so passing one that is
     * not in the inflated layout is not caught at compile time; findViewById then returns null.
     */
    public static final class id {
        public static final int button1 = R.id.button1;
        public static final int button2 = R.id.button2;
        public static final int dialog_button_panel = R.id.dialog_button_panel;
        public static final int dialog_header_icon = R.id.dialog_header_icon;
        public static final int dialog_header_icon_close = R.id.dialog_header_icon_close;
        public static final int dialog_header_image = R.id.dialog_header_image;
        public static final int dialog_header_input = R.id.dialog_header_input;
        public static final int dialog_header_message = R.id.dialog_header_message;
        public static final int dialog_header_spacer = R.id.dialog_header_spacer;
        public static final int dialog_header_title = R.id.dialog_header_title;
        public static final int fl_common_bottom_dialog_content = R.id.fl_common_bottom_dialog_content;
        public static final int ic_common_bottom_nav_icon = R.id.ic_common_bottom_nav_icon;
        public static final int if_search = R.id.if_search;
        public static final int ll_content = R.id.ll_content;
        public static final int ll_tab_right_icon_container = R.id.ll_tab_right_icon_container;
        public static final int rv_framework = R.id.rv_framework;
        public static final int spacer = R.id.spacer;
        public static final int tab_right_icon = R.id.tab_right_icon;
        public static final int tab_right_icon_redview = R.id.tab_right_icon_redview;
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static final int ts = R.id.ts;
        public static final int tv_common_bottom_action_title = R.id.tv_common_bottom_action_title;
        public static final int tv_common_bottom_title = R.id.tv_common_bottom_title;
        public static final int v_divider = R.id.v_divider;
        public static final int v_indicator = R.id.v_indicator;
    }

    /**
     * These are dimension resource ids, not sizes. Read them through Resources.getDimension or
     * getDimensionPixelSize to get a pixel value for the current screen.
     */
    public static final class dimen {
        public static final int _ui_private_dialog_button_layout_height = R.dimen._ui_private_dialog_button_layout_height;
        /**
         * Like every field here, this holds a resource id. Read the size through Resources and
         * never use the field itself as a length.
         */
        public static final int dp10 = R.dimen.dp10;
        public static final int dp14 = R.dimen.dp14;
        public static final int dp16 = R.dimen.dp16;
        public static final int dp44 = R.dimen.dp44;
        public static final int dp8 = R.dimen.dp8;
        public static final int ui_common_footnote_text_size = R.dimen.ui_common_footnote_text_size;
        public static final int ui_common_line_height = R.dimen.ui_common_line_height;
        public static final int ui_common_navigate_tab_item_max_width = R.dimen.ui_common_navigate_tab_item_max_width;
        public static final int ui_common_navigate_tab_item_padding_horizontal = R.dimen.ui_common_navigate_tab_item_padding_horizontal;
        public static final int ui_common_navigate_tab_item_padding_vertical = R.dimen.ui_common_navigate_tab_item_padding_vertical;
        public static final int ui_common_sub_tab_item_padding_horizontal = R.dimen.ui_common_sub_tab_item_padding_horizontal;
        public static final int ui_common_sub_tab_right_icon_width = R.dimen.ui_common_sub_tab_right_icon_width;
        public static final int ui_common_subhead_text_size = R.dimen.ui_common_subhead_text_size;
        public static final int ui_common_tab_divider_height = R.dimen.ui_common_tab_divider_height;
        public static final int ui_common_tab_indicator_bottom_margin = R.dimen.ui_common_tab_indicator_bottom_margin;
        public static final int ui_common_tab_indicator_height = R.dimen.ui_common_tab_indicator_height;
        public static final int ui_private_dialog_header_margin_top = R.dimen.ui_private_dialog_header_margin_top;
    }

    /**
     * Color resource ids, not ARGB values. Resolve them through Resources before passing them to a
     * setter such as setTextColor, which would otherwise treat the id as a color.
     */
    public static final class color {
        public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
        public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
        public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
        public static final int ui_common_line_light_color = R.color.ui_common_line_light_color;
    }

    /**
     * Drawable ids. Pass them directly to setBackgroundResource, or resolve them through Resources
     * to get a Drawable.
     */
    public static final class drawable {
        public static final int _ui_private_bg_bottom_sheet_dialog = R.drawable._ui_private_bg_bottom_sheet_dialog;
        public static final int _ui_private_sub_tab_text_bg = R.drawable._ui_private_sub_tab_text_bg;
        public static final int _ui_private_tab_text_bg = R.drawable._ui_private_tab_text_bg;
        public static final int ui_common_search_bg = R.drawable.ui_common_search_bg;
    }

    /**
     * String ids. Get the text through Context.getString or Resources.getString.
     */
    public static final class string {
        public static final int icon_close = R.string.icon_close;
        public static final int icon_search = R.string.icon_search;
    }

    /**
     * Style ids. Pass them wherever the platform takes a style or theme resource, such as a
     * dialog's theme argument or setTextAppearance.
     */
    public static final class style {
        public static final int DtTheme_BottomSheetDialogStyle = R.style.DtTheme_BottomSheetDialogStyle;
        public static final int positiveBtnStyle = R.style.positiveBtnStyle;
        public static final int warningBtnStyle = R.style.warningBtnStyle;
    }

    /**
     * Attribute data for the AbstractTabView declare-styleable. The int array lists the attributes
     * to pass to obtainStyledAttributes. Each AbstractTabView_ field is the index of one attribute
     * in that array and in the TypedArray it returns.
     */
    public static final class styleable {
        /**
         * This is the same array object as R's, not a copy, so writing into it would also change
         * what R.styleable.AbstractTabView holds.
         */
        public static final int[] AbstractTabView = R.styleable.AbstractTabView;
        /**
         * An index that is valid only for a TypedArray obtained with the AbstractTabView array
         * above; with any other array it reads a different attribute.
         */
        public static final int AbstractTabView_tab_divider = R.styleable.AbstractTabView_tab_divider;
        public static final int AbstractTabView_tab_enable_icon = R.styleable.AbstractTabView_tab_enable_icon;
        public static final int AbstractTabView_tab_size = R.styleable.AbstractTabView_tab_size;
    }
}
