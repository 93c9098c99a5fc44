package unnamed;

import com.alibaba.android.dingtalkui.dark.ChatBackgroundMode;

/**
 * Stores the user's chat background mode for ThemeHelper.
 */
public interface ChatBackgroundProvider {

    ChatBackgroundMode getChatBackgroundMode();

    void setChatBackgroundMode(ChatBackgroundMode mode);
}
