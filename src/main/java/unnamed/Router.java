package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the app's pages by path. A page is the activity whose manifest intent-filter takes
 * VIEW of taurus://router/PATH (ROUTE_BASE + path); ARouter and RouterUtil hand on to it.
 */
public final class Router {
    public static final String ROUTE_BASE = "taurus://router";
    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** One navigation: the path, its extras and the window transition. */
    public static final class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();
        private int enterAnim = -1;
        private int exitAnim = -1;

        Postcard(String path) {
            this.path = path;
        }

        public Postcard with(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return this;
        }

        public Postcard withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Postcard withTransition(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return this;
        }

        public boolean navigation() {
            return navigation(null);
        }

        /** Starts the page from the context (the app's when null); false when no page takes the path. */
        public boolean navigation(Context context) {
            Context c = context != null ? context : AppContextHolder.getInstance().getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ROUTE_BASE + path))
                    .setPackage(c.getPackageName()).putExtras(extras);
            if (!(c instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (c.getPackageManager().resolveActivity(intent, 0) == null) {
                AppLogger.e("Router", path, "no page for this path");
                return false;
            }
            try {
                c.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppLogger.logError("Router", path, "no page for this path", e);
                return false;
            }
            if (c instanceof Activity && enterAnim != -1) {
                ((Activity) c).overridePendingTransition(enterAnim, exitAnim);
            }
            return true;
        }
    }
}
