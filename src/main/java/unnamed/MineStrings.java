/*
 * Mirrors three string resource ids of the "mine" module's message dialog from the app's R under a
 * nested string class.
 */
package unnamed;

/**
 * The "mine" module's strings, from R.
 */
public final class MineStrings {
    public static final class string {
        public static final int mine_msg_dialog_info = R.string.mine_msg_dialog_info;
        public static final int mine_msg_dialog_go_setting = R.string.mine_msg_dialog_go_setting;
        public static final int mine_msg_dialog_no = R.string.mine_msg_dialog_no;
    }
}
