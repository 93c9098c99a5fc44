/*
 * Makes and checks SM2 signatures with SM3. The signer's identity is bound into the hash through
 * Z, which is SM3 over the ID bit length, the ID, the curve's a and b, the generator and the
 * public key. sm2SignWithSm3 and sm2VerifyWithSm3 hash Z ∥ M, cut the digest down to the size of
 * the order n with calculateE, and pass it to signWithHash or verifyWithHash. The signature is
 * carried as an encoded ECDSASignature holding r and s. One SM3 object per instance is reset with
 * init before each hash.
 */
package kl.crypto.gb;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

import kl.crypto.ec.math.ECConstants;
import kl.crypto.gb.math.Sm2FpMultiplier;
import kl.crypto.gb.sm3.Sm3DigestHS;
import kl.security.asn1.DecodeException;
import kl.security.asn1.EncodeException;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.ec.asn1.ECDSASignature;

/**
 * SM2签名与验签，杂凑算法为SM3
 */

public class Sm2DSASigner implements ECConstants {
    /**
     * Two bytes of ID bit length plus six 32-byte slots for a, b, Gx, Gy, Px and Py (192 bytes).
     */
    static final int ID_FIX_LENGTH = 2 + 48 * 4;
    static final byte[] ID_FIX_HEADER = new byte[]{0, (byte) 0xD2};
    Sm2FpMultiplier fm = new Sm2FpMultiplier();
    SecureRandom random = new SecureRandom();
    Sm3DigestHS sm3 = new Sm3DigestHS();

    /**
     * ID must hold at least one byte. Each curve or key value comes from BigInteger.toByteArray,
     * so it may carry a sign byte or be shorter than 32 bytes; fillData evens this out.
     */
    public byte[] createZ(PublicKey pubKey, byte[] ID) {
        if (ID == null || ID.length < 1)
            throw new RuntimeException("计算Z值时的ID必须有值");
        KoalEcPublicKey publicKey1;
        if (pubKey instanceof KoalEcPublicKey) {
            publicKey1 = (KoalEcPublicKey) pubKey;

        } else {
            try {
                publicKey1 = KoalEcPublicKey.createInstance(pubKey.getEncoded());
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        ECParameterSpec params = publicKey1.getParams();

        //获取椭圆曲线的参数
        byte[] a = params.getCurve().getA().toByteArray();
        byte[] b = params.getCurve().getB().toByteArray();
        byte[] Gx = params.getGenerator().getAffineX().toByteArray();
        byte[] Gy = params.getGenerator().getAffineY().toByteArray();

        //获取用户公钥
        byte[] Px = publicKey1.getW().getAffineX().toByteArray();
        byte[] Py = publicKey1.getW().getAffineY().toByteArray();

        //创建哈希原文
        byte[] bytesHash = new byte[ID.length + ID_FIX_LENGTH];
        //ID bit length
        bytesHash[0] = (byte) ((ID.length * 8 & 0xFF00) >> 8);
        // With the byte above, this forms the two-byte big-endian ID bit length: a 16-byte ID
        // gives 128 = 0x00 0x80. Only the low 16 bits of the count are kept.
        bytesHash[1] = (byte) ((ID.length * 8 & 0x00FF));
        //add ID
        System.arraycopy(ID, 0, bytesHash, 2, ID.length);
        //add a
        fillData(bytesHash, a, ID.length, 1);
        //add b
        fillData(bytesHash, b, ID.length, 2);
        //add Gx
        fillData(bytesHash, Gx, ID.length, 3);
        //add Gy
        fillData(bytesHash, Gy, ID.length, 4);
        //add Px
        fillData(bytesHash, Px, ID.length, 5);
        //add Py
        fillData(bytesHash, Py, ID.length, 6);

        // Z is the 32-byte SM3 of the whole buffer.
        sm3.init();
        sm3.update(bytesHash);
        byte[] bytesZ = sm3.dofinal();
        return bytesZ;
    }

    /**
     * Right-aligns val into slot num (1 to 6), copying from its last byte backwards for at most 32
     * bytes. A 33-byte value loses its leading sign byte, and a shorter one leaves zeros in front.
     * With a 16-byte ID, slot 1 ends at index 16 + 2 + 32 − 1 = 49.
     */
    private void fillData(byte[] dst, byte[] val, int IDLength, int num) {
        int l = val.length;
        int index = IDLength + 2 + num * 32 - 1;
        for (int i = 0; i < val.length; i++) {
            if (i >= 32)
                break;
            dst[index] = val[l - i - 1];
            index--;
        }
        if (l == 31)
            dst[index] = 0;
    }

    /**
     * Returns false instead of throwing for out-of-range r or s, or for t = 0.
     */
    public boolean verifyWithHash(PublicKey pubKey, BigInteger bytesE, BigInteger r, BigInteger s) {
        KoalEcPublicKey publicKey1;
        if (pubKey instanceof KoalEcPublicKey) {
            publicKey1 = (KoalEcPublicKey) pubKey;

        } else {
            try {
                publicKey1 = KoalEcPublicKey.createInstance(pubKey.getEncoded());
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        ECParameterSpec params = publicKey1.getParams();
        BigInteger n = params.getOrder();

        // A negative r or s is read again as the unsigned value of its two's-complement bytes, so
        // −1 (byte 0xFF) becomes 255.
        if (r.compareTo(ONE) < 0)
            r = new BigInteger(1, r.toByteArray());
        if (s.compareTo(ONE) < 0)
            s = new BigInteger(1, s.toByteArray());
        //check r,s belongs [1,n-1]
        if (!(r.compareTo(ONE) != -1 && (r.compareTo(params.getOrder()) <= -1) && (s.compareTo(ONE) != -1) && (s.compareTo(params.getOrder()) <= -1))) {
            return false;
        }

        // t = (r + s) mod n. The check then computes [s]G + [t]P and compares r with (e + x1) mod
        // n.
        BigInteger t = r.add(s).mod(n);
        if (t.compareTo(ZERO) == 0) {
            return false;
        }

        //sGA
        ECPoint p1 = fm.multiply((params.getGenerator()), s, params);
        //tPA
        ECPoint pA = publicKey1.getW();
        ECPoint p3 = fm.multiply(pA, t, params);
        //(x2,y2)=sGA + tPA
        ECPoint p2 = fm.add(p1, p3, params);

        BigInteger x2 = p2.getAffineX();

        //R'= (e + x2) mod n
        BigInteger sum = bytesE.add(x2);
        // For a valid signature, this equals r because [s]G + [t]P = [k]G.
        BigInteger r2 = sum.mod(n);

        //verify
        return r2.compareTo(r) == 0;
    }

    /**
     * e must already be the reduced digest. preK, when given, fixes the scalar k.
     */
    public BigInteger[] signWithHash(PrivateKey privateKey, BigInteger e, BigInteger preK) {
        KoalEcPrivateKey privateKey1;
        if (privateKey instanceof KoalEcPrivateKey) {
            privateKey1 = (KoalEcPrivateKey) privateKey;

        } else {
            try {
                privateKey1 = KoalEcPrivateKey.createInstance(privateKey.getEncoded());
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new RuntimeException(e1);
            }
        }
        ECParameterSpec params = privateKey1.getParams();
        BigInteger n = params.getOrder();

        BigInteger k, r, s;

        do {//for exst (0,n-1):k p(x1,y1) r:=(e1+x1)modn,r≠0,r+k≠n s:=(1+dA)^-1(k-r*dA)modn
            if (preK != null) {
                k = preK;

            } else {
                //随机选取非零的k
                do {
                    // A random k has as many bits as n and is drawn again only while it is zero.
                    k = new BigInteger(n.bitLength(), random);
                } while (k.equals(ZERO));
            }

            //k p(x1,y1)
            ECPoint kPoint = fm.multiply(params.getGenerator(), k, params);

            //r:=(e1+x1)ModN r≠0,r+k≠n
            r = e.add(kPoint.getAffineX()).mod(n);
            // r = 0 or r + k = n is rejected by setting s to zero, which makes the loop try again.
            if (r.equals(ZERO) || r.add(k).equals(n)) {
                s = ZERO;
            } else {
                //s:=(1+dA)^-1(k-r*dA)ModN
                BigInteger sp1 = ONE.add(privateKey1.getS()).mod(n);
                // s = (1 + d)⁻¹ · (k − r·d) mod n. modInverse throws if 1 + d shares a factor with
                // n.
                BigInteger sk = k.subtract(r.multiply(privateKey1.getS()).mod(n)).mod(n);
                //compute modular multiplicative inverse
                s = sp1.modInverse(n).multiply(sk).mod(n);
            }
        } while (s.equals(ZERO));

        return new BigInteger[]{r, s};
    }

    /**
     * The private key is parsed here only to read the order n; signWithHash parses it again for
     * signing.
     */
    public byte[] sm2SignWithSm3(PrivateKey privateKey, PublicKey pubKey, byte[] bytesMessage, byte[] ID) throws EncodeException {
        byte[] e = sm3WithID(pubKey, bytesMessage, ID);

        KoalEcPrivateKey privateKey1;
        if (privateKey instanceof KoalEcPrivateKey) {
            privateKey1 = (KoalEcPrivateKey) privateKey;

        } else {
            try {
                privateKey1 = KoalEcPrivateKey.createInstance(privateKey.getEncoded());
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new RuntimeException(e1);
            }
        }
        ECParameterSpec params = privateKey1.getParams();
        BigInteger n = params.getOrder();
        BigInteger bE = calculateE(n, e);
        BigInteger[] sign = signWithHash(privateKey, bE, null);

        ECDSASignature signature = new ECDSASignature("signature", sign[0], sign[1]);
        return signature.encode();
    }

    /**
     * A malformed signature encoding raises DecodeException from decode; a well-formed one with a
     * bad value returns false.
     */
    public boolean sm2VerifyWithSm3(PublicKey pubKey, byte[] bytesMessage, byte[] ID, byte[] bytesSign) throws DecodeException {
        byte[] e = sm3WithID(pubKey, bytesMessage, ID);
        KoalEcPublicKey publicKey1;
        if (pubKey instanceof KoalEcPublicKey) {
            publicKey1 = (KoalEcPublicKey) pubKey;

        } else {
            try {
                publicKey1 = KoalEcPublicKey.createInstance(pubKey.getEncoded());
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new RuntimeException(e1);
            }
        }
        ECParameterSpec params = publicKey1.getParams();
        BigInteger n = params.getOrder();
        BigInteger bE = calculateE(n, e);

        ECDSASignature signature = new ECDSASignature();
        signature.decode(bytesSign);
        return verifyWithHash(publicKey1, bE, (BigInteger) signature.getR().getValue(), (BigInteger) signature.getS().getValue());
    }


    /**
     * Hashes Z ∥ M. Z depends on both the public key and the ID, so signing and verifying must use
     * the same ID.
     */
    public byte[] sm3WithID(PublicKey publicKey, byte[] bytesMessage, byte[] ID) {
        //compute Z=SM3(ENTLA|| IDA|| a|| b|| Gx|| Gy|| Px|| Py)
        byte[] bytesZ = createZ(publicKey, ID);
        //compute Hash(ZA, M)
        byte[] bytesM2 = new byte[bytesZ.length + bytesMessage.length];
        System.arraycopy(bytesZ, 0, bytesM2, 0, bytesZ.length);
        System.arraycopy(bytesMessage, 0, bytesM2, bytesZ.length, bytesMessage.length);

        sm3.init();
        sm3.update(bytesM2);
        return sm3.dofinal();
    }

    /**
     * If n has more bits than the digest, the whole digest is used as an unsigned integer.
     * Otherwise only its leading n.bitLength()/8 bytes are kept. With a 256-bit n and a 32-byte
     * digest, 256 > 256 is false, so all 32 bytes are copied.
     */
    public BigInteger calculateE(BigInteger n, byte[] e) {
        if (n.bitLength() > e.length * 8)
            return new BigInteger(1, e);
        byte[] t = new byte[n.bitLength() / 8];
        System.arraycopy(e, 0, t, 0, t.length);
        return new BigInteger(1, t);
    }
}
