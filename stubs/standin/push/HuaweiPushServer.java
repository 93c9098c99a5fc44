// Stand-in for the phone maker's push service (a server and a system app, not here): gives each
// app a token, answers by broadcast to the app, and delivers the messages the app's server sends
// to a token while the app takes normal messages.
package standin.push;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.pushagent.PushReceiver;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class HuaweiPushServer {
    private static final HuaweiPushServer sInstance = new HuaweiPushServer();
    private final Map<String, Context> mTokens = new ConcurrentHashMap<>();
    private final Set<String> mNormalOff = ConcurrentHashMap.newKeySet();

    public static HuaweiPushServer getInstance() {
        return sInstance;
    }

    public void requestToken(Context context) {
        String token = null;
        for (Map.Entry<String, Context> entry : mTokens.entrySet()) {
            if (entry.getValue().getPackageName().equals(context.getPackageName())) {
                token = entry.getKey();
            }
        }
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            mTokens.put(token, context.getApplicationContext());
        }
        context.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(context.getPackageName())
                .putExtra("device_token", token));
    }

    public void deregister(Context context, String token) {
        if (token != null) {
            mTokens.remove(token);
        }
    }

    public void enable(Context context, String kind, boolean enable) {
        if ("normal".equals(kind)) {
            if (enable) {
                mNormalOff.remove(context.getPackageName());
            } else {
                mNormalOff.add(context.getPackageName());
            }
        }
    }

    /** The app's server sends a message to a token; false when the token is unknown or the app takes none. */
    public boolean push(String token, byte[] msg) {
        Context context = token == null ? null : mTokens.get(token);
        if (context == null || mNormalOff.contains(context.getPackageName())) {
            return false;
        }
        context.sendBroadcast(new Intent(PushReceiver.ACTION_PUSH).setPackage(context.getPackageName())
                .putExtra("msg", msg));
        return true;
    }
}
