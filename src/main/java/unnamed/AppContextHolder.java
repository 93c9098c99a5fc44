package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the app's Application, its start info and config switches; set by the Application at
 * start. AppContext, AppContextProvider and DinggovAppContext hand on to it.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private volatile Application application;
    private final AppInfo appInfo = new AppInfo();
    private final ConfigSwitch configSwitch = new ConfigSwitch();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder get() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
        appInfo.setStartTime(System.currentTimeMillis());
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public ConfigSwitch getConfigSwitch() {
        return configSwitch;
    }

    public ConfigSwitch getConfig() {
        return configSwitch;
    }
}
