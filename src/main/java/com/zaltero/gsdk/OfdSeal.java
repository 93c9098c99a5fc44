/*
 * Declares static native calls that take an OFD file path or a native handle to list seals, read a
 * seal image, count and verify signatures, read a certificate and apply a seal. Seal and SealImage
 * are plain field holders passed across the native boundary. Because every method is native, its
 * native library must be loaded before the first call, or the JVM throws UnsatisfiedLinkError.
 */
package com.zaltero.gsdk;

import java.util.ArrayList;

public class OfdSeal {

    public static class Seal
    {
        /**
         * 印章id
         */
        public String m_SealID;
        /**
         * 印章名称
         */
        public String m_SealName;
    }

    /**
     * A caller creates this holder and passes it to getImg, which receives it as a parameter
     * rather than returning a new image.
     */
    public static class SealImage
    {
        /**
         * 宽
         */
        public float m_width;
        /**
         * 高
         */
        public float m_height;
        /**
         * 图片数据
         */
        public byte[] m_bitmap;
    }

    /**
     * 获取印章列表
     */
    public static final native ArrayList<Seal> getSealList(String ofdPath);

    /**
     * 获取印章图片
     * @param ofdPath
     * @param sealId
     * @param sealImage
     */
    public static final native boolean getImg(String ofdPath, String sealId, SealImage sealImage);

    /**
     * 获取签名数量
     *
     * @param ofdPath
     * @param realmNameID        指定签名域
     */
    public static final native boolean getSignaturesCount(String ofdPath, long realmNameID);

    /**
     * 验证签名合法性
     *
     * @param ofdPath
     * @param realmNameID        指定签名域
     */
    public static final native boolean verifySealSignAll(String ofdPath, long realmNameID);

    /**
     * Takes a signature domain id and a password string alongside the path, and returns its result
     * as a String.
     */
    public static final native String getCert(String ofdPath, long realmNameID, String pwd);

    /**
     * Identifies the document by a long native handle, where sealSignBySettingNoUI takes a
     * certificate path; the other parameters line up except the second-to-last, nRotate here and
     * nDraw there.
     */
    public static final native boolean sealSignBySetting(long handle, String signSealId, String outPath,
            String password, String indexsJSON, float x, float y, int[] pageIndexs, int pageIndex,
            String reason, boolean flatten, boolean htmlConver, int pageGap, int mode, int offsetX, int offsetY,
            int nDPI, boolean isHiddle, int nBackgroundColor, int nRotate, int nAdjust);

    public static final native boolean sealSignBySettingNoUI(String certPath, String signSealId, String outPath, String password,
            String indexsJSON, float x, float y, int[] pageIndexs, int pageIndex,
            String reason, boolean flatten, boolean htmlConver, int pageGap, int mode, int offsetX, int offsetY,
                int nDPI, boolean isHiddle, int nBackgroundColor, int nDraw, int nAdjust);

    /**
     * Unlike verifySealSignAll, which returns a boolean for a whole domain, this picks one seal by
     * id, adds a seal-revision flag and returns a String.
     */
    public static final native String verifySealSign(String ofdPath, long realmNameID, String sealId, boolean verifySealRevision);

    public static final native String getSeal(String out, long nRealmNameID, String ofdPath);
}
