package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's link router. A link goes to the first handler that takes it; else, when its path is
 * one the app registered, to the app's page for that path (Router); else to the system's viewer.
 */
public final class UrlRouter implements UriRouter {
    public static final UrlRouter INSTANCE = new UrlRouter();

    /** Takes a link when it is meant for it. */
    public interface Handler {
        boolean handle(Context context, Uri uri, Bundle extras);
    }

    private final Set<String> paths = new CopyOnWriteArraySet<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    private UrlRouter() {
    }

    public void addPath(String path) {
        paths.add(path);
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public void addInterceptor(Handler interceptor) {
        addHandler(interceptor);
    }

    @Override
    public boolean handleUri(Context context, Uri uri) {
        return handleUri(context, uri, new Bundle());
    }

    @Override
    public boolean handleUri(Context context, Uri uri, Bundle extras) {
        for (Handler handler : handlers) {
            if (handler.handle(context, uri, extras)) {
                return true;
            }
        }
        if (uri.getPath() != null && paths.contains(uri.getPath())) {
            return Router.getInstance().build(uri.getPath()).with(extras).navigation(context);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            AppLogger.logError("UrlRouter", null, "no viewer for " + uri, e);
            return false;
        }
    }
}
