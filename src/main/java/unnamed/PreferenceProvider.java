package unnamed;

import android.content.Context;

/**
 * Hands out a module's PreferenceStore; a null config gives the app's shared store. Registered in
 * ServiceLocator at start.
 */
public class PreferenceProvider {
    private final Context context;

    public PreferenceProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public PreferenceStore getStore(ModuleConfig config) {
        String name = config == null ? "app_preferences" : "module_" + config.moduleName;
        int mode = Context.MODE_PRIVATE | (config != null && config.multiProcess ? Context.MODE_MULTI_PROCESS : 0);
        return new PreferenceStore(context.getSharedPreferences(name, mode));
    }
}
