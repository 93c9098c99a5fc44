package kl.crypto.gb.math;

import java.math.BigInteger;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

import kl.crypto.ec.math.ECConstants;

public class Sm2FpMultiplier implements ECConstants {

    public ECPoint negate(ECPoint point) {
        return new ECPoint(point.getAffineX(), point.getAffineY().negate());
    }

    /**
     * 除模 modulus
     */
    private BigInteger FpDiv(BigInteger dividend, BigInteger divisor, BigInteger modulus) {
        // 获取除数的模逆元 n
        BigInteger n = divisor.modInverse(modulus);
        // 乘上被除数，再对模 modulus 取余
        return n.multiply(dividend).mod(modulus);
    }

    /**
     * 标准Weierstrass形式的 有限域密码系统Fp椭圆曲线标量倍乘法算法 【加法】
     * 算法 P,Q ∈ y^2=x^3+ax+b, P≠±Q,
     * λ=(y1-y2)/(x1-x2), x3=λ^2-x1-x2, y3 = λ(x1-x3)-y1
     *
     *            modulus                    modulus      modulus
     *               ↓                          ↓            ↓
     * x3 = (((((y2 - y1)mod modulus) / ((x2 - x1)mod modulus)) ^ 2) - x1 - x2) mod modulus
     * y3 = ((((((y2 - y1) mod modulus) / ((x2 - x1) mod modulus)) * (x1 - x3)) mod modulus) - y1) mod modulus
     *
     * @param p
     * @param q
     * @param modulus
     * @return 点P+Q
     */
    public ECPoint standAdd(ECPoint p, ECPoint q, BigInteger modulus) {
        ECPoint negatedQ = negate(q);
        // Equal x values would make the divisor x2 - x1 zero mod p, which modInverse cannot
        // invert; add() sends those cases to twice() or to infinity before calling here.
        if (p.equals(q) || p.equals(negatedQ)) {
            throw new RuntimeException("ECPoint realAdd only support P≠±Q, now P = ±Q");
        }
        // x1
        BigInteger x1 = p.getAffineX();
        // y1
        BigInteger y1 = p.getAffineY();
        // x2
        BigInteger x2 = q.getAffineX();
        // y2
        BigInteger y2 = q.getAffineY();

        // λ=((y2-y1)/（x2-x1))
        BigInteger lambda = FpDiv(y2.subtract(y1).mod(modulus), x2.subtract(x1).mod(modulus), modulus);
        // x3=λ^2 - x1 - x2
        BigInteger x3 = lambda.multiply(lambda).mod(modulus).subtract(x1).mod(modulus).subtract(x2).mod(modulus);
        // （x1 - x3）* λ - y1
        BigInteger y3 = x1.subtract(x3).mod(modulus).multiply(lambda).mod(modulus).subtract(y1).mod(modulus);

        // Every step reduces with BigInteger.mod, which never returns a negative value, so x3 and
        // y3 lie in [0, p).
        return new ECPoint(x3, y3);
    }


    /**
     * 标准Weierstrass形式的 有限域密码系统Fp椭圆曲线标量倍乘法算法【倍点】
     * 算法 （3*x1^2+a)/2y1 , x3 = L^2-2x1, y3 = L(x1-x3)-y1
     *                     modulus                                            modulus                 modulus                   modulus
     * x3 = (((((((3*(x1^2)) + a) mod modulus) / (2y1 mod modulus)) * (((((3*(x1^2)) + a) mod modulus) / (2y1 mod modulus)) mod modulus) - 2x1) mod modulus)
     * y3 = ((((((((3*(x1^2)) + a) mod modulus) / (2y1 mod modulus)) * ((x1 - x3) mod modulus)) mod modulus) - y1) mod modulus)
     *
     * 注意 ECFieldFp(BigInteger p)  field.getP() 素数群的阶 ，即modulus
     *
     * @param p
     * @return 点 2P
     */
    public ECPoint twice(ECPoint p, ECParameterSpec curveSpec) {
        // Doubling infinity gives infinity; multiply() relies on this because q starts at the
        // point at infinity.
        if (p.equals(ECPoint.POINT_INFINITY)) return p;
        // y = 0 means a vertical tangent, so 2P is infinity; returning here also keeps the divisor
        // 2y from being zero.
        if (p.getAffineY().signum() == 0) {
            return ECPoint.POINT_INFINITY;
        }
        BigInteger modulus = ((ECFieldFp) curveSpec.getCurve().getField()).getP();
        // x1
        BigInteger x1 = p.getAffineX();
        // y1
        BigInteger y1 = p.getAffineY();

        // 3*x1^2+a
        BigInteger x1Square = x1.multiply(x1).mod(modulus);
        // a is read from the curve spec, so doubling follows whatever curve the caller passes.
        BigInteger dividend = THREE.multiply(x1Square).mod(modulus).add(curveSpec.getCurve().getA()).mod(modulus);
        // 2y1
        BigInteger divisor = TWO.multiply(y1).mod(modulus);

        // λ = (3*x1^2 + a)/2y1
        BigInteger lambda = FpDiv(dividend, divisor, modulus);
        // x3 = L^2 - 2 * x1
        BigInteger x3 = lambda.multiply(lambda).mod(modulus).subtract(TWO.multiply(x1).mod(modulus)).mod(modulus);
        // （x1 - x3）* λ - y1
        BigInteger y3 = x1.subtract(x3).mod(modulus).multiply(lambda).mod(modulus).subtract(y1).mod(modulus);

        return new ECPoint(x3, y3);
    }

    /**
     * 标准Weierstrass形式的 有限域密码系统Fp椭圆曲线标量倍乘法算法 【加法和倍点】
     *
     * @param p1
     * @param p2
     * @param curveSpec
     * @return 点 P1+P2
     */
    public ECPoint add(ECPoint p1, ECPoint p2, ECParameterSpec curveSpec) {
        // P1 = O, P1+P2 = P2
        if (p1.equals(ECPoint.POINT_INFINITY)) return p2;
        // P2 = O, P1+P2 = P1
        if (p2.equals(ECPoint.POINT_INFINITY)) return p1;
        // x1
        BigInteger x1 = p1.getAffineX();
        // y1
        BigInteger y1 = p1.getAffineY();
        // x2
        BigInteger x2 = p2.getAffineX();
        // y2
        BigInteger y2 = p2.getAffineY();

        // x1 = x2
        if (x1.equals(x2)) {
            // y1 = y2
            if (y1.equals(y2)) {
                // 倍点
                return twice(p1, curveSpec);
            } else {
                // y1 = -y2，即 p1+p2 = O
                return ECPoint.POINT_INFINITY;
            }
        } else {
            //加法
            BigInteger modulus = ((ECFieldFp) curveSpec.getCurve().getField()).getP();
            // Different x values guarantee a nonzero divisor in standAdd.
            return standAdd(p1, p2, modulus);
        }
    }
    /**
     * 标准Weierstrass形式的 有限域密码系统Fp椭圆曲线标量倍乘法算法；
     * @param p
     * @param k
     * @param curveSpec
     * @return Q = kP
     */
    public ECPoint multiply(ECPoint p, BigInteger k, ECParameterSpec curveSpec) {
        // k 满足 1 ≤ k < N
        if (k.compareTo(ONE) == -1 || k.compareTo(curveSpec.getOrder()) > -1) {
            // k = 0 and k at least the curve order are rejected; scalars must already lie in [1,
            // n-1].
            throw new RuntimeException("k must 1 ≤ k < N");
        }
        //无穷远点
        ECPoint q = ECPoint.POINT_INFINITY;
        // Left-to-right double-and-add from the top bit. Example k = 5 (binary 101): O+P = P, then
        // 2P, then 4P+P = 5P.
        for (int i = k.bitLength() - 1; i >= 0; i--) {
            q = twice(q, curveSpec);
            if (k.testBit(i)) {
                q = add(q, p, curveSpec);
            }
        }
        return q;
    }


}
