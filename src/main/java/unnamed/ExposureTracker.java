package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;

/**
 * The app's usage tracking: success rates, counts, measures and clicks of a module's points, written
 * as log lines; and, through from(context).to(url), the opening of a link with the app's router.
 */
public final class ExposureTracker {

    private static final String TAG = "ExposureTracker";
    private static final ExposureTracker INSTANCE = new ExposureTracker();

    public static ExposureTracker getInstance() {
        return INSTANCE;
    }

    public static Navigation from(Context context) {
        return new Navigation(context);
    }

    public void commitRateSuccess(String module, String point) {
        AppLogger.log(TAG, null, module + "." + point + " success");
    }

    public void commitRateFail(String module, String point, String errorCode, String errorMsg) {
        AppLogger.log(TAG, null, module + "." + point + " fail " + errorCode + ": " + errorMsg);
    }

    public void commit(String module, String point, DimensionValueSet dimensions, MeasureValueSet measures) {
        AppLogger.log(TAG, null, module + "." + point + " " + (measures == null ? "{}" : measures.getValues()));
    }

    public void commitCountEvent(String module, String point, double count) {
        AppLogger.log(TAG, null, module + "." + point + " +" + count);
    }

    public void ctrlClicked(String page, String control, Map<String, String> args) {
        AppLogger.log(TAG, null, page + " clicked " + control + (args == null ? "" : " " + args));
    }

    /**
     * Opens a link from a context with the app's router (UriRouter).
     */
    public static final class Navigation {

        private final Context context;

        Navigation(Context context) {
            this.context = context;
        }

        public boolean to(String url) {
            return ServiceLocator.get(UriRouter.class).handleUri(context, Uri.parse(url));
        }
    }
}
