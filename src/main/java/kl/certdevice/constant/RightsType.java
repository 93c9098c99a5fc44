/*
 * Defines access-rights levels, namely none, administrator, user and anyone, each with an integer
 * id and caption, and converts an id back into its constant.
 */
package kl.certdevice.constant;

/**
 * 应用权限
 */
public enum RightsType {
    /// <summary>
    /// 不允许
    /// </summary>
    SECURE_NEVER_ACCOUNT(0x00000000,"不允许"),
    /// <summary>
    /// 管理员权限
    /// </summary>
    SECURE_ADM_ACCOUNT(0x000000001,"管理员权限"),
    /// <summary>
    /// 用户权限
    /// </summary>
    SECURE_USER_ACCOUNT(0x00000010,"用户权限"),
    /// <summary>
    /// 任何人
    /// </summary>
    SECURE_ANYONE_ACCOUNT(0x000000ff,"任何人");

    private final int id;
    private final String caption;

    private RightsType(int id, String caption)
    {
        this.id = id;
        this.caption = caption;
    }

    /**
     * Ids must match exactly, so a combined value such as 0x00000011 (the administrator and user
     * values together) throws IllegalArgumentException instead of resolving to a constant.
     */
    public static RightsType valueOf(int id)
    {
        for(RightsType enumValue : RightsType.values()){
            if(enumValue.id == id)
                return enumValue;
        }
        throw new IllegalArgumentException("No enum constant " + RightsType.class.getCanonicalName() + ".enum.id=" + id);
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
