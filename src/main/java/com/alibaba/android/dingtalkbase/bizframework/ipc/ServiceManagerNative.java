/*
 * Turns incoming binder transactions into calls on the IDDServiceManager methods a subclass
 * supplies. asInterface gives callers either the local object or a ServiceManagerProxy wrapping a
 * remote binder.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.ServiceManagerProxy;

public abstract class ServiceManagerNative extends Binder implements IDDServiceManager {
	
	/**
	 * Cast a Binder object into a service manager interface, 
	 * generating a proxy if needed.
	 */
	static public IDDServiceManager asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface in = obj.queryLocalInterface(DESCRIPTOR);
		if (in instanceof IDDServiceManager) {
			return (IDDServiceManager) in;
		}
		
		return new ServiceManagerProxy(obj);
	}
	
	public ServiceManagerNative() {
		attachInterface(this, DESCRIPTOR);
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
	    // Null parcels, a RemoteException from the methods, and unlisted codes all yield false.
	    if (data == null || reply == null) {
	        return false;
	    }
		try {
			switch (code) {
			case TRANSACTION_GET_SERVICE: {			
				data.enforceInterface(DESCRIPTOR);
				String name = data.readString();
				// Runs on the binder thread; in DDServiceManageImpl this call can block for about
				// 20 seconds while polling.
				IBinder service = getService(name);
				reply.writeStrongBinder(service);
				return true;
			}
			
			case TRANSACTION_CHECK_SERVICE: {
				data.enforceInterface(DESCRIPTOR);
				String name = data.readString();
				IBinder service = checkService(name);
				reply.writeStrongBinder(service);
				return true;
			}
			
			case TRANSACTION_ADD_SERVICE: {
				data.enforceInterface(DESCRIPTOR);
				String name = data.readString();
				IBinder service = data.readStrongBinder();
				// Any nonzero int counts as true; nothing is written to the reply.
				boolean allowIsolated = (data.readInt() != 0);
				addService(name, service, allowIsolated);
				return true;
			}
			
			case TRANSACTION_LIST_SERVICES: {
				data.enforceInterface(DESCRIPTOR);
				String[] list = listServices();
				if (list != null) {
					// writeStringArray writes its own length too, so a reader sees the count
					// twice. A null list leaves the reply empty.
					reply.writeInt(list.length);
					reply.writeStringArray(list);
				}
				return true;
			}
			}
		} catch (RemoteException e) {
		}
		
		return false;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
