package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log printer into a file through the oag writer of an oae setting: one line per message with time,
 * level and tag.
 */
public class oaf implements oal.Printer {
    private static final String LEVELS = "??VDIWEA";
    private final oae setting;

    public oaf(oae setting) {
        this.setting = setting;
    }

    @Override
    public void log(int priority, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        setting.writer.a(time + " " + LEVELS.charAt(priority & 7) + "/" + setting.tag + ": " + message + "\n");
    }
}
