/*
 * Exercises the plugin manager that answers interface and plugin-id lookups from registry
 * bindings, then the open services it hands out (toast, dialog, thread and native API) and the
 * defaults of modules nobody registered. Depending on the plugin, a lookup either builds a fresh
 * instance per call or reuses a cached one. Each instance carries the raw binding config it was
 * made from. Bindings installed later join the same manager that getInstance returns.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.alibaba.android.calendar.base.interfaces.CalendarConst.EVENT_REMIND_MODE;
import com.alibaba.android.calendar.base.interfaces.CalendarInterface;
import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;
import com.alibaba.android.dingtalk.extension.api.ApiResponse;
import com.alibaba.android.dingtalk.extension.service.DialogService;
import com.alibaba.android.dingtalk.extension.service.LogService;
import com.alibaba.android.dingtalk.extension.service.NativeApiService;
import com.alibaba.android.dingtalk.extension.service.ThreadService;
import com.alibaba.android.dingtalk.extension.service.ToastService;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.taurus.extension.service.TaurusLogService;
import com.alibaba.wukong.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PluginFrameworkTest {
    /**
     * Bindings installed through this manager stay on it after the install call.
     */
    private final PluginManager plugins = PluginManager.getInstance();

    @Test
    public void lookupFollowsTheRegistryBindingsAndCacheTypes() {
        // LogService resolves through the open_logService binding to the taurusLogService plugin,
        // with a non-empty config attached.
        LogService log = plugins.getInterface(LogService.class);
        assertTrue(log instanceof TaurusLogService);
        assertFalse(((ConfigHolder) log).isEmpty());
        assertEquals("open_logService", ((ConfigHolder) log).getRawConfig().getId());
        assertEquals("taurusLogService", ((ConfigHolder) log).getRawConfig().getPluginId());
        // A second lookup yields another instance, so this plugin is built on each call.
        assertNotSame(log, plugins.getInterface(LogService.class));
        OAuthLoginExtensionPoint oauth = plugins.getInterface(OAuthLoginExtensionPoint.class);
        assertTrue(oauth instanceof OAuthLoginExtension);
        // The OAuth extension point instead comes back as the same object each time.
        assertSame(oauth, plugins.getInterface(OAuthLoginExtensionPoint.class));
        assertTrue(plugins.getPlugin("taurus_ca_plugin") instanceof FuJianCaServicePlugin);
        // A plugin id and the interface the plugin implements can both lead to the same class.
        assertTrue(plugins.getInterface(CommonCAService.class) instanceof FuJianCaServicePlugin);
        assertTrue(plugins.getPlugin("fj_ca_sign_file_jsbridge") instanceof FjCaSignPlugin);
        // An unknown plugin id gives null rather than throwing.
        assertNull(plugins.getPlugin("no_such_plugin"));
        // two bindings with their own slots for one CACHE plugin each get theirs
        PluginRegistry registry = new PluginRegistry();
        // Both bindings point at one cached plugin id but carry different slot maps; lookups by
        // binding id must still see slot a and slot b, so the cache cannot be keyed by plugin id
        // alone.
        registry.getSlots().put("oauth_a", new PluginBindingInfo("oauth_a", "taurus_oauth2_login_extension_point", java.util.Collections.singletonMap("slot", "a")));
        registry.getSlots().put("oauth_b", new PluginBindingInfo("oauth_b", "taurus_oauth2_login_extension_point", java.util.Collections.singletonMap("slot", "b")));
        plugins.install(registry);
        assertEquals("a", ((ConfigHolder) plugins.getPlugin("oauth_a")).getRawConfig().getSlots().get("slot"));
        assertEquals("b", ((ConfigHolder) plugins.getPlugin("oauth_b")).getRawConfig().getSlots().get("slot"));
        PluginRegistry2.INSTANCE.register(Runnable.class, (Runnable) () -> { });
        assertEquals(1, PluginRegistry2.INSTANCE.get(Runnable.class).size());
    }

    @Test
    public void openServicesToastShowDialogsAndRunWork() throws Exception {
        plugins.getInterface(ToastService.class).showFailToast("not sent");
        // Idling the main looper runs whatever the toast service posted there before the shadow
        // reads the latest toast.
        ShadowLooper.idleMainLooper();
        assertEquals("not sent", ShadowToast.getTextOfLatestToast());

        // A set-up activity gives the dialog a live window to show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogService dialogs = plugins.getInterface(DialogService.class);
        Dialog dialog = dialogs.createDialogBuilder(activity).setTitle("t").setMessage("m")
                .setPositiveButton("ok", null).create(activity);
        // safeShow and safeHide take the activity as well as the dialog, and the dialog's showing
        // flag follows each call.
        dialogs.safeShow(activity, dialog);
        assertTrue(dialog.isShowing());
        dialogs.safeHide(activity, dialog);
        assertFalse(dialog.isShowing());

        ThreadService threads = plugins.getInterface(ThreadService.class);
        List<String> ran = new ArrayList<>();
        // The latch waits up to five seconds for both tasks; sharing the executor name s is
        // expected to run them one after another in submission order, giving [a, b].
        CountDownLatch done = new CountDownLatch(2);
        threads.runInSingleExecutor("s", () -> { ran.add("a"); done.countDown(); });
        threads.runInSingleExecutor("s", () -> { ran.add("b"); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[a, b]", ran.toString());
        List<Looper> ui = new ArrayList<>();
        // The idle lets the task posted to the UI executor run, and the task records the main
        // looper as the one it ran on.
        threads.runInUIExecutor(() -> ui.add(Looper.myLooper()));
        ShadowLooper.idleMainLooper();
        assertEquals(Looper.getMainLooper(), ui.get(0));
    }

    @Test
    public void nativeApiServiceIsTheEmptyDefaultAndResponsesTellTheirType() {
        NativeApiService api = plugins.getInterface(NativeApiService.class);
        // The native API service is the empty default: its config is empty and invoke returns null
        // for any request.
        assertTrue(((ConfigHolder) api).isEmpty());
        assertNull(api.invoke(new ApiRequest("any", null)));
        ApiResponse error = new ApiResponse(ApiResponse.Type.ERROR, ApiResponse.ERR_PARAM);
        assertFalse(error.isSuccess());
        // Typed getters give -1 when the response holds something else: an ERROR response answers
        // getInt with -1, and one built from 7 answers getLong with -1L but getInt with 7.
        assertEquals(-1, error.getInt());
        assertEquals(-1L, new ApiResponse(7).getLong());
        assertEquals(7, new ApiResponse(7).getInt());
    }

    @Test
    public void unregisteredModulesAnswerTheirDefaults() {
        // With no module registered, each interface's default answers: the config lookup returns
        // the default passed in (true) and the user id is 0.
        assertTrue(ConfigInterface.getInterfaceImpl().getLemonBooleanValue(ConfigKey.DING_TAB_V3_ENABLE, true));
        assertEquals(0, UserEngineInterface.getInterfaceImpl().getCurrentUid());
        List<String> errors = new ArrayList<>();
        CalendarInterface.getInterfaceImpl().isAliMailLoginSuccess(new Callback<Boolean>() {
            public void onSuccess(Boolean result) { errors.add("success"); }
            public void onException(String code, String reason) { errors.add("exception"); }
        });
        // The calendar default reports only through onException, so the list holds a single entry.
        assertEquals("[exception]", errors.toString());
        assertEquals(EVENT_REMIND_MODE.TWO_HOUR, EVENT_REMIND_MODE.fromValue(120));
        // A value that matches no mode falls back to NONE.
        assertEquals(EVENT_REMIND_MODE.NONE, EVENT_REMIND_MODE.fromValue(Integer.MIN_VALUE));
        assertEquals(EVENT_REMIND_MODE.YESTERDAY_17, EVENT_REMIND_MODE.getRemindMode(2, true));
        assertEquals(EVENT_REMIND_MODE.HAPPEN, EVENT_REMIND_MODE.getRemindMode(1, false));
    }
}
