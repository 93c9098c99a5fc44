/*
 * Holds the provider, device, application and container handles for one JDevice, where 0 means not
 * open. JDeviceMgr, JDeviceStore and the free hooks read and clear these handles.
 */
package kl.certdevice;

public class JDeviceHandleImpl implements JDeviceHandle {
    private long provHandle;
    private long devHandle;
    private long appHandle;
    private long conHandle;

    @Override
    public long getProvHandle() {
        return provHandle;
    }

    @Override
    public void setProvHandle(long provHandle) {
        this.provHandle = provHandle;
    }

    @Override
    public long getDevHandle() {
        return devHandle;
    }

    @Override
    public void setDevHandle(long devHandle) {
        this.devHandle = devHandle;
    }

    @Override
    public long getAppHandle() {
        return appHandle;
    }

    @Override
    public void setAppHandle(long appHandle) {
        this.appHandle = appHandle;
    }

    @Override
    public long getConHandle() {
        return conHandle;
    }

    @Override
    public void setConHandle(long conHandle) {
        this.conHandle = conHandle;
    }

    /**
     * Keeps the given provider handle and zeroes the three lower handles, so each one is reopened
     * on its next use.
     */
    @Override
    public void resetHandle(long provHandle) {
        this.provHandle = provHandle;
        this.devHandle = 0L;
        this.appHandle = 0L;
        this.conHandle = 0L;
    }
}
