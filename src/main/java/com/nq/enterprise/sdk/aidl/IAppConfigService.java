/*
 * Defines a Binder IPC contract with two string lookups and a call that hands the serving process
 * a callback object, along with its serving stub and calling proxy. asInterface returns either the
 * local object or a proxy. The proxy writes the token and arguments, sends codes 1 to 3 and reads
 * the reply, while onTransact checks the token and dispatches on the same codes. registerCallback
 * sends a binder rather than plain data, so the serving side receives an object it can call into.
 */
package com.nq.enterprise.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.nq.callback.IAppCallback;

public interface IAppConfigService extends IInterface {
    String getConfig(String str);

    String getDefaultConfig(String str);

    void registerCallback(IAppCallback iAppCallback);

    public abstract class IAppConfigServiceStub extends Binder implements IAppConfigService {
        private static final String DESCRIPTOR = "com.nq.enterprise.sdk.aidl.IAppConfigService";
        static final int TRANSACTION_getConfig = 1;
        static final int TRANSACTION_getDefaultConfig = 2;
        static final int TRANSACTION_registerCallback = 3;

        public IAppConfigServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and an in-process object that implements
         * IAppConfigService as is. Anything else is wrapped in a proxy.
         */
        public static IAppConfigService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof IAppConfigService)) ? new IAppConfigServiceProxy(iBinder) : (IAppConfigService) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Codes are tested in turn, with the descriptor-query code last; any other code falls
            // through to Binder.onTransact.
            if (code == 1) {
                data.enforceInterface(descriptor);
                String config = getConfig(data.readString());
                reply.writeNoException();
                reply.writeString(config);
                return true;
            } else if (code == 2) {
                data.enforceInterface(descriptor);
                String defaultConfig = getDefaultConfig(data.readString());
                reply.writeNoException();
                reply.writeString(defaultConfig);
                return true;
            } else if (code == 3) {
                data.enforceInterface(descriptor);
                // The binder read here is turned back into an IAppCallback through that type's own
                // asInterface, so getConfig's implementer receives a callback object rather than a
                // raw binder.
                registerCallback(IAppCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        static final class IAppConfigServiceProxy implements IAppConfigService {
            /**
             * Binder of the serving object; all three calls transact on it.
             */
            private IBinder remote;

            IAppConfigServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getConfig(String str) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IAppConfigServiceStub.DESCRIPTOR);
                        data.writeString(str);
                        // The token goes first, because enforceInterface on the serving side
                        // expects it before the argument string.
                        this.remote.transact(1, data, reply, 0);
                        reply.readException();
                        return reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public final String getDefaultConfig(String str) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IAppConfigServiceStub.DESCRIPTOR);
                        data.writeString(str);
                        this.remote.transact(2, data, reply, 0);
                        reply.readException();
                        return reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public final void registerCallback(IAppCallback iAppCallback) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IAppConfigServiceStub.DESCRIPTOR);
                        // A null callback is sent as a null binder instead of throwing, so the
                        // serving side may receive null.
                        IBinder iBinder = null;
                        if (iAppCallback != null) {
                            iBinder = iAppCallback.asBinder();
                        }
                        data.writeStrongBinder(iBinder);
                        // Nothing is returned, but the call is still two-way: the caller waits
                        // until registration has run, and readException can then report a failure
                        // from it.
                        this.remote.transact(3, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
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
