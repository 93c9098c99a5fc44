/*
 * Lists the three device presence states with ids 0x00 to 0x02 and a display caption, and converts
 * a numeric id back into its constant.
 */
package kl.certdevice.constant;

/// <summary>
/// 设备状态
/// </summary>
/// <remarks>
/// 该枚举定义了USBKEY设备的三种状态。
/// </remarks>
public enum DeviceState {
    /// <summary>
    /// USBKey设备不存在
    /// </summary>
    DEV_ABSENT_STATE(0x00,"设备不存在"),
    /// <summary>
    /// USBKey设备存在
    /// </summary>
    DEV_PRESENT_STATE(0x01,"设备存在"),
    /// <summary>
    /// USBKey设备状态未知
    /// </summary>
    DEV_UNKNOW_STATE(0x02,"设备状态未知");

    private final int id;
    private final String caption;

    private DeviceState(int id, String caption)
    {
        this.id = id;
        this.caption = caption;
    }

    /**
     * Scans values() in declaration order; an id outside 0x00 to 0x02 throws
     * IllegalArgumentException, so such an id is never treated as DEV_UNKNOW_STATE.
     */
    public static DeviceState valueOf(int id)
    {
        for(DeviceState enumValue : DeviceState.values()){
            if(enumValue.id == id)
                return enumValue;
        }
        throw new IllegalArgumentException("No enum constant " + DeviceState.class.getCanonicalName() + ".enum.id=" + id);
    }

    public int getId()
    {
        return this.id;
    }
    public String getCaption()
    {
        return caption;
    }
}
