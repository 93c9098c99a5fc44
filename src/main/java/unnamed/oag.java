package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes log text to a file on the handler's thread. Its handler (oag$a) appends to logs_N.csv in
 * a folder and starts a new file once one reaches the size limit.
 */
public class oag {
    private final Handler handler;

    public oag(Handler handler) {
        this.handler = handler;
    }

    public void a(String text) {
        handler.sendMessage(handler.obtainMessage(0, text));
    }

    static class a extends Handler {
        private final String folder;
        private final int maxFileSize;

        a(Looper looper, String folder, int maxFileSize) {
            super(looper);
            this.folder = folder;
            this.maxFileSize = maxFileSize;
        }

        @Override
        public void handleMessage(Message msg) {
            try (FileWriter writer = new FileWriter(file(), true)) {
                writer.append((String) msg.obj);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private File file() {
            File dir = new File(folder);
            dir.mkdirs();
            int n = 0;
            File f = new File(dir, "logs_0.csv");
            while (f.exists() && f.length() >= maxFileSize) {
                f = new File(dir, "logs_" + (++n) + ".csv");
            }
            return f;
        }
    }
}
