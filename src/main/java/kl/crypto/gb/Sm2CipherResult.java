/*
 * Holds an SM2 ciphertext as its three parts C1, C2 and C3, and splits or joins them as one byte
 * string in the order C1 ∥ C2 ∥ C3. The constructor also splits the uncompressed point C1 into its
 * x and y coordinate bytes, using the curve's field size.
 */
package kl.crypto.gb;

import java.security.spec.EllipticCurve;

import kl.security.ec.asn1.x962.X9Converter;

public class Sm2CipherResult {
    public static final int V = 256;
    public static final int bV = V/8;
    private byte[] xEnc;
    private byte[] yEnc;
    private EllipticCurve curve;
    private byte[] C1;
    private byte[] C2;
    private byte[] C3;


    /**
     * C1 must be at least 1 + 2L bytes, where L is the field's byte length. Byte 0 is skipped as
     * the format byte, and x and y are copied from the next two L-byte runs.
     */
    public Sm2CipherResult(EllipticCurve curve,byte[] C1, byte[] C2, byte[] C3) throws Exception {
        this.curve = curve;
        this.C1 = C1;
        this.C2 = C2;
        this.C3 = C3;
        int elementByteLength = X9Converter.getByteLength(curve.getField());
        byte[] bytesP1X=new byte[elementByteLength];
        byte[] bytesP1Y=new byte[elementByteLength];
        System.arraycopy(C1,1,bytesP1X,0,bytesP1X.length);
        System.arraycopy(C1,(bytesP1X.length+1),bytesP1Y,0,bytesP1Y.length);
        this.xEnc = bytesP1X;
        this.yEnc = bytesP1Y;

    }

    /**
     * C3 is taken as the last 32 bytes and C1 as the first 2L + 1. For a 32-byte field, C1 is 65
     * bytes, so a 100-byte input gives a C2 of 100 − 65 − 32 = 3 bytes.
     */
    public static Sm2CipherResult decode(EllipticCurve curve,byte[] bytes) throws Exception {
        int c1Len = X9Converter.getByteLength(curve.getField())*2+1;
        byte[] bC1 = new byte[c1Len];
        System.arraycopy(bytes,0,bC1,0,c1Len);


        int c2Len=bytes.length-c1Len-bV;
        byte[] bC2 = new byte[c2Len];
        System.arraycopy(bytes,c1Len,bC2,0,c2Len);

        byte[] bC3 = new byte[bV];
        System.arraycopy(bytes,c1Len+c2Len,bC3,0,bV);
        return new Sm2CipherResult(curve,bC1,bC2,bC3);
    }

    /**
     * Uses the same join rule as Sm2Cipher, so null parts are skipped and null is returned if
     * every part is empty.
     */
    public byte[] encode(){
        return join(this.C1,this.C2,this.C3);
    }

    protected byte[] join(byte[]... bytes) {
        int wholeLen = 0;
        for (byte[] b : bytes) {
            if(b!=null)
                wholeLen += b.length;
        }
        if(wholeLen>0) {
            byte[] cable = new byte[wholeLen];
            int index = 0;
            for (byte[] b : bytes) {
                if(b!=null) {
                    System.arraycopy(b, 0, cable, index, b.length);
                    index += b.length;
                }
            }
            return cable;
        }else{
            return null;
        }
    }


    /**
     * These getters return the stored arrays themselves, so writing into them changes this result.
     */
    public byte[] getC1() {
        return C1;
    }
    public byte[] getC2() {
        return C2;
    }
    public byte[] getC3() {
        return C3;
    }
    public byte[] getX() {
        return xEnc;
    }
    public byte[] getY() {
        return yEnc;
    }
    public EllipticCurve getCurve() {
        return curve;
    }
}
