// Stand-in for the host EMM app's callback binder interface (com.nq.callback, not in the project):
// the binder shape IAppConfigService.registerCallback passes across, with no calls of its own.
package com.nq.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IAppCallback extends IInterface {

    abstract class Stub extends Binder implements IAppCallback {
        private static final String DESCRIPTOR = "com.nq.callback.IAppCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAppCallback) {
                return (IAppCallback) local;
            }
            final IBinder remote = binder;
            return new IAppCallback() {
                @Override
                public IBinder asBinder() {
                    return remote;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
