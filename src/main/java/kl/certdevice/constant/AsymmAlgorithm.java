/*
 * Gives each asymmetric algorithm a fixed integer id and caption, and resolves a constant either
 * from its id or from a free-form algorithm name.
 */
package kl.certdevice.constant;

import kl.certdevice.util.Args;

/**
 * 非对称算法
 */
public enum AsymmAlgorithm {
    /// <summary>
    /// RSA算法
    /// </summary>
    SGD_RSA(0x00010000,"RSA算法"),
    /// <summary>
    /// 椭圆曲线签名算法
    /// </summary>
    SGD_SM2_1(0x00020100,"椭圆曲线签名算法"),
    /// <summary>
    /// 椭圆曲线密钥交换协议
    /// </summary>
    SGD_SM2_2(0x00020200,"椭圆曲线密钥交换协议"),
    /// <summary>
    /// 椭圆曲线加密算法
    /// </summary>
    SGD_SM2_3(0x00020400,"椭圆曲线加密算法")
    ;
    private final int id;
    private final String caption;

    private AsymmAlgorithm(int id, String caption)
    {
        this.id = id;
        this.caption = caption;
    }

    /**
     * Overloads the built-in valueOf(String) with a scan of values() by id; an id matching no
     * constant, such as 0x00020300, throws IllegalArgumentException instead of returning null.
     */
    public static AsymmAlgorithm valueOf(int id)
    {
        for(AsymmAlgorithm enumValue : AsymmAlgorithm.values()){
            if(enumValue.id == id)
                return enumValue;
        }
        throw new IllegalArgumentException("No enum constant " + AsymmAlgorithm.class.getCanonicalName() + ".enum.id=" + id);
    }

    /**
     * 非对称算法
     * @param asymmAlgorithmCommonName 通用名称如RSA
     * @return 非对称算法枚举类型
     */
    public static AsymmAlgorithm valueOfByCommonName(String asymmAlgorithmCommonName){
        Args.notNull(asymmAlgorithmCommonName,"asymmAlgorithm");
        // Matching is by substring on the uppercased name, so "sha256WithRSAEncryption" gives
        // SGD_RSA; RSA is tested first, so a name containing both RSA and SM2 also gives SGD_RSA.
        String commonName = asymmAlgorithmCommonName.toUpperCase();
        if(commonName.contains("RSA")){
            return SGD_RSA;
        }else if(commonName.contains("SM2")){
            return SGD_SM2_1;
        }else{
            throw new IllegalArgumentException("不支持的非对称算法  " + commonName);
        }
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
