/*
 * Implements Dev on top of JDeviceMgr and keeps one selected JDevice in a field. initCertDevice
 * and registerCertDeviceQuietly choose that device by loading the configured provider, enumerating
 * devices and filtering by the configured application and container names. When nothing matches,
 * registration first creates the application and container. The PIN, delete and reset methods act
 * on the stored device, so a selection call or setJDevice must run before them.
 */
package kl.cds.android.sdk.impl.deviceStub;

import android.content.Context;

import java.util.List;

import kl.cds.android.sdk.bean.InitParams;
import kl.cds.android.sdk.bean.PinParams;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.certdevice.JDevice;
import kl.certdevice.JDeviceMgr;
import kl.certdevice.bean.PINInfo;
import kl.certdevice.constant.PINType;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.loader.ProviderLoader;
import kl.certdevice.provider.ProviderMgr;
import kl.certdevice.util.JDeviceUtil;

public class DevStub extends AbstractDev implements Dev {
    /**
     * The selected device; null until initCertDevice, registerCertDeviceQuietly or setJDevice
     * assigns it.
     */
    private JDevice jDevice;

    public DevStub(CdsSdkExImpl mCdsSdkEx) {
        super(mCdsSdkEx);
    }

    /**
     * Loads the provider named in initParams, then filters a device enumeration with
     * JDeviceUtil.filterDevice by the configured application and container names. The filtered
     * list may be empty, while an empty raw enumeration throws CdsSdkException.
     */
    public static List<JDevice> getValidDevices(InitParams initParams, Context context) throws DeviceException,
            CdsSdkException {
        //加载密码模块
        ProviderMgr.loadProvider(initParams.cert_device_csp_name, context);
        //枚举证书介质
        List<JDevice> jDevices = JDeviceMgr.enumDevice();
        if (jDevices.size() == 0) {
            throw new CdsSdkException("enumDevice jDevices size == 0");
        }
        List<JDevice> validDevices = JDeviceUtil.filterDevice(JDeviceMgr.enumDevice(), null, initParams.cert_device_application_name,
                initParams.cert_device_container_name);
        return validDevices;
    }

    @Override
    public void initCertDevice() throws CdsSdkException, DeviceException {
        List<JDevice> validDevices = getValidDevices(cdsSdkEx.getInitParams(), cdsSdkEx.mContext);
        if (validDevices.size() == 0) {
            throw new CdsSdkException("enumDevice validDevices size == 0");
        }
        // Only the first match is used; its device info is fetched and set on it before it becomes
        // the selected device.
        JDevice jDevice = validDevices.get(0);
        jDevice.setmDeviceInfo(JDeviceMgr.getDeviceInfo(jDevice));
        setJDevice(jDevice);
    }

    /***
     * stub Dev get jdevice
     */
    @Override
    public JDevice getJDevice() throws CdsSdkException {
        if (jDevice == null) {
            throw new CdsSdkException("证书介质对象JDevice还未初始化，请先初始化");
        }
        return this.jDevice;
    }

    /**
     * 设置成员变量 jdevice
     */
    @Override
    public void setJDevice(JDevice jDevice) {
        this.jDevice = jDevice;
    }

    @Override
    public void verifyPIN(String pin) throws DeviceException {
        JDeviceMgr.verifyPIN(jDevice, PINType.USER, pin);
    }

    @Override
    public void verifyPIN(InitParams initParams, String pin) throws DeviceException, CdsSdkException {
        JDevice jDevice;
        // Re-enumerates with the given params instead of using the stored device, and does not
        // store what it finds. If nothing matches, get(0) throws IndexOutOfBoundsException.
        jDevice = getValidDevices(initParams, cdsSdkEx.mContext).get(0);
        JDeviceMgr.verifyPIN(jDevice, PINType.USER, pin);
    }

    @Override
    public void changePin(String oldPin, String newPin) throws DeviceException {
        JDeviceMgr.changePIN(jDevice, PINType.USER, oldPin, newPin);
    }

    @Override
    public void deleteContainer() throws DeviceException {
        JDeviceMgr.deleteContainer(jDevice, jDevice.getConName());
    }

    @Override
    public void deleteApplication(String pin) throws DeviceException {
        // The PIN bytes use the platform default charset, and the application name is the one
        // recorded on the stored device.
        JDeviceMgr.deleteApplication(jDevice, jDevice.getAppName(), pin.getBytes());
    }

    @Override
    public void resetPin(String soPin, String userPin) throws DeviceException {
        JDeviceMgr.unlockUser(this.jDevice, soPin, userPin);
    }

    @Override
    public PINInfo getPINInfo(PINType type) throws DeviceException {
        // Queries the provider directly, using the native provider and application handles held by
        // the stored device.
        return ProviderLoader.getPINInfo(this.jDevice.getProvider().getHandle(),
                this.jDevice.getHandle().getAppHandle(),
                type);
    }

    /***
     * 注册证书介质
     */
    @Override
    public void registerCertDeviceQuietly(PinParams pinParams) throws DeviceException, CdsSdkException {
        InitParams initParams = cdsSdkEx.getInitParams();
        JDevice jDevice;
        // Reuses a device that already has the application and container; otherwise builds both on
        // the first enumerated device.
        List<JDevice> validDevices = getValidDevices(initParams, cdsSdkEx.mContext);
        if (validDevices.isEmpty()) {
            //在第一个设备上创建应用
            List<JDevice> jDevices = JDeviceMgr.enumDevice();
            // An empty raw enumeration cannot reach here, because getValidDevices already threw
            // CdsSdkException for it.
            jDevice = jDevices.get(0);
            JDeviceMgr.openDevice(jDevice);
            // Creates the configured application, passing the device PIN bytes and the SO and user
            // PINs from pinParams.
            JDeviceMgr.createApplication(jDevice,
                    initParams.cert_device_application_name,
                    pinParams.devicePin.getBytes(),
                    pinParams.soPin,
                    pinParams.userPin);
            //创建完成后打开applicate
            List<JDevice> workDevices = JDeviceUtil.filterDevice(JDeviceMgr.enumDevice(),
                    null,
                    initParams.cert_device_application_name,
                    null);

            //验证用户PIN，否则创建容器失败
            JDeviceMgr.verifyPIN(workDevices.get(0), PINType.USER, pinParams.userPin);
            //创建新容器
            JDeviceMgr.createContainer(workDevices.get(0), initParams.cert_device_container_name);
            // A final enumeration with both names confirms the new container is visible before it
            // is selected.
            validDevices = JDeviceUtil.filterDevice(
                    JDeviceMgr.enumDevice(),
                    null,
                    initParams.cert_device_application_name,
                    initParams.cert_device_container_name);
            if (validDevices.size() == 0) {
                throw new CdsSdkException("enumDevice validDevices size == 0");
            }
        }
        //注册证书介质及信息
        jDevice = validDevices.get(0);
        setJDevice(jDevice);
        // Writes the device PIN and the selected device's name into the InitParams object returned
        // by cdsSdkEx.getInitParams().
        initParams.cert_device_device_pin = pinParams.devicePin;
        initParams.cert_device_device_name = jDevice.getDevName();
    }

}
