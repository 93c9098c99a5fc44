/*
 * Mirrors the generated resource ids used by the signing screens in nested string, id, layout,
 * dimen and color classes, so code can write DocSignResources.string.x and the like. Each field
 * copies the matching R field; content is the only one taken from the platform's android.R.
 */
package unnamed;

/**
 * R-like holder of the read-and-sign resources; the values are read from the generated R, as
 * ResourceIds does (id.content is the window's content frame).
 */
public final class DocSignResources {
    private DocSignResources() {
    }

    /**
     * Text resources: the action labels, alerts and tips of the signing flow. The icon_ entries
     * are string resources too, not drawables.
     */
    public static final class string {
        public static final int doc_sign_cancel = R.string.doc_sign_cancel;
        public static final int doc_sign_clear = R.string.doc_sign_clear;
        public static final int doc_sign_common_error = R.string.doc_sign_common_error;
        public static final int doc_sign_height_add = R.string.doc_sign_height_add;
        public static final int doc_sign_height_delete = R.string.doc_sign_height_delete;
        public static final int doc_sign_input_alert = R.string.doc_sign_input_alert;
        public static final int doc_sign_pen_width = R.string.doc_sign_pen_width;
        public static final int doc_sign_permission_tips = R.string.doc_sign_permission_tips;
        public static final int doc_sign_redo = R.string.doc_sign_redo;
        public static final int doc_sign_save_and_quit = R.string.doc_sign_save_and_quit;
        public static final int doc_sign_sure = R.string.doc_sign_sure;
        public static final int doc_sign_undo = R.string.doc_sign_undo;
        public static final int doc_sign_upload_error_alert = R.string.doc_sign_upload_error_alert;
        public static final int doc_sign_upload_success_alert = R.string.doc_sign_upload_success_alert;
        public static final int doc_sign_uploading = R.string.doc_sign_uploading;
        public static final int dosign_unsubscribe_no_channel = R.string.dosign_unsubscribe_no_channel;
        public static final int icon_delete = R.string.icon_delete;
        public static final int icon_imtop = R.string.icon_imtop;
        public static final int icon_online_editing = R.string.icon_online_editing;
        public static final int icon_pc_sort = R.string.icon_pc_sort;
        public static final int icon_roundclose_fill = R.string.icon_roundclose_fill;
        public static final int icon_save_fill = R.string.icon_save_fill;
        public static final int icon_wd_redo = R.string.icon_wd_redo;
        public static final int icon_wd_undo = R.string.icon_wd_undo;
    }

    /**
     * View ids. annot_date, annot_page and annot_user share their prefix with the item_annot_list
     * layouts. sign_action_view appears both here and under layout, which is allowed because R
     * keeps a separate id space for each resource type.
     */
    public static final class id {
        public static final int annot_date = R.id.annot_date;
        public static final int annot_page = R.id.annot_page;
        public static final int annot_user = R.id.annot_user;
        public static final int content = android.R.id.content;
        public static final int content_layout = R.id.content_layout;
        public static final int sign_action_view = R.id.sign_action_view;
        public static final int view_action = R.id.view_action;
        public static final int view_pen_width = R.id.view_pen_width;
    }

    /**
     * Layout ids: the signing activity, the action view, and two annotation-list row layouts, a
     * plain one and a _pad one.
     */
    public static final class layout {
        public static final int activity_sign = R.layout.activity_sign;
        public static final int item_annot_list = R.layout.item_annot_list;
        public static final int item_annot_list_pad = R.layout.item_annot_list_pad;
        public static final int sign_action_view = R.layout.sign_action_view;
    }

    /**
     * These are dimension resource ids, not sizes; a caller must resolve them through Resources to
     * get pixels.
     */
    public static final class dimen {
        public static final int pen_item_view_size = R.dimen.pen_item_view_size;
        public static final int sign_action_bar_height = R.dimen.sign_action_bar_height;
    }

    /**
     * Color resource ids, which likewise must be resolved through Resources before they can be
     * used as colors.
     */
    public static final class color {
        public static final int taurus_doc_sign_blue = R.color.taurus_doc_sign_blue;
        public static final int taurus_doc_sign_pen_width_unselected = R.color.taurus_doc_sign_pen_width_unselected;
    }
}
