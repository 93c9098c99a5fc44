/*
 * Numbers the three container kinds 0, 1 and 2, and converts an id back to its constant by
 * scanning values(), throwing IllegalArgumentException for any other id such as 3.
 */
package kl.certdevice.constant;

/**
 * 容器类型枚举
 */
public enum ContainerType {

    /// <summary>
    /// 空容器
    /// </summary>
    EMPTY(0x0),
    /// <summary>
    /// RSA容器
    /// </summary>
    RSA(0x1),
    /// <summary>
    /// ECC容器
    /// </summary> 
    ECC(0x2);
    private final int id;

    private ContainerType(int id)
    {
        this.id = id;
    }

    public static ContainerType valueOf(int id)
    {
        for(ContainerType enumValue : ContainerType.values()){
            if(enumValue.id == id)
                return enumValue;
        }
        throw new IllegalArgumentException("No enum constant " + ContainerType.class.getCanonicalName() + ".enum.id=" + id);
    }

    public int getId()
    {
        return this.id;
    }
}
