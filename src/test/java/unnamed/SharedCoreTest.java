/*
 * Robolectric tests for the shared core. They cover service lookup through several static and
 * instance entry points, and events that are published on a worker and delivered on the main
 * looper. They also cover JSON round trips with renamed and skipped fields, main-thread posting
 * helpers, and result callbacks whose two error methods fall through to each other. Where delivery
 * is asynchronous, each test runs the queued main-looper messages with ShadowLooper before it
 * asserts, so the checks see a settled state.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.taurus.fujian.FujianApplication;
import com.alibaba.taurus.im.base.model.ding.DingModel;
import com.alibaba.taurus.user.interfaze.bean.UserApplyMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SharedCoreTest {

    @Test
    public void serviceRegisteredAtStartIsFoundByEveryCallerForm() {
        // The lookups below depend on the services the application registered at startup, so the
        // test first checks that Robolectric built that application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof FujianApplication);
        Logger logger = ServiceLocator.get(Logger.class);
        assertNotNull(logger);
        // All three lookup forms must return the very same instance, not an equal copy, hence
        // assertSame.
        assertSame(logger, ServiceLocator.getService(Logger.class));
        assertSame(logger, ServiceLocator.get().getService(Logger.class));
        // The application-context accessors are aliases, and each must hand back the Application
        // object that Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), AppContext.get());
        assertSame(AppContext.get(), AppContextProvider.getApplication());
        assertSame(AppContext.get(), DinggovAppContext.getApplication());
        // After unregistering, the next lookup answers null rather than recreating the service.
        ServiceRegistry.unregister(Logger.class);
        assertNull(ServiceLocator.get(Logger.class));
    }

    @Test
    public void publishedEventReachesItsListenerOnTheMainThreadUntilRemoved() throws Exception {
        List<Integer> counts = new ArrayList<>();
        List<Looper> loopers = new ArrayList<>();
        // The listener records both the payload and the looper it ran on, so the delivery thread
        // can be told apart from the publishing thread.
        Listener<UserApplyMessage> listener = m -> {
            counts.add(m.getmCount());
            loopers.add(Looper.myLooper());
        };
        ServiceLocator.register(UserApplyMessage.class, listener);
        // The event is published from a worker thread, and join makes sure publish has returned
        // before any check runs.
        Thread worker = new Thread(() -> ServiceLocator.publish(new UserApplyMessage(3)));
        worker.start();
        worker.join();
        // Nothing has arrived before the main looper runs, which shows delivery is posted rather
        // than called inline on the worker.
        assertTrue(counts.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(3), counts);
        assertEquals(Looper.getMainLooper(), loopers.get(0));
        // After removal, a second publish must leave the list holding only the earlier 3, even
        // once queued messages have run.
        ServiceLocator.removeListener(UserApplyMessage.class, listener);
        ServiceLocator.publish(new UserApplyMessage(4));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(3), counts);
    }

    @Test
    public void jsonKeepsValuesAndFieldNames() {
        DingModel ding = new DingModel();
        ding.dingBody = "body text";
        ding.newDingBody = "new body";
        DingModel.Target target = new DingModel.Target();
        target.userId = "u1";
        target.avatar = "a.png";
        ding.receivers = Arrays.asList(target);
        // The serialized keys show that dingBody is written under body and newDingBody under
        // dingBody, while isSent and each receiver's avatar are left out.
        String text = JSON.toJSONString(ding);
        JSONObject object = JSON.parseObject(text);
        assertEquals("body text", object.getString("body"));
        assertEquals("new body", object.getString("dingBody"));
        assertFalse(object.containsKey("isSent"));
        assertFalse(object.getString("receivers").contains("avatar"));
        // Parsing the same text back maps the renamed keys onto the original fields.
        DingModel back = JSON.parseObject(text, DingModel.class);
        assertEquals("body text", back.dingBody);
        assertEquals("u1", back.receivers.get(0).userId);

        JSONObject built = new JSONObject();
        built.put("n", 7);
        built.put("inner", new JSONObject());
        built.getJSONObject("inner").put("ok", true);
        // A hand-built nested object survives a text round trip, and the number 7 reads back both
        // as Integer 7 and as double 7.0.
        JSONObject parsed = JSONObject.parseObject(built.toJSONString());
        assertEquals(Integer.valueOf(7), parsed.getInteger("n"));
        assertEquals(7.0, parsed.getDouble("n"), 0);
        assertTrue(parsed.getJSONObject("inner").getBooleanValue("ok"));
        // The anonymous TypeReference keeps the generic type, so the JSON array becomes a String[]
        // rather than a JSONArray.
        Map<String, String[]> map = JSON.parseObject("{\"x\":[\"a\",\"b\"]}", new TypeReference<Map<String, String[]>>() {});
        assertArrayEquals(new String[]{"a", "b"}, map.get("x"));
    }

    @Test
    public void mainThreadPostsRunOnTheMainLooper() throws Exception {
        List<Looper> ran = new ArrayList<>();
        // Both main-thread helpers are called from a worker, and each posted runnable must record
        // the main looper, not the worker's.
        Thread worker = new Thread(() -> {
            MainHandler.getInstance().post(() -> ran.add(Looper.myLooper()));
            MainThreadHandler.getHandler().post(() -> ran.add(Looper.myLooper()));
        });
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(Looper.getMainLooper(), Looper.getMainLooper()), ran);
    }

    @Test
    public void aFailureReachesWhicheverFormTheCallbackOverrides() {
        List<String> got = new ArrayList<>();
        // The three callbacks override onError, onFailure or neither, and each is then called
        // through a method it did not override.
        ResultCallback<String> byError = new ResultCallback<String>() {
            public void onSuccess(String r) { }
            public void onError(ResultError e) { got.add("error2 " + e.errorCode); }
        };
        ResultCallback<String> byFailure = new ResultCallback<String>() {
            public void onSuccess(String r) { }
            public void onFailure(Object e) { got.add("failure " + ((ResultError) e).errorCode); }
        };
        ResultCallback<String> none = new ResultCallback<String>() {
            public void onSuccess(String r) { }
        };
        // A failure sent to onFailure reaches the overridden onError, and one sent to onError
        // reaches the overridden onFailure. With neither overridden, the call returns without
        // recording anything, so the list holds only two entries.
        byError.onFailure(new ResultError("1", "m"));
        byFailure.onError(new ResultError("2", "m"));
        none.onError(new ResultError("3", "m"));
        assertEquals(Arrays.asList("error2 1", "failure 2"), got);
    }
}
