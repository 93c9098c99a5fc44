/*
 * Binds this process to DDServiceManageImpl, keeps the registry proxy once connected, and looks up
 * named binders through it, caching each non-null result. getInstance returns null until init has
 * run, and getService returns null until the connection arrives. A disconnect or a user change
 * clears the cache, so later lookups ask the registry again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.alibaba.android.dingtalkbase.bizframework.ipc.DDServiceManageImpl;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IDDServiceManager;
import com.alibaba.android.dingtalkbase.bizframework.ipc.ServiceManagerNative;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A process's client of the cross-process service registry (DDServiceManageImpl): binds to it and
 * caches the binders it got; a user change drops the cache.
 * Null until the app's start creates it and binds.
 */
public final class IpcClientManager implements ServiceConnection {

    private static volatile IpcClientManager instance;

    private final Context context;
    private final Map<String, IBinder> services = new ConcurrentHashMap<>();
    /**
     * Written by the connection callbacks and read by getService, possibly on another thread,
     * hence volatile.
     */
    private volatile IDDServiceManager serviceManager;

    private IpcClientManager(Context context) {
        // Keeps the application context so the binding is not tied to the lifetime of the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    public static IpcClientManager getInstance() {
        return instance;
    }

    public static synchronized IpcClientManager init(Context context) {
        instance = new IpcClientManager(context);
        instance.context.bindService(new Intent(instance.context, DDServiceManageImpl.class), instance,
                Context.BIND_AUTO_CREATE);
        return instance;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        serviceManager = ServiceManagerNative.asInterface(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        serviceManager = null;
        services.clear();
    }

    /**
     * The registry, or null while it is not bound.
     */
    public IDDServiceManager getServiceManager() {
        return serviceManager;
    }

    public IBinder getService(String name) throws RemoteException {
        IBinder binder = services.get(name);
        // A cached binder whose process has died is skipped and fetched again from the registry.
        if (binder != null && binder.isBinderAlive()) {
            return binder;
        }
        // Reads the field once, so a disconnect between the null check and the call cannot null it
        // midway.
        IDDServiceManager manager = serviceManager;
        binder = manager == null ? null : manager.getService(name);
        // Null results are not cached, so a missing name is asked for on every call.
        if (binder != null) {
            services.put(name, binder);
        }
        return binder;
    }

    public void onUserChanged() {
        IpcLogger.log("IpcClientManager user changed, dropping " + services.size() + " services");
        services.clear();
    }
}
