/*
 * Converts between Java's EC types and X9.62 octet forms: the byte length of a field, fixed-length
 * unsigned integers, and point encodings. encodePoint builds on getByteLength and integerToBytes
 * to write either the point at infinity or an uncompressed 0x04 point. decodePoint reads the
 * uncompressed forms back, maps 0x00 to infinity and returns null for compressed points.
 */
package kl.security.ec.asn1.x962;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldFp;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

/**
 * 完成标准类型的 java 对象的二进制编码
 */
public class X9Converter {
    /**
     * 指定椭圆曲线参数，得到椭圆曲线需要多少个字节来表示
     * 
     * @param curve
     *            指定的椭圆曲线参数
     * @return 返回表示该椭圆曲线元素所需要的字节长度
     */
    public static int getByteLength(EllipticCurve curve) {
        return getByteLength(curve.getField());
    }

    /**
     * 指定有限域，得到表示该有限域的每一个元素所需要的字节长度
     * 
     * @param field
     *            指定域
     * @return 返回表示该域中每一个元素所需要的字节长度
     */
    public static int getByteLength(ECField field) {
        // Rounds the field size in bits up to whole bytes: 256 bits gives (256+7)/8 = 32, and 521
        // bits gives 66.
        return (field.getFieldSize() + 7) / 8;
    }

    /**
     * 给出一个大整数和一个要编码成的字节长度，得到正整数的八进制编码结果
     * 
     * @param bigInteger
     *            大整数
     * @param lengthOfByte
     *            字节长度
     * @return 返回按照给定的字节长度，返回该整数的八进制编码
     */
    public static byte[] integerToBytes(BigInteger bigInteger, int lengthOfByte) {
        byte[] rtn;
        byte[] bytes = bigInteger.toByteArray();
        // When the array is too long, only the low-order bytes are kept. For example, a 33-byte
        // array led by a 0x00 sign byte loses that byte at length 32. A value that really is wider
        // than the length also loses its high bytes.
        if (lengthOfByte < bytes.length) {
            rtn = new byte[lengthOfByte];
            System.arraycopy(bytes, bytes.length - rtn.length, rtn, 0, rtn.length);
        } else if (lengthOfByte > bytes.length) {
            rtn = new byte[lengthOfByte];
            System.arraycopy(bytes, 0, rtn, rtn.length - bytes.length, bytes.length);
        } else {
            // When the lengths are equal, the array from toByteArray is returned itself, not a
            // copy.
            rtn = bytes;
        }
        return rtn;
    }

    /**
     * 将椭圆曲线的一个点，从八进制编码解码成一个整数对的形式
     * 
     * @param octetString
     *            椭圆曲线点的八进制编码
     * @param field
     *            指定的椭圆曲线
     * @return 返回椭圆曲线上的点
     */
    public static ECPoint decodePoint(ECField field, byte[] octetString) {
        // The first byte selects the form; an empty array fails here with an index exception.
        byte type = octetString[0];
        ECPoint rtn;
        switch (type) {
        case 0x00:
            // 无穷远点
            rtn = ECPoint.POINT_INFINITY;
            break;
        case 0x02:
        case 0x03:
            // 压缩编码的点，不支持解码
            rtn = null;
            break;
        case 0x04:
        case 0x06:
        case 0x07:
            // 未压缩编码的椭圆曲线上的点
            byte[] px = new byte[(octetString.length - 1) / 2];
            byte[] py = new byte[(octetString.length - 1) / 2];
            System.arraycopy(octetString, +1, px, 0, px.length);
            System.arraycopy(octetString, +1 + px.length, py, 0, py.length);
            rtn = new ECPoint(new BigInteger(+1, px), new BigInteger(+1, py));
            break;
        default:
            // Integer.toString of a byte is signed, so a first byte of 0xFF is reported as -1.
            throw new RuntimeException("Invalid point encoding 0x" + Integer.toString(octetString[0], 16));
        }
        return rtn;
    }

    /**
     * 给出椭圆曲线的点，将其编码为八进制的数组
     * 
     * @param prime
     *            有限域的素数
     * @param q
     *            椭圆曲线上的点
     * @param withCompression
     *            是否采用压缩的格式
     * @return 返回椭圆曲线点的八进制编码
     */
    public static byte[] encodePoint(BigInteger prime, ECPoint q, boolean withCompression) {
        byte[] rtn;
        // 对于无穷远点 进行特殊处理,如果椭圆曲线在仿射坐标的点为O ，则是这样来完成的
        if (q.equals(ECPoint.POINT_INFINITY)) {
            // The result is a single zero byte, which is the 0x00 type that decodePoint maps back
            // to infinity.
            rtn = new byte[1];
        } else {
            // Each coordinate takes the prime's full byte length, so the uncompressed form is
            // 2*length+1 bytes long, for example 65 for a 256-bit prime.
            int length = getByteLength(new ECFieldFp(prime));
            if (withCompression) {
                throw new RuntimeException("Compression is not support");
            } else {
                // 对于非无穷远的点
                byte[] x = integerToBytes(q.getAffineX(), length);
                byte[] y = integerToBytes(q.getAffineY(), length);

                // 首字节为 0x04,表示未压缩编码
                rtn = new byte[x.length + y.length + 1];
                rtn[0] = 0x04;
                System.arraycopy(x, 0, rtn, +1, x.length);
                System.arraycopy(y, 0, rtn, +1 + x.length, y.length);
            }
        }
        return rtn;
    }

}
