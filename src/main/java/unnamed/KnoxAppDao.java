/*
 * Reads the stored list of local Knox app records from the private preferences "emm_knox", through
 * one process-wide instance. The records are a Gson-serialized JSON array under the key "apps".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvivex.emmsdk.component.knox.data.LocalKnoxApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The local records of the apps put into the Knox container, kept as JSON in the preferences
 * "emm_knox".
 */
public final class KnoxAppDao {
    private static KnoxAppDao instance;
    private final SharedPreferences prefs;

    private KnoxAppDao(Context context) {
        // Taking the application context keeps the lasting singleton from holding on to an
        // activity.
        prefs = context.getApplicationContext().getSharedPreferences("emm_knox", Context.MODE_PRIVATE);
    }

    public static synchronized KnoxAppDao getInstance(Context context) {
        if (instance == null) {
            instance = new KnoxAppDao(context);
        }
        return instance;
    }

    public List<LocalKnoxApp> queryAll() {
        // With no "apps" key, the default "[]" parses to an empty list.
        List<LocalKnoxApp> apps = new Gson().fromJson(prefs.getString("apps", "[]"),
                new TypeToken<List<LocalKnoxApp>>() { }.getType());
        // A stored JSON null makes Gson return null, which becomes an empty list here, so callers
        // never get null.
        return apps == null ? new ArrayList<LocalKnoxApp>() : apps;
    }
}
