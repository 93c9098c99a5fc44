package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Defines a binder callback that delivers call results and events across processes. An
 * implementing process extends Stub, and callers use Proxy. Proxy writes the interface token and
 * arguments into a Parcel and makes a blocking transact; Stub's onTransact checks the token, calls
 * the matching method and writes the reply. The result argument works as an output: Stub creates
 * an empty IpcResult, lets the implementation fill it and sends it back, and Proxy reads the reply
 * into the caller's object.
 */
public interface IApiEventListener extends IInterface {
    /**
     *  as function result return
     */
    void onResult(final IpcResult result) throws android.os.RemoteException;

    /**
     *  for callback event
     */
    void onEvent(String  method,String args) throws android.os.RemoteException;


    /**
     * The code is the only input sent; result is filled from the reply, as in onResult.
     */
    void onResultWithCode(IpcResult result, int code) throws android.os.RemoteException;


    public static abstract class Stub extends android.os.Binder implements IApiEventListener {

        /**
         * Each Proxy call writes this string and Stub's enforceInterface checks it, so both ends
         * must use exactly the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener";

        /**
         * Codes follow FIRST_CALL_TRANSACTION in this order, not in method declaration order.
         * Changing one side alone routes calls to the wrong method.
         */
        static final int TRANSACTION_ON_RESULT = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_ON_RESULT_WITH_CODE = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_ON_EVENT = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener interface,
         * generating a proxy if needed.
         */
        public static com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the local Stub is returned directly and calls skip parceling; a
            // remote binder gets a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IApiEventListener))) {
                return ((com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the descriptor query without checking the interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_ON_RESULT: {
                    data.enforceInterface(DESCRIPTOR);
                    // The incoming parcel carries no result data; the implementation fills this
                    // fresh IpcResult.
                    com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult _result = new com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult<>();
                    this.onResult(_result);
                    reply.writeNoException();
                    // The 1 marks a non-null parcelable; Proxy reads this flag before calling
                    // readFromParcel.
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_ON_RESULT_WITH_CODE: {
                    data.enforceInterface(DESCRIPTOR);
                    com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult _result = new com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult<>();
                    // Reads the code only after enforceInterface has consumed the token, matching
                    // the order in which Proxy writes them.
                    int _arg0 = data.readInt();
                    this.onResultWithCode(_result, _arg0);
                    reply.writeNoException();
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_ON_EVENT: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onEvent(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {}
            }
            // Other codes fall back to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IApiEventListener {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(IpcResult result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call that blocks until the Stub replies.
                    this.remote.transact(Stub.TRANSACTION_ON_RESULT, _data, _reply, 0);
                    // Rethrows any exception the Stub wrote, before the result flag is read.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    // Both parcels are recycled on every path, including when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResultWithCode(IpcResult result, int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    this.remote.transact(Stub.TRANSACTION_ON_RESULT_WITH_CODE, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onEvent(String method, String args) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    _data.writeString(args);
                    remote.transact(Stub.TRANSACTION_ON_EVENT, _data, _reply, 0);
                    // onEvent returns nothing, so only the exception header is read.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
