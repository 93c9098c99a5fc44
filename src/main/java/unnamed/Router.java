package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes a page path to the activity registered for it, handing on the extras.
 */
public final class Router {

    private static final Router INSTANCE = new Router();
    private final ConcurrentHashMap<String, Class<? extends Activity>> routes = new ConcurrentHashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public void register(String path, Class<? extends Activity> target) {
        routes.put(path, target);
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** One navigation: a path and the extras to hand on. */
    public final class Postcard {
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

        public boolean navigation(Context context) {
            Class<? extends Activity> target = routes.get(path);
            if (target == null) {
                Log.w("Router", "no page for " + path);
                return false;
            }
            Context from = context != null ? context : AppContextProvider.getContext();
            Intent intent = new Intent(from, target).putExtras(extras);
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            if (from instanceof Activity && enterAnim != -1) {
                ((Activity) from).overridePendingTransition(enterAnim, exitAnim);
            }
            return true;
        }
    }
}
