/*
 * Decides from an app's container launch params and a per-app switch whether cube rendering is on,
 * checks a required cube runtime value against the supported range of the installed runtime, and
 * logs degrade reasons. checkCubeView and checkCubeDegrade each build a fresh CubeCheckResult and
 * read a YES/NO launch flag. A YES is then passed through disableCubeByConfig, which clears it. As
 * a result, the forced switch in checkCubeDegrade is the only path in these two methods that
 * returns true. isCubeSpaDegraded combines the installed runtime version with a private
 * preferences file.
 */
package dingtalk.alipay.mobile.nebulax.resource.api.cube;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.TypeUtils;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSONObject;

import dingtalk.alipay.mobile.nebulax.resource.api.util.NXResourceUtils;

public class CubeUtils {

    private static final String logTag = "NebulaX.AriverRes:CubeUtils";
    /**
     * Name of the private SharedPreferences file that isCubeSpaDegraded reads, with one boolean
     * per installed runtime version string.
     */
    public static final String spaDegradePrefName = "nebulax_cube_spa_degrade";

    /**
     * Returns the raw enableCube flag without the config override. A missing key defaults to "NO",
     * so the result is false, and "yes" in any case counts as true. There is no null guard, so
     * appModel must not be null.
     */
    public static boolean isCubeEnabled(AppModel appModel) {
        return "YES".equalsIgnoreCase(JSONUtils.getString(appModel.getContainerInfo().getLaunchParams(), "enableCube", "NO"));
    }

    /**
     * A null model gives false. Otherwise the enableCubeView flag is read, and if it is on,
     * disableCubeByConfig gets the final say.
     */
    public static CubeCheckResult checkCubeView(AppModel appInfoModel, Bundle startParams) {
        CubeCheckResult result = new CubeCheckResult();
        if (appInfoModel == null) {
            result.enableCube = false;
            return result;
        }
        result.enableCube = "YES".equalsIgnoreCase(JSONUtils.getString(appInfoModel.getContainerInfo().getLaunchParams(), "enableCubeView", "NO"));
        if (result.enableCube) {
            result = disableCubeByConfig(result, appInfoModel, startParams);
        }
        return result;
    }

    public static CubeCheckResult checkCubeDegrade(AppModel appModel, Bundle startParams) {
        CubeCheckResult result = new CubeCheckResult();
        if (appModel == null) {
            result.enableCube = false;
            return result;
        }
        // The switch is checked before the launch params, so a matching switch forces true even
        // when enableCube is "NO" or absent.
        if (NXResourceUtils.isSwitchEnabledForApp("nebulax_newyear_downgrade", appModel.getAppId(), false)) {
            RVLogger.d(logTag, "checkCubeDegrade: newYearDownGrade force enabled!");
            result.enableCube = true;
            return result;
        }
        result.enableCube = "YES".equalsIgnoreCase(JSONUtils.getString(appModel.getContainerInfo().getLaunchParams(), "enableCube", "NO"));
        if (result.enableCube) {
            result = disableCubeByConfig(result, appModel, startParams);
        }
        return result;
    }

    /**
     * Changes the passed result in place and returns that same instance, so the caller's
     * reassignment keeps the same object. The app id is logged at warning level.
     */
    private static CubeCheckResult disableCubeByConfig(CubeCheckResult result, AppModel appInfoModel, Bundle startParams) {
        RVLogger.w(logTag, "checkCubeDegrade disable cube by config " + appInfoModel.getAppId());
        result.enableCube = false;
        return result;
    }

    /**
     * Builds a checker for the cube runtime id and asks the base class to check the model's
     * version, passing null as the second argument.
     */
    private static boolean checkCubeRuntime(AppModel appModel) {
        CubeRuntimeChecker checker = new CubeRuntimeChecker("68687209");
        return checker.checkRuntimeVersion(appModel, null);
    }

    /**
     * Exact but case-insensitive match against one fixed app id. A null appId gives false, because
     * equalsIgnoreCase(null) is false.
     */
    public static boolean isSpaCubeApp(String appId) {
        return "20000067".equalsIgnoreCase(appId);
    }

    /**
     * The answer comes only from the preferences entry keyed by the installed runtime version,
     * defaulting to false when that version has no entry. The support check on the line below is
     * called, but its result is not used.
     */
    public static boolean isCubeSpaDegraded(String cubeRuntimeRequired, String spaCubeRuntimeRequired) {
        RVResourceManager resourceManager = RVProxy.get(RVResourceManager.class);
        String installedCubeVersion = resourceManager.getInstalledAppVersion("68687209");
        isCubeRuntimeSupported(installedCubeVersion, spaCubeRuntimeRequired);
        SharedPreferences preferences = NXResourceUtils.getContext().getSharedPreferences(spaDegradePrefName, Context.MODE_PRIVATE);
        return preferences.getBoolean(installedCubeVersion, false);
    }

    /**
     * An empty required value passes. An empty or "*" installed version fails, as does a version
     * with no stored app model. Otherwise the range comes from the runtime's own
     * extendInfos.launchParams. If either bound is missing the check passes. If both are present,
     * it is inclusive, e.g. required "12" with min "10" and max "15" is true, while required "16"
     * is false.
     */
    private static boolean isCubeRuntimeSupported(String installedCubeVersion, String cubeRuntimeRequired) {
        RVLogger.d(logTag, "checkCubeRuntimeByAppInfo cubeRuntimeRequired: " + cubeRuntimeRequired + " installedCubeVersion: " + installedCubeVersion);
        if (TextUtils.isEmpty(cubeRuntimeRequired)) {
            return true;
        }
        if (TextUtils.isEmpty(installedCubeVersion) || "*".equals(installedCubeVersion)) {
            RVLogger.w(logTag, "checkCubeRuntimeByAppInfo installedCubeVersion null!");
            return false;
        }
        RVAppInfoManager appInfoManager = RVProxy.get(RVAppInfoManager.class);
        AppModel cubeInstalledInfo = appInfoManager.getAppModel(AppInfoQuery.make("68687209").version(installedCubeVersion));
        if(cubeInstalledInfo == null){
            RVLogger.w(logTag, "checkCubeRuntimeByAppInfo cannot find cubeInstalledInfo!");
            return false;
        }
        JSONObject jo = JSONUtils.getJSONObject(cubeInstalledInfo.getExtendInfos(), "launchParams", null);
        String cubeRuntimeSupportMin = JSONUtils.getString(jo, "cubeRuntimeSupportMin");
        String cubeRuntimeSupportMax = JSONUtils.getString(jo, "cubeRuntimeSupportMax");
        RVLogger.w(logTag, "checkCubeDegrade with cubeRuntimeSupportMin= " + cubeRuntimeSupportMin + ", cubeRuntimeSupportMax = " + cubeRuntimeSupportMax);
        // Both bounds must be present before anything is parsed; a single bound on its own is
        // ignored and the method falls through to true.
        if (!TextUtils.isEmpty(cubeRuntimeSupportMin) && !TextUtils.isEmpty(cubeRuntimeSupportMax)){
            int intVal = TypeUtils.parseInt(cubeRuntimeRequired);
            int minVal = TypeUtils.parseInt(cubeRuntimeSupportMin);
            int maxVal = TypeUtils.parseInt(cubeRuntimeSupportMax);
            if (intVal >= minVal && intVal <= maxVal){
                return true;
            }else {
                RVLogger.w(logTag, "checkCubeDegrade disable cube by minsdk fail");
                return false;
            }
        }
        return true;
    }

    /**
     * Only writes the reason to the warning log.
     */
    public static void reportCubeDegrade(Node node, String degradeReason) {
        RVLogger.w(logTag, "degrade cube report with reason: " + degradeReason);
    }
}
