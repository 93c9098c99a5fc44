/*
 * Wraps a target in a dynamic proxy of one interface. Calls to Object's methods go straight to the
 * target. Every other call is posted to the main thread and runs on the target only if the
 * activity is still alive when the task runs.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Callbacks bound to a screen: the proxy hands each call to the target on the main thread while the
 * activity is alive, and drops it once the screen is gone.
 */
public final class ProxyFactory {
    private ProxyFactory() {
    }

    public static <T> T create(final T target, Class<T> type, final Activity activity) {
        // The type must be an interface, since Proxy implements only interfaces.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                // equals, hashCode and toString run at once on the calling thread, so they return
                // the target's real results.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(target, args);
                }
                // Other calls are queued, and the proxy returns null before the target runs. The
                // interface's other methods should therefore return void, because a primitive
                // return type cannot take null.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Liveness is checked when the task runs, not when the call was made, so a
                        // call made just before the screen closes is dropped.
                        if (!AppUtils.isActivityAlive(activity)) {
                            return;
                        }
                        try {
                            method.invoke(target, args);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            // An exception thrown by the target is rethrown on the main thread,
                            // wrapped in IllegalStateException.
                            throw new IllegalStateException(e.getCause());
                        }
                    }
                });
                return null;
            }
        }));
    }
}
