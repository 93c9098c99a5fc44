package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the attached views that take skin colours.
 */
public final class SkinManager {

    private static final SkinManager INSTANCE = new SkinManager();

    /**
     * Weak keys let a view that is garbage collected drop out without unregister.
     */
    private final Set<SkinSupport> views = Collections.newSetFromMap(new WeakHashMap<SkinSupport, Boolean>());

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(SkinSupport view) {
        views.add(view);
    }

    public synchronized void unregister(SkinSupport view) {
        views.remove(view);
    }

    /**
     * Skinning is always reported as enabled.
     */
    public boolean isEnabled() {
        return true;
    }
}
