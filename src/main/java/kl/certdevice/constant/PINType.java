/*
 * Separates the administrator PIN (id 0) from the user PIN (id 1); valueOf(int) maps an id back by
 * scanning values() and throws IllegalArgumentException for any other id.
 */
package kl.certdevice.constant;

/// <summary>
/// PIN类型
/// </summary>
/// <remarks>
/// 该枚举定义了用户PIN类型.
/// </remarks>
public enum PINType {
    /// <summary>
    /// 管理员PIN码类型
    /// </summary>
    ADMIN(0x00),
    /// <summary>
    /// 用户PIN码类型
    /// </summary>
    USER(0x01);
    private final int id;

    private PINType(int id)
    {
        this.id = id;
    }

    public static PINType valueOf(int id)
    {
        for(PINType enumValue : PINType.values()){
            if(enumValue.id == id)
                return enumValue;
        }
        throw new IllegalArgumentException("No enum constant " + PINType.class.getCanonicalName() + ".enum.id=" + id);
    }

    public int getId()
    {
        return this.id;
    }

}
