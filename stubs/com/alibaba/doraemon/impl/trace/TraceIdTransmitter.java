// Stand-in for the maker's Doraemon framework (outside code): task wrappers that carry a trace id;
// toString names the wrapped task.
package com.alibaba.doraemon.impl.trace;

import java.util.concurrent.Callable;

public class TraceIdTransmitter {
    public static class RunnableWrapper implements Runnable {
        private final Runnable runnable;

        public RunnableWrapper(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }

        @Override
        public String toString() {
            return runnable.getClass().getName();
        }
    }

    public static class CallableWrapper<V> implements Callable<V> {
        private final Callable<V> callable;

        public CallableWrapper(Callable<V> callable) {
            this.callable = callable;
        }

        @Override
        public V call() throws Exception {
            return callable.call();
        }

        @Override
        public String toString() {
            return callable.getClass().getName();
        }
    }
}
