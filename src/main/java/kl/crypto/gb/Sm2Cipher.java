/*
 * Implements SM2 public-key encryption and decryption over a prime field, using SM3 for hashing
 * and key derivation. Encryption picks a scalar k, publishes C1 = [k]G and derives the shared
 * point [k]P. It stretches that point's coordinates with KDF into a keystream that is XORed with
 * the message to give C2, and makes C3 = SM3(x2 ∥ M ∥ y2). Decryption recovers the same point as
 * [d]C1 and rebuilds the keystream. It returns the plaintext only when the recomputed C3 matches.
 * One SM3 digest object per instance is reset with init before each hash, so all methods of an
 * instance share that state.
 */
package kl.crypto.gb;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECField;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.util.Arrays;

import kl.crypto.ec.math.ECConstants;
import kl.crypto.gb.math.Sm2FpMultiplier;
import kl.crypto.gb.sm3.Sm3DigestHS;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.ec.asn1.x962.X9Converter;
import kl.security.util.EasyBytes;

public class Sm2Cipher implements ECConstants {
    /**
     * V is the SM3 output size in bits and bV the same in bytes (32); KDF produces its output in
     * blocks of this size.
     */
    public static final int V = 256;
    public static final int bV = V/8;
    /**
     * Reused by KDF, encrypt and decrypt; every use starts with init, so a hash must finish before
     * the next one starts on the same instance.
     */
    Sm3DigestHS sm3 = new Sm3DigestHS();
    SecureRandom random = new SecureRandom();
    Sm2FpMultiplier fm=new Sm2FpMultiplier();

    /**
     * 密钥派生函数
     * @param z Z值:=椭圆曲线点Q的x、y坐标
     * @param klen 派生密钥的比特长度
     * @return 派生出的密钥
     */
    public byte[] KDF(byte[] z, int klen){
        // The counter is hashed big-endian after z and starts at 1, so block i is SM3(z ∥ i) for i
        // = 1, 2, …
        byte[] ct =intTo4Bytes(1);
        // One 32-byte SM3 block is made for each started 256 bits: klen 320 gives ceil(320/256) =
        // 2 blocks. klen must be positive.
        if (klen <= 0) {
            throw new IllegalArgumentException("派生密钥的比特长度必须为正数");
        }
        byte[][] Ha =new byte[(int) Math.ceil(klen/(double) V)][bV];
        byte[] K;
        byte[] inB;
        for (int i = 1, ni = 1; i <= Ha.length; i++) {
            inB =join(z, ct);
            sm3.init();
            sm3.update(inB);
            Ha[i - 1] = sm3.dofinal();
            ni++;
            ct =intTo4Bytes(ni);
        }
        int num=Ha.length ;
        trace("Ha[num - 1]", Ha[num - 1]);
        // Only the last block is cut. klen 512 gives num 2 and 512/256 = 2, so both blocks are
        // kept whole (64 bytes). klen 320 gives 320/256 = 1 ≠ 2, so the last block keeps
        // ceil(64/8) = 8 bytes, for 40 bytes in total. A klen that is not a multiple of 8 is
        // rounded up to whole bytes.
        if (klen / V == num) {
            K =Ha[num - 1];
        } else {
            int length = (int) Math.ceil((klen - (int) Math.floor(klen / V) * V) / (double) 8);
            K =new byte[length];
            System.arraycopy(Ha[num - 1], 0, K, 0, length);
        }
        // Full blocks are followed by the possibly shortened last block, then all are concatenated
        // into the keystream.
        byte[][] in=new byte[num][bV];
        for(int i=0;i<in.length-1;i++){
            in[i]=Ha[i];
        }
        in[num-1]=K;

        return join(in);
    }

    /**
     * Big-endian encoding of all 32 bits: 1 becomes 00 00 00 01 and 258 becomes 00 00 01 02.
     */
    protected byte[] intTo4Bytes(int num){
        byte[] ba =new byte[4];
        for (int i = 0; i < 4; i++) {
            ba[i] = (byte) (num >> (32 - (i + 1) * 8));
        }
        return ba;
    }

    /**
     * Skips null arrays and returns null when the total length is zero, so callers get null rather
     * than an empty array in that case.
     */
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

    public Sm2CipherResult encrypt(PublicKey publicKey, byte[] byteArray) throws Exception {
        return encrypt(publicKey,byteArray,null);
    }

    /**
     * pubK, when given, is used as the scalar k instead of a random one, which makes the output
     * repeatable. Keys that are not KoalEcPublicKey are re-parsed from their encoding, and a
     * failure there is rethrown as a checked Exception.
     */
    public Sm2CipherResult encrypt(PublicKey publicKey, byte[] byteArray,BigInteger pubK) throws Exception {
        KoalEcPublicKey publicKey1;
        if(publicKey instanceof KoalEcPublicKey){
            publicKey1 = (KoalEcPublicKey) publicKey;

        }else {
            try {
                publicKey1 = KoalEcPublicKey.createInstance(publicKey.getEncoded());
            } catch (Exception e) {
                e.printStackTrace();
                throw new Exception("传入的不是SM2公钥，无法进行SM2的公钥加密运算", e);
            }
        }
        ECParameterSpec params = publicKey1.getParams();

        int elementByteLength = X9Converter.getByteLength(params.getCurve().getField());
        BigInteger order = params.getOrder();
        trace("椭圆曲线基点的阶:params.getOrder()", order.toByteArray());

        do {
            BigInteger k;
            // Random k is drawn with as many bits as the order n and redrawn until 1 ≤ k ≤ n−1.
            if(pubK==null){
                int elementBitLength=params.getOrder().bitLength();
                do {
                    k= new BigInteger(elementBitLength, random);
                } while (k.equals(ZERO)||(k.compareTo(params.getOrder())>-1));
            }else{
                k=pubK;
            }

            if(traceEnable)
                trace("随机数k", X9Converter.integerToBytes(k,elementByteLength));

            //执行Sm2运算
            ECPoint c_1=fm.multiply(params.getGenerator(),k,params);
            // C1 is the uncompressed point encoding, which Sm2CipherResult later splits as one
            // format byte followed by x and y.
            byte[] bytesC1 = X9Converter.encodePoint(((ECFieldFp) params.getCurve().getField()).getP(), c_1, false);
            trace("椭圆曲线点C1=[k]G=(x1,y1)",bytesC1);

            BigInteger s=BigInteger.valueOf(params.getCofactor());
            // [h]P, with h the cofactor, must not be the point at infinity, or encryption stops
            // with a RuntimeException.
            ECPoint pS=fm.multiply(publicKey1.getW(),s,params);
            if(ECPoint.POINT_INFINITY.equals(pS)){
                throw new RuntimeException("S是无穷远点，无法进行计算");
            }

            // (x2, y2) = [k]P is the shared point; decrypt reaches the same point as [d]C1 because
            // [d][k]G = [k][d]G = [k]P.
            ECPoint p2=fm.multiply(publicKey1.getW(),k,params);
            byte[] bytesP2X=X9Converter.integerToBytes(p2.getAffineX(),elementByteLength);
            byte[] bytesP2Y=X9Converter.integerToBytes(p2.getAffineY(),elementByteLength);
            trace("椭圆曲线点[k]PB=(x2,y2):bytesP2X",bytesP2X);
            trace("椭圆曲线点[k]PB=(x2,y2):bytesP2Y",bytesP2Y);
            byte[] Z=join(bytesP2X,bytesP2Y);

            //计算密码流
            //给输出补齐
            byte[] Z_c=new byte[Z.length+4];
            System.arraycopy(Z,0,Z_c,0,Z.length);
            Z_c[Z.length+3]=0x01;
            sm3.init();
            sm3.update(Z_c);
            byte[] Sm3 = sm3.dofinal();
            trace("Sm3",Sm3);
            // The keystream has exactly the plaintext's bit length; an empty plaintext gives klen
            // 0, and KDF then throws IllegalArgumentException.
            byte[] t =KDF(Z, byteArray.length*8);
            boolean tOK=true;
            for(byte b:t){
                if(b!=0){
                    tOK=false;
                    break;
                }
            }
            // An all-zero keystream restarts the loop; a new k is drawn only when pubK is null.
            if(tOK){
                continue;
            }
            if (t == null || (t.length != byteArray.length)) {
                throw new Exception("KDF计算出的值不正确");
            }
            trace("t=KDF(x2 ∥ y2, klen)", t);

            //加密明文
            byte[] bytesC2=new byte[byteArray.length];
            for(int i=0;i< byteArray.length;i++){
                bytesC2[i]=(byte)(byteArray[i] ^ t[i]);
            }
            trace("C2 = M XOR t:bytesC2",bytesC2);

            //计算C3
            byte[] inC3=join(bytesP2X,byteArray,bytesP2Y);
            sm3.init();
            sm3.update(inC3);
            byte[] bytesC3 = sm3.dofinal();
            trace("C3 = Hash(x2 ∥ M ∥ y2):bytesC3",bytesC3);

            // The result holds the curve plus C1, C2 and C3, and encode joins them in that order.
            return new Sm2CipherResult(params.getCurve(),bytesC1,bytesC2,bytesC3);
        } while (true);

    }

    /**
     * Both arguments must be non-null. C3 must be the 32-byte SM3 of x2 ∥ M ∥ y2 for the plaintext
     * to be returned.
     */
    public byte[] decrypt(PrivateKey privateKey, Sm2CipherResult result) throws Exception {
        if(privateKey==null||result==null){
            throw new Exception("SM2的私钥解密运算参数为空");
        }
        KoalEcPrivateKey privateKey1;
        if(privateKey instanceof KoalEcPrivateKey){
            privateKey1 = (KoalEcPrivateKey)privateKey;

        }else {
            try {
                privateKey1 = KoalEcPrivateKey.createInstance(privateKey.getEncoded());
            } catch (Exception e) {
                e.printStackTrace();
                throw new Exception("传入的不是SM2私钥，无法进行SM2的私钥解密运算",e);
            }
        }
        ECParameterSpec params = privateKey1.getParams();

        ECField field = params.getCurve().getField();

        int elementByteLength = X9Converter.getByteLength(field);

        //检验C1的是否在椭圆曲线上
        BigInteger p=((ECFieldFp) params.getCurve().getField()).getP();
        byte[] bytesC1 = result.getC1();
        trace("bytesC1",bytesC1);
        ECPoint C1 = X9Converter.decodePoint(field, bytesC1);
        BigInteger c1x = C1.getAffineX();
        BigInteger c1y = C1.getAffineY();
        // Checks y² ≡ x³ + a·x + b (mod p) for the decoded C1, and rejects the ciphertext before
        // any scalar multiplication.
        BigInteger right= c1x.multiply(c1x).multiply(c1x).add(c1x.multiply(params.getCurve().getA())).add(params.getCurve().getB());
        if(!(c1y.multiply(c1y).mod(p)).equals(right.mod(p))){
            throw new Exception("C1中包含的值不在SM2曲线上");
        }

        //执行Sm2运算
        BigInteger s=BigInteger.valueOf(params.getCofactor());
        // As in encrypt, [h]C1 at infinity is rejected with a RuntimeException.
        ECPoint cS=fm.multiply(C1,s,params);
        if(ECPoint.POINT_INFINITY.equals(cS)){
            throw new RuntimeException("S是无穷远点，无法进行计算");
        }

        ECPoint dC1=fm.multiply(C1,privateKey1.getS(),params);
        byte[] bytesP2X=X9Converter.integerToBytes(dC1.getAffineX(),elementByteLength);
        byte[] bytesP2Y=X9Converter.integerToBytes(dC1.getAffineY(),elementByteLength);
        trace("bytesP2X",bytesP2X);
        trace("bytesP2Y",bytesP2Y);
        byte[] Z=join(bytesP2X,bytesP2Y);

        //计算密码流
        byte[] bytesC2 = result.getC2();
        int klen = bytesC2.length;
        byte[] t =KDF(Z, klen*8);
        //判断是否密码流是否全为0
        boolean tAllZero=true;
        for(byte b:t){
            if(b!=0){
                tAllZero=false;
                break;
            }
        }
        // Unlike encrypt, an all-zero keystream cannot be retried here, because C1 is fixed, so it
        // is an error.
        if(tAllZero){
            throw new Exception("KDF计算出的值全为0，无法运算");
        }
        if (t == null || t.length != klen) {
            throw new Exception("KDF计算出的值不正确");
        }
        trace("t",t);

        //还原明文
        byte[] m=new byte[klen];
        for(int i=0;i<klen;i++){
            m[i]=(byte)(bytesC2[i]^t[i]);
        }
        trace("M1",m);

        //计算C3'
        byte[] c=join(bytesP2X,m,bytesP2Y);
        // Recomputes C3 from the recovered plaintext; any change to C1, C2 or C3 makes this differ
        // and the method throws instead of returning m.
        sm3.init();
        sm3.update(c);
        byte[] bytesU = sm3.dofinal();
        trace("bytesU",bytesU);

        //对明文进行摘要比较
        if(!Arrays.equals(bytesU,result.getC3())){
            throw new Exception("摘要比较结果不正确");
        }
        return m;
    }

    private void trace(java.lang.String s,byte[] bs){
        if (traceEnable)
            EasyBytes.hexDump(s, bs);
    }

    /**
     * Static, so setTraceEnable switches hex dumps on or off for every instance at once.
     */
    private static boolean traceEnable = false;
    public static void setTraceEnable(boolean traceEnable) {
        Sm2Cipher.traceEnable = traceEnable;
    }

}
