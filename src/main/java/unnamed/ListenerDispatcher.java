/*
 * Fans events out to registered listeners on the Android main thread: dispatch posts a task to a
 * main-looper Handler, and that task walks the listener queue when it runs. The concurrent queue
 * lets listeners be added or removed from any thread while a dispatch is iterating.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ListenerDispatcher implements EventDispatcher {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private Queue<Listener> listeners;
    
    public ListenerDispatcher() {
        listeners = new ConcurrentLinkedQueue<>();
    }

    @Override
    public void addListener(Listener listener) {
        // Listeners equal to one already registered are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    @Override
    public void removeListener(Listener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
    
    @Override
    public void dispatch(Event event) {
        mainHandler.post(new DispatchTask(event));
    }

    @Override
    public int listenerCount() {
        return listeners.size();
    }

    class DispatchTask implements Runnable {
    	protected DispatchTask(EventDispatcher.Event listener) {
    		this.listener = listener;
    	}

    	private EventDispatcher.Event listener;
    	
        public void run() {
            // Reads the queue when the task runs, so listeners added after dispatch but before
            // then also receive the event.
            for (Listener l : listeners) {
                if (null != l) {
                	l.onEvent(listener);
                }
            }
        }
    }
}
