package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logger front: the printers added with a(..) get every message; d for debug, b for error,
 * a(Throwable, String) for an error with its stack trace.
 */
public class oal {
    interface Printer {
        void log(int priority, String message);
    }

    private static final List<Printer> PRINTERS = new CopyOnWriteArrayList<>();

    public static void a(oac printer) {
        PRINTERS.add(printer);
    }

    public static void a(oaf printer) {
        PRINTERS.add(printer);
    }

    public static void d(String message) {
        log(Log.DEBUG, message);
    }

    public static void b(String message) {
        log(Log.ERROR, message);
    }

    public static void a(Throwable e, String message) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        log(Log.ERROR, message + "\n" + trace);
    }

    private static void log(int priority, String message) {
        for (Printer p : PRINTERS) {
            p.log(priority, message);
        }
    }
}
