package unnamed;

import android.util.Log;

/**
 * Log printer to logcat with an oan setting.
 */
public class oac implements oal.Printer {
    private final oan setting;

    public oac(oan setting) {
        this.setting = setting;
    }

    @Override
    public void log(int priority, String message) {
        String text = setting.showThread ? "[" + Thread.currentThread().getName() + "] " + message : message;
        Log.println(priority, setting.tag, text);
    }
}
