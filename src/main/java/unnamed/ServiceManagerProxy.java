/*
 * Forwards service-registry calls to another process over the Binder it wraps. Each call obtains a
 * data parcel and a reply parcel, writes the DESCRIPTOR interface token and then the arguments,
 * transacts, reads the reply, and recycles both parcels. asBinder returns that same remote, so the
 * proxy can be handed on as a binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IDDServiceManager;

/**
 * Client side of the cross-process service registry: writes each call as ServiceManagerNative
 * reads it and reads the reply in the form ServiceManagerNative writes it (no exception header; the
 * service list as a length followed by a string array, or nothing when there is none).
 */
public class ServiceManagerProxy implements IDDServiceManager {

    private final IBinder remote;

    public ServiceManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public IBinder getService(String name) throws RemoteException {
        return callWithName(TRANSACTION_GET_SERVICE, name);
    }

    @Override
    public IBinder checkService(String name) throws RemoteException {
        return callWithName(TRANSACTION_CHECK_SERVICE, name);
    }

    /**
     * getService and checkService share this body and differ only in the transaction code. A
     * service that is not registered reads back as a null binder.
     */
    private IBinder callWithName(int code, String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(name);
            // Flags 0 make the call synchronous, blocking until the other side has filled the
            // reply.
            remote.transact(code, data, reply, 0);
            return reply.readStrongBinder();
        } finally {
            // Recycling happens in finally, so both parcels go back to the pool even when transact
            // throws RemoteException.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void addService(String name, IBinder service, boolean allowIsolated) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(name);
            data.writeStrongBinder(service);
            // The boolean travels as an int, 1 or 0.
            data.writeInt(allowIsolated ? 1 : 0);
            remote.transact(TRANSACTION_ADD_SERVICE, data, reply, 0);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String[] listServices() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(TRANSACTION_LIST_SERVICES, data, reply, 0);
            // An empty reply means the other side wrote no list, and the caller gets null.
            if (reply.dataAvail() == 0) {
                return null;
            }
            // The leading length is dropped because createStringArray reads its own length. A
            // reply of [2][2]["a"]["b"] skips the first 2 and then reads two strings.
            reply.readInt();
            return reply.createStringArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
