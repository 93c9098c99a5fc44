package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvivex.emmsdk.base.model.fence.FenceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The geofences the EMM server set, kept as JSON in the preferences "emm_fence".
 */
public final class FenceDao {

    public List<FenceModel> getFences(Context context) {
        String json = context.getSharedPreferences("emm_fence", Context.MODE_PRIVATE).getString("fences", "[]");
        List<FenceModel> fences = new Gson().fromJson(json, new TypeToken<List<FenceModel>>() { }.getType());
        return fences == null ? new ArrayList<FenceModel>() : fences;
    }
}
