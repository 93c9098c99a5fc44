/*
 * Mutable holder for the native handles of one device session at four levels (provider, device,
 * application and container), each kept as a long.
 */
package kl.certdevice;

/**
 * 设备句柄：库、设备、应用、容器
 */
public interface JDeviceHandle {
    long getProvHandle();

    void setProvHandle(long provHandle);

    long getDevHandle();

    void setDevHandle(long devHandle);

    long getAppHandle();

    void setAppHandle(long appHandle);

    long getConHandle();

    void setConHandle(long conHandle);

    void resetHandle(long provHandle);
}
