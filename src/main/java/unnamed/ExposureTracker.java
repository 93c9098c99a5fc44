/*
 * Funnels tracking calls to the Statistics artifact, which is fetched from Doraemon on every call.
 * Exposure and click events both go through commit with a count measure of 1 and dimensions made
 * of the control name plus any extra params. Rate and count events go through commitCountEvent,
 * and the failure case packs its code and message into the third argument. The Navigation helper
 * from from(context) takes no part in tracking; it only routes a URL through the UriRouter from
 * ServiceLocator.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;

/**
 * User-behaviour tracking (exposures, clicks, success rates, measures) sent to the Doraemon
 * STATISTICS artifact; and, through from(context).to(url), the opening of a link with the app's router.
 */
public class ExposureTracker {
    private static final ExposureTracker INSTANCE = new ExposureTracker();

    public static ExposureTracker getInstance() {
        return INSTANCE;
    }

    public static Navigation from(Context context) {
        return new Navigation(context);
    }

    private static Statistics statistics() {
        // The artifact is looked up on each call rather than kept in a field, and the cast expects
        // the STATISTICS key to hold a Statistics.
        return (Statistics) Doraemon.getArtifact("STATISTICS");
    }

    public void exposureManual(String pageName, String controlName, Map<String, String> params) {
        commit("Exposure", pageName, dimensions(controlName, params), MeasureValueSet.create().setValue("count", 1.0));
    }

    public void ctrlClicked(String pageName, String controlName, Map<String, String> params) {
        commit("Click", pageName, dimensions(controlName, params), MeasureValueSet.create().setValue("count", 1.0));
    }

    public void commitRateSuccess(String module, String point) {
        statistics().commitCountEvent(module, point, "success", 1.0);
    }

    public void commitRateFail(String module, String point, String errorCode, String errorMsg) {
        // The label joins code and message with colons; for example, code 500 with message timeout
        // gives fail:500:timeout, and a null part appears as the text null.
        statistics().commitCountEvent(module, point, "fail:" + errorCode + ":" + errorMsg, 1.0);
    }

    public void commitCountEvent(String module, String point, double value) {
        statistics().commitCountEvent(module, point, null, value);
    }

    public void commit(String module, String point, DimensionValueSet dimensions, MeasureValueSet measures) {
        // A null dimension set is replaced by an empty one, so Statistics always receives a set.
        statistics().commit(module, point, dimensions != null ? dimensions : DimensionValueSet.create(), measures);
    }

    private static DimensionValueSet dimensions(String controlName, Map<String, String> params) {
        // control is set first, so a params entry whose key is also control overwrites it.
        DimensionValueSet dims = DimensionValueSet.create().setValue("control", controlName);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                dims.setValue(e.getKey(), e.getValue());
            }
        }
        return dims;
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
            // Uri.parse does no validation; the router alone decides whether it can handle the
            // link, and its boolean is returned unchanged.
            return ServiceLocator.get(UriRouter.class).handleUri(context, Uri.parse(url));
        }
    }
}
