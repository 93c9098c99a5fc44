package kl.certdevice.constant;

/**
 *  对称算法
 */
public enum SymmAlgorithm {
    /// <summary>
    /// SM1算法ECB加密模式
    /// </summary>
    SGD_SM1_ECB(0x00000101,"SM1算法ECB加密模式"),
    /// <summary>
    /// SM1算法CBC加密模式
    /// </summary>
    SGD_SM1_CBC(0x00000102,"SM1算法CBC加密模式"),
    /// <summary>
    /// SM1算法CFB加密模式
    /// </summary>
    SGD_SM1_CFB(0x00000104,"SM1算法CFB加密模式"),
    /// <summary>
    /// SM1算法OFB加密模式
    /// </summary>
    SGD_SM1_OFB(0x00000108,"SM1算法OFB加密模式"),
    /// <summary>
    /// SM1算法MAC运算
    /// </summary>
    SGD_SM1_MAC(0x00000110,"SM1算法MAC运算"),
    /// <summary>
    /// SSF33算法ECB加密模式
    /// </summary>
    SGD_SSF33_ECB(0x00000201,"SSF33算法ECB加密模式"),
    /// <summary>
    /// SSF33算法CBC加密模式
    /// </summary>
    SGD_SSF33_CBC(0x00000202,"SSF33算法CBC加密模式"),
    /// <summary>
    /// SSF33算法CFB加密模式
    /// </summary>
    SGD_SSF33_CFB(0x00000204,"SSF33算法CFB加密模式"),
    /// <summary>
    /// SSF33算法OFB加密模式
    /// </summary>
    SGD_SSF33_OFB(0x00000208,"SSF33算法OFB加密模式"),
    /// <summary>
    /// SSF33算法MAC运算
    /// </summary>
    SGD_SSF33_MAC(0x00000210,"SSF33算法MAC运算"),
    /// <summary>
    /// SMS4算法ECB加密模式
    /// </summary>
    SGD_SMS4_ECB(0x00000401,"SMS4算法ECB加密模式"),
    /// <summary>
    /// SMS4算法CBC加密模式
    /// </summary>
    SGD_SMS4_CBC(0x00000402,"SMS4算法CBC加密模式"),
    /// <summary>
    /// SMS4算法CFB加密模式
    /// </summary>
    SGD_SMS4_CFB(0x00000404,"SMS4算法CFB加密模式"),
    /// <summary>
    /// SMS4算法OFB加密模式
    /// </summary>
    SGD_SMS4_OFB(0x00000408,"SMS4算法OFB加密模式"),
     /// <summary>
     /// SMS4算法MAC运算
     /// </summary>
    SGD_SMS4_MAC(0x00000410,"SMS4算法MAC运算"),
        /// <summary>
     /// AES算法ECB加密模式
     /// </summary>
    SGD_AES_ECB(0x00004001,"AES算法ECB加密模式"),
        /// <summary>
    /// AES算法CBC加密模式
    /// </summary>
    SGD_AES_CBC(0x00004002,"AES算法CBC加密模式"),
    /// <summary>
    /// 3DES算法ECB加密模式
    /// </summary>
    SGD_3DES_ECB(0x00000801,"3DES算法ECB加密模式");




    /**
     * Each id combines an algorithm field and a mode bit. The mode bits are ECB 0x01, CBC 0x02,
     * CFB 0x04, OFB 0x08 and MAC 0x10. The algorithm fields are SM1 0x100, SSF33 0x200, SMS4
     * 0x400, 3DES 0x800 and AES 0x4000. For example, SMS4 CBC is 0x400 | 0x02 = 0x402.
     */
    private final int id;
    private final String caption;

    private SymmAlgorithm(int id, String caption)
    {
        this.id = id;
        this.caption = caption;
    }

    /**
     * Only listed combinations exist, so an id such as 0x4004 for AES CFB throws.
     */
    public static SymmAlgorithm valueOf(int id)
    {
        for(SymmAlgorithm enumValue : SymmAlgorithm.values()){
            if(enumValue.id == id)
                return enumValue;
        }
        throw new IllegalArgumentException("No enum constant " + SymmAlgorithm.class.getCanonicalName() + ".enum.id=" + id);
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
