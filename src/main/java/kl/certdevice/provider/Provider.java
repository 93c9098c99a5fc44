/*
 * Base for device providers: it adds the native library handle, a device type from the TYPE
 * constants and an Android Context to the library description it inherits.
 */
package kl.certdevice.provider;

import android.content.Context;

import kl.certdevice.nativelib.NativeLibraryEntry;

public abstract class Provider extends NativeLibraryEntry {

    public static final int TYPE_OTHERS = 0;
    public static final int TYPE_SIM_CARD = 1;
    public static final int TYPE_FILE_STORE = 2;
    public static final int TYPE_TF_CARD = 3;
    public static final int TYPE_CHIP = 4;

    private long handle;
    private int devType;
    private Context context;

    /**
     * init runs inside this constructor, before any subclass field initializers, so subclass init
     * code cannot rely on its own initialized fields.
     */
    protected Provider(Context context) {
        init(context);
    }

    public long getHandle() {
        return handle;
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }

    public int getDevType() {
        return devType;
    }

    protected void setType(int type) {
        this.devType = type;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    abstract protected void init(Context context);

}
