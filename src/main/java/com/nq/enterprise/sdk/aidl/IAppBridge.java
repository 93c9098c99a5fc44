/*
 * Defines a Binder IPC contract of seven calls that take string arguments and return strings or
 * ints, along with its serving stub and calling proxy. Callers get an IAppBridge from asInterface,
 * which returns the local object in the same process or wraps the remote binder in a proxy. Each
 * proxy method writes the interface token and its arguments into a Parcel, sends a fixed
 * transaction code and reads the reply. On the serving side, onTransact checks the token, reads
 * the arguments in the same order, calls the abstract method and writes the result back, so both
 * sides must agree on every code and on argument order.
 */
package com.nq.enterprise.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppBridge extends IInterface {
    String getAppConfig(String str);

    String getAppData(String str);

    String getAppInfo(String str);

    String getAppState(String str);

    int getVersion();

    int queryStatus(String str);

    int setAppValue(String key, String value);

    public abstract class IAppBridgeStub extends Binder implements IAppBridge {
        /**
         * The proxy writes this token before each call's arguments, and enforceInterface checks it
         * on the serving side. It also keys attachInterface and queryLocalInterface, so both ends
         * must use the same value.
         */
        private static final String DESCRIPTOR = "com.nq.enterprise.sdk.aidl.IAppBridge";
        /**
         * The codes are not in declaration order: getAppData is 3 and getAppConfig is 4. The proxy
         * methods and the switch below use literal numbers rather than these fields, so a
         * renumbering has to change all of them together.
         */
        static final int TRANSACTION_getAppConfig = 4;
        static final int TRANSACTION_getAppData = 3;
        static final int TRANSACTION_getAppInfo = 5;
        static final int TRANSACTION_getAppState = 6;
        static final int TRANSACTION_getVersion = 1;
        static final int TRANSACTION_queryStatus = 2;
        static final int TRANSACTION_setAppValue = 7;

        public IAppBridgeStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns
            // itself, which lets asInterface skip the proxy for in-process callers.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the object itself when the binder lives in this
         * process and implements IAppBridge. Otherwise it returns a new proxy that marshals every
         * call across the process boundary.
         */
        public static IAppBridge asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof IAppBridge)) ? new IAppBridgeProxy(iBinder) : (IAppBridge) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // For this one code the stub answers with the bare descriptor string, with no
            // exception header and no token check; every other code goes through the switch.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // Throws if the caller's token differs from DESCRIPTOR, so a Parcel built
                        // for another interface is rejected before any argument is read.
                        data.enforceInterface(descriptor);
                        int version = getVersion();
                        reply.writeNoException();
                        reply.writeInt(version);
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        int queryStatus = queryStatus(data.readString());
                        reply.writeNoException();
                        reply.writeInt(queryStatus);
                        return true;
                    case 3:
                        data.enforceInterface(descriptor);
                        String appData = getAppData(data.readString());
                        reply.writeNoException();
                        reply.writeString(appData);
                        return true;
                    case 4:
                        data.enforceInterface(descriptor);
                        String appConfig = getAppConfig(data.readString());
                        reply.writeNoException();
                        reply.writeString(appConfig);
                        return true;
                    case 5:
                        data.enforceInterface(descriptor);
                        String appInfo = getAppInfo(data.readString());
                        reply.writeNoException();
                        reply.writeString(appInfo);
                        return true;
                    case 6:
                        data.enforceInterface(descriptor);
                        String appState = getAppState(data.readString());
                        reply.writeNoException();
                        reply.writeString(appState);
                        return true;
                    case 7:
                        data.enforceInterface(descriptor);
                        // The key is read before the value, matching the write order in the
                        // proxy's setAppValue; changing the order on either side would swap the
                        // two strings.
                        int appValue = setAppValue(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(appValue);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        static final class IAppBridgeProxy implements IAppBridge {
            /**
             * Binder of the serving object; every call goes through transact on it, and asBinder
             * returns it unchanged.
             */
            private IBinder remote;

            IAppBridgeProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int getVersion() {
                try {
                    // Both parcels come from the pool and are recycled in finally, so they go back
                    // even when transact or readException throws.
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IAppBridgeStub.DESCRIPTOR);
                        // Flags 0 make this a two-way call: transact blocks until the serving side
                        // has filled reply.
                        this.remote.transact(1, data, reply, 0);
                        // Rethrows any exception that the serving side wrote into the reply. It
                        // must run before the result is read, because the exception header comes
                        // first in the Parcel.
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    // A RemoteException from transact, such as when the serving process has died,
                    // escapes unchecked here because the interface methods declare no checked
                    // exceptions.
                    throw sneakyThrow(e);
                }
            }

            @Override
            public final int queryStatus(String str) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IAppBridgeStub.DESCRIPTOR);
                        data.writeString(str);
                        this.remote.transact(2, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public final String getAppData(String str) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IAppBridgeStub.DESCRIPTOR);
                        data.writeString(str);
                        this.remote.transact(3, data, reply, 0);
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
            public final String getAppConfig(String str) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IAppBridgeStub.DESCRIPTOR);
                        data.writeString(str);
                        this.remote.transact(4, data, reply, 0);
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
            public final String getAppInfo(String str) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IAppBridgeStub.DESCRIPTOR);
                        data.writeString(str);
                        this.remote.transact(5, data, reply, 0);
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
            public final String getAppState(String str) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IAppBridgeStub.DESCRIPTOR);
                        data.writeString(str);
                        this.remote.transact(6, data, reply, 0);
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
            public final int setAppValue(String key, String value) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IAppBridgeStub.DESCRIPTOR);
                        // This write order fixes the read order in case 7 of onTransact.
                        data.writeString(key);
                        data.writeString(value);
                        this.remote.transact(7, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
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
