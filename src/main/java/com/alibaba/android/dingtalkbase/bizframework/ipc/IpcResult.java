/*
 * Parcelable carrier of a call's outcome; readFromParcel and writeToParcel move the four fields in
 * one fixed order, and CREATOR rebuilds instances on the receiving side.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result an IPC call hands back through IApiEventListener: success flag, error code and message,
 * and the value.
 */
public class IpcResult<T> implements Parcelable {

    public boolean success;
    public String errorCode;
    public String errorMsg;
    public T result;

    public IpcResult() {
    }

    protected IpcResult(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Fields must be read in exactly the order writeToParcel wrote them (flag, code, message,
     * value); readValue uses IpcResult's class loader to load the value's type.
     */
    @SuppressWarnings("unchecked")
    public void readFromParcel(Parcel in) {
        success = in.readInt() != 0;
        errorCode = in.readString();
        errorMsg = in.readString();
        result = (T) in.readValue(IpcResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as an int, 1 or 0, which the read side turns back by testing for
        // non-zero.
        dest.writeInt(success ? 1 : 0);
        dest.writeString(errorCode);
        dest.writeString(errorMsg);
        // writeValue accepts only types Parcel knows, such as primitives, strings, Parcelable and
        // Serializable; anything else throws at write time.
        dest.writeValue(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IpcResult> CREATOR = new Creator<IpcResult>() {
        @Override
        public IpcResult createFromParcel(Parcel in) {
            return new IpcResult(in);
        }

        @Override
        public IpcResult[] newArray(int size) {
            return new IpcResult[size];
        }
    };
}
