package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationLiveDataContainer;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link LiveData} that uses an {@link InvalidationTracker} observer
 * to listen to database changes and refresh itself when the database changes.
 */
class RoomTrackingLiveData<T> extends LiveData<T> {

    final RoomDatabase database;

    final boolean inTransaction;

    final Callable<T> computeFunction;

    private final InvalidationLiveDataContainer container;

    /**
     * Starts true so that the first activation always computes.
     */
    final AtomicBoolean invalid = new AtomicBoolean(true);

    final AtomicBoolean computing = new AtomicBoolean(false);

    /**
     * The observer is added lazily on the first compute, and only once. The tracker holds it
     * weakly, and the strong reference is the observer field.
     */
    final AtomicBoolean registered = new AtomicBoolean(false);

    final InvalidationTracker.Observer observer;

    final Runnable computeRunnable = new Runnable() {
        @Override
        public void run() {
            T value;
            if (registered.compareAndSet(false, true)) {
                database.getInvalidationTracker().addWeakObserver(observer);
            }
            boolean computed;
            do {
                computed = false;
                if (computing.compareAndSet(false, true)) {
                    // as long as it is invalid, keep computing.
                    try {
                        value = null;
                        // Invalidations that arrive during a call repeat the loop. Only the last
                        // computed value is posted, once.
                        while (invalid.compareAndSet(true, false)) {
                            computed = true;
                            try {
                                value = computeFunction.call();
                            } catch (Exception e) {
                                // The compute lock is still released by the finally block, so
                                // later runs can compute again.
                                throw new RuntimeException("Exception while computing database"
                                        + " live data.", e);
                            }
                        }
                        if (computed) {
                            postValue(value);
                        }
                    } finally {
                        // release compute lock
                        computing.set(false);
                    }
                }
                // check invalid after releasing compute lock to avoid the following scenario.
                // Thread A runs compute()
                // Thread A checks invalid, it is false
                // Main thread sets invalid to true
                // Thread B runs compute() but compute is running so it does not compute.
                // Now, we have an invalid live data that has an observer finished their compute loop
                // so we should re-check invalid just to be safe.
            } while (computed && invalid.get());
        }
    };

    final Runnable invalidationRunnable = new Runnable() {
        @Override
        public void run() {
            // Read before flipping the flag. If there are no active observers, invalid stays true
            // and the next onActive recomputes.
            boolean isActive = hasActiveObservers();
            if (invalid.compareAndSet(false, true)) {
                if (isActive) {
                    getExecutor().execute(computeRunnable);
                }
            }
        }
    };

    RoomTrackingLiveData(RoomDatabase database, InvalidationLiveDataContainer container, boolean inTransaction,
                         Callable<T> computeFunction, String[] tableNames) {
        this.database = database;
        this.inTransaction = inTransaction;
        this.computeFunction = computeFunction;
        this.container = container;
        observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                // schedule the invalidation check.
                ArchTaskExecutor.getInstance().executeOnMainThread(invalidationRunnable);
            }
        };
    }

    @Override
    protected void onActive() {
        super.onActive();
        container.onActive(this);
        // Always scheduled. If nothing is invalid, the runnable exits without posting.
        getExecutor().execute(computeRunnable);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        container.onInactive(this);
    }

    Executor getExecutor() {
        // Queries marked as in a transaction run on the transaction executor.
        if (inTransaction) {
            return database.getTransactionExecutor();
        } else {
            return database.getQueryExecutor();
        }
    }
}
