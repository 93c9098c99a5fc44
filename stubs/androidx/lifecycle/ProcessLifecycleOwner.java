// Replacement for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (not served): the
// lifecycle of the whole app process, CREATED once the app runs, STARTED/RESUMED while any of its
// activities is, told by the application's activity callbacks. Observers get the
// @OnLifecycleEvent methods (or LifecycleEventObserver) for each event, and the events they missed
// when they are added, as the library does. Events are sent at once (the library waits 700 ms
// before ON_PAUSE/ON_STOP).
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private boolean attached;
    private int started;
    private int resumed;

    public static LifecycleOwner get() {
        // Callbacks register on the first get() here, not at app start as in the library, so
        // activities already running then go uncounted.
        INSTANCE.attach();
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private synchronized void attach() {
        if (attached) {
            return;
        }
        attached = true;
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle b) {
                }

                public void onActivityStarted(Activity a) {
                    if (started++ == 0) {
                        lifecycle.move(Lifecycle.Event.ON_START);
                    }
                }

                public void onActivityResumed(Activity a) {
                    if (resumed++ == 0) {
                        lifecycle.move(Lifecycle.Event.ON_RESUME);
                    }
                }

                public void onActivityPaused(Activity a) {
                    if (--resumed == 0) {
                        lifecycle.move(Lifecycle.Event.ON_PAUSE);
                    }
                }

                public void onActivityStopped(Activity a) {
                    if (--started == 0) {
                        lifecycle.move(Lifecycle.Event.ON_STOP);
                    }
                }

                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }

                public void onActivityDestroyed(Activity a) {
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
        lifecycle.move(Lifecycle.Event.ON_CREATE);
    }

    static final class ProcessLifecycle extends Lifecycle {
        private static final Lifecycle.Event[] UP = {Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME};
        private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
        private volatile Lifecycle.State state = Lifecycle.State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            // An observer added twice is kept twice and told each event twice; the library ignores
            // an observer already added.
            observers.add(observer);
            for (Lifecycle.Event event : UP) {
                if (event.getTargetState().compareTo(state) <= 0) {
                    send(observer, event);
                }
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public Lifecycle.State getCurrentState() {
            return state;
        }

        void move(Lifecycle.Event event) {
            state = event.getTargetState();
            for (LifecycleObserver observer : observers) {
                send(observer, event);
            }
        }

        private void send(LifecycleObserver observer, Lifecycle.Event event) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(INSTANCE, event);
                return;
            }
            for (Class<?> c = observer.getClass(); c != null; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    OnLifecycleEvent on = m.getAnnotation(OnLifecycleEvent.class);
                    if (on == null || (on.value() != event && on.value() != Lifecycle.Event.ON_ANY)) {
                        continue;
                    }
                    try {
                        m.setAccessible(true);
                        Object[] args = {INSTANCE, event};
                        // Arguments are cut to the method's parameter count with no signature
                        // check, while the library rejects unsupported signatures.
                        Object[] given = new Object[m.getParameterTypes().length];
                        System.arraycopy(args, 0, given, 0, given.length);
                        m.invoke(observer, given);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
