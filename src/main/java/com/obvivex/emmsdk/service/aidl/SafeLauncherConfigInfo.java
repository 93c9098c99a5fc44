/*
 * Fetches one configuration string from another process over Binder, using a single call with no
 * arguments and code 1. asInterface gives callers either the in-process Stub or a Proxy. The Proxy
 * writes only the interface token, sends code 1 and reads back a string, which onTransact produces
 * by calling getConfigInfo after checking the token.
 */
package com.obvivex.emmsdk.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for fetching one config string across processes. The Stub serves the call and
 * Proxy makes it.
 */
public interface SafeLauncherConfigInfo extends IInterface {
    String getConfigInfo();

    abstract class Stub extends Binder implements SafeLauncherConfigInfo {
        private static final String DESCRIPTOR = "com.obvivex.emmsdk.service.aidl.SafeLauncherConfigInfo";
        static final int TRANSACTION_getConfigInfo = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the local object when the binder is in this process, and a Proxy
         * around the binder otherwise.
         */
        public static SafeLauncherConfigInfo asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof SafeLauncherConfigInfo)) ? new Proxy(iBinder) : (SafeLauncherConfigInfo) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // Rejects a Parcel whose token is not DESCRIPTOR before getConfigInfo runs.
                data.enforceInterface(DESCRIPTOR);
                String configInfo = getConfigInfo();
                reply.writeNoException();
                reply.writeString(configInfo);
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        static class Proxy implements SafeLauncherConfigInfo {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public String getConfigInfo() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        // This is a two-way call with nothing sent but the token; the reply
                        // carries an exception header followed by the string, and they are read in
                        // that order.
                        this.remote.transact(1, data, reply, 0);
                        reply.readException();
                        return reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    // The RemoteException from transact propagates unchecked, because
                    // getConfigInfo declares none.
                    throw sneakyThrow(e);
                }
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
