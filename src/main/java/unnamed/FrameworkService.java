package unnamed;

/**
 * The framework bundle's service: whether the app is in the foreground (AppStateTracker.AppState).
 */
public interface FrameworkService {
    int getAppState();
}
