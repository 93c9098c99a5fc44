/*
 * Static byte helpers: I2OSP writes an integer as a fixed-length big-endian byte string, and
 * bytesToHex formats bytes as grouped hex.
 */
package kl.security.provider.rsa;

import java.math.BigInteger;

import javax.crypto.IllegalBlockSizeException;

public class Util {
    public static byte[] I2OSP(BigInteger x, int xLen)
    throws IllegalBlockSizeException
    {
        // toByteArray adds a zero sign byte when the top bit is set, and it is stripped so that it
        // does not count toward xLen. For example, 255 gives {00,FF}, trimmed to {FF}, then padded
        // for xLen 4 to {00,00,00,FF}.
        byte[] out = x.toByteArray();
        if (out[0] == 0) {
            byte[] tmp = new byte[out.length - 1];
            System.arraycopy(out, 1, tmp, 0, tmp.length);
            out = tmp;
        }
        if (out.length > xLen) {
            throw new IllegalBlockSizeException("Block too large");
        }
        if (out.length == xLen) {
            return out;
        } else {
            byte[] tmp = new byte[xLen];
            System.arraycopy(out, 0, tmp, xLen - out.length, out.length);
            return tmp;
        }
    }

    public static String bytesToHex(byte[] b)
    {
        StringBuffer sb = new StringBuffer();
        // Toggling the flag puts a space before every even-indexed byte, so {0A,FF,01} gives "
        // 0aff 01".
        boolean zeroFlag = true;
        for (int i = 0; i < b.length; ++i) {
            int x = b[i];
            if (x < 0) {
                x += 256;
            }
            String s = Integer.toHexString((int)x);
            if (zeroFlag) {
                sb.append(' ');
            }
            zeroFlag = !zeroFlag;
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(Integer.toHexString((int)x));
        }
        return sb.toString();
    }
}
