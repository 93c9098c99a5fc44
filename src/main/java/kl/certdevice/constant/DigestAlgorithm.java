/*
 * Gives each digest algorithm an integer id and caption, and resolves a constant either from its
 * id or from a common name such as "SHA-256".
 */
package kl.certdevice.constant;

import kl.certdevice.util.Args;

/**
 * 摘要算法
 */
public enum DigestAlgorithm {
    /// <summary>
    /// SM3
    /// </summary>
    SGD_SM3(0x00000001,"SM3密码杂凑算法"),
    /// <summary>
    /// SHA1
    /// </summary>
    SGD_SHA1(0x00000002,"SHA1密码杂凑算法"),
    /// <summary>
    /// SHA256
    /// </summary>
    SGD_SHA256(0x00000004,"SHA256密码杂凑算法");

    private final int id;
    private final String caption;

    private DigestAlgorithm(int id, String caption)
    {
        this.id = id;
        this.caption = caption;
    }

    /**
     * Scans values() for an exact id match; an unknown id throws IllegalArgumentException.
     */
    public static DigestAlgorithm valueOf(int id)
    {
        for(DigestAlgorithm enumValue : DigestAlgorithm.values()){
            if(enumValue.id == id)
                return enumValue;
        }
        throw new IllegalArgumentException("No enum constant " + DigestAlgorithm.class.getCanonicalName() + ".enum.id=" + id);
    }


    /**
     * 根据通用名称获得摘要算法
     * @param digestAlgorithmCommonName 通用名称如SHA256
     * @return 摘要算法枚举类型
     */
    public static DigestAlgorithm valueOfByCommonName(String digestAlgorithmCommonName){
        Args.notNull(digestAlgorithmCommonName,"digestAlgorithm");
        String commonName = digestAlgorithmCommonName.toUpperCase();
        // Only the prefix and suffix of the uppercased name are checked, so "sha1", "SHA-1" and
        // "SHA_1" give SGD_SHA1 and "sha-256" gives SGD_SHA256, while "SHA384" ends in neither and
        // throws.
        if(commonName.startsWith("SHA") && commonName.endsWith("1")){
            return SGD_SHA1;
        }else if(commonName.startsWith("SHA") && commonName.endsWith("256")){
            return SGD_SHA256;
        }else if(commonName.startsWith("SM") && commonName.endsWith("3")){
            return SGD_SM3;
        }else{
            throw new IllegalArgumentException("不支持的摘要算法  " + commonName);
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
