package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Declares the binder contract for a registry of named services: fetch a binder, possibly after
 * waiting; look one up; register one; or list the registered names.
 */
public interface IDDServiceManager extends IInterface {
    /**
     * The descriptor is the interface's canonical name; the transaction codes must match
     * ServiceManagerNative.onTransact.
     */
    String DESCRIPTOR = IDDServiceManager.class.getCanonicalName();

    int TRANSACTION_GET_SERVICE = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_CHECK_SERVICE = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_ADD_SERVICE = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_LIST_SERVICES = IBinder.FIRST_CALL_TRANSACTION + 3;

    // 获取sevice的binder
    public abstract IBinder getService(String name) throws RemoteException;

    // 检查service的binder
    public abstract IBinder checkService(String name) throws RemoteException;

    // 添加service的binder
    public abstract void addService(String name, IBinder service, boolean allowIsolated) throws RemoteException;

    // 列出所有service
    public abstract String[] listServices() throws RemoteException;
}
