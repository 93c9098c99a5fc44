/*
 * Declares the operations the SDK performs on one certificate device: selecting or registering it,
 * verifying, changing and resetting the user PIN, reading PIN status, and deleting its container
 * or application. The selected device is stored through setJDevice or the init and register calls,
 * and read back through getJDevice.
 */
package kl.cds.android.sdk.impl.deviceStub;

import kl.cds.android.sdk.bean.InitParams;
import kl.cds.android.sdk.bean.PinParams;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.certdevice.JDevice;
import kl.certdevice.bean.PINInfo;
import kl.certdevice.constant.PINType;
import kl.certdevice.exception.DeviceException;

public interface Dev{
    public void verifyPIN(String pin) throws DeviceException;

    public void verifyPIN(InitParams params, String pin) throws DeviceException, CdsSdkException;

    public void changePin(String oldPin, String newPin) throws DeviceException;

    public void deleteContainer() throws DeviceException;

    public void deleteApplication(String pin) throws DeviceException;

    public void resetPin(String soPin, String userPin) throws DeviceException;

    public PINInfo getPINInfo(PINType type) throws DeviceException;

    public void registerCertDeviceQuietly(PinParams params) throws DeviceException, CdsSdkException;

    public void initCertDevice() throws DeviceException, CdsSdkException;

    public JDevice getJDevice() throws CdsSdkException;

    public void setJDevice(JDevice jDevice);

}
