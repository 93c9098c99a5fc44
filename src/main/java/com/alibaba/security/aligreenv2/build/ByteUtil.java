/*
 * Static helpers that convert between byte arrays and ints, shorts, hex text, binary digit strings
 * and BigInteger values. The generic int and short readers and writers take a mode number as their
 * first argument. Mode 2 puts the least significant bits in the lowest-addressed byte, and any
 * other value reverses that order. The fixed-mode variants pass 2, or inline it as a constant
 * condition. Of the methods, only intToBytes and concat are public.
 */
package com.alibaba.security.aligreenv2.build;

import java.math.BigInteger;

public final class ByteUtil {

    static final class Endian {

        public static final int BIG_ENDIAN = 2;

        public static final int LITTLE_ENDIAN = 1;

        private static final int[] VALUES = new int[]{LITTLE_ENDIAN, BIG_ENDIAN};

        /**
         * Returns a clone so callers cannot alter the shared VALUES array.
         */
        private static int[] values() {
            return VALUES.clone();
        }

    }

    public static final String HEX_DIGITS = "0123456789abcdef";

    protected static final char[] HEX_DIGIT_CHARS = HEX_DIGITS.toCharArray();

    /**
     * Returns the character's position in HEX_DIGITS, so only lowercase hex digits map to 0 to 15,
     * and a character not in the table yields -1.
     */
    private static byte hexCharToByte(char c) {
        return (byte) HEX_DIGITS.indexOf(c);
    }

    private static int readInt(int i, byte[] bs) {
        return readIntAt(i, bs, 0);
    }

    private static int readIntAt(int i, byte[] bs, int i2) {
        // In mode 2 the byte at i2 supplies bits 0 to 7 and the byte at i2+3 supplies bits 24 to
        // 31; other modes reverse this, so bytes 04 03 02 01 give 0x01020304 in mode 2 and
        // 0x04030201 otherwise. Masking with 255 stops negative bytes from sign-extending.
        return ((bs[i2 + 3] & 255) << (i == 2 ? 24 : 0))
                + ((bs[i2 + 2] & 255) << (i == 2 ? 16 : 8))
                + ((bs[i2 + 1] & 255) << (i == 2 ? 8 : 16))
                + ((bs[i2 + 0] & 255) << (i == 2 ? 0 : 24));
    }

    private static int readIntBE(byte[] bs, int i) {
        return readIntAt(2, bs, i);
    }

    /**
     * Writes two lowercase hex characters per byte, high nibble first, so {0x0A, 0xFF} becomes
     * "0aff" and an empty array gives an empty string.
     */
    private static String toHexString(byte[] bs) {
        char[] cArr = new char[(bs.length * 2)];
        for (int i = 0; i < bs.length; i++) {
            int i2 = bs[i] & 255;
            int i3 = i * 2;
            char[] cArr2 = HEX_DIGIT_CHARS;
            cArr[i3] = cArr2[i2 >>> 4];
            cArr[i3 + 1] = cArr2[i2 & 15];
        }
        return new String(cArr);
    }

    /**
     * Builds the same text as toHexString, then puts the separator between two-character pairs,
     * never before the first, so {0x0A, 0xFF} with ":" gives "0a:ff".
     */
    private static String joinHex(byte[] bs, String str) {
        char[] cArr = new char[(bs.length * 2)];
        for (int i = 0; i < bs.length; i++) {
            int i2 = bs[i] & 255;
            int i3 = i * 2;
            char[] cArr2 = HEX_DIGIT_CHARS;
            cArr[i3] = cArr2[i2 >>> 4];
            cArr[i3 + 1] = cArr2[i2 & 15];
        }
        String str2 = new String(cArr);
        StringBuilder sb = new StringBuilder(16);
        for (int i4 = 0; i4 < str2.length() / 2; i4++) {
            if (sb.length() > 0) {
                sb.append(str);
            }
            int i5 = i4 * 2;
            sb.append(str2.substring(i5, i5 + 2));
        }
        return sb.toString();
    }

    /**
     * Copies i2 bytes starting at index i and reads them as a signed two's-complement number, most
     * significant byte first, so {0xFF} yields -1 and {0x00, 0xFF} yields 255.
     */
    private static BigInteger toBigInteger(byte[] bs, int i, int i2) {
        byte[] bArr = new byte[i2];
        for (int i3 = 0; i3 < i2; i3++) {
            bArr[i3] = bs[i + i3];
        }
        return new BigInteger(bArr);
    }

    private static void writeShort(int i, int i2, byte[] bs, int i3) {
        // Mode 2 stores the low byte first, so 0x1234 becomes 34 12 at i3; other modes store 12
        // 34.
        bs[i3 + 0] = (byte) ((i2 >> (i == 2 ? 0 : 8)) & 255);
        bs[i3 + 1] = (byte) ((i2 >> (i == 2 ? 8 : 0)) & 255);
    }

    private static void copyBytesWithEndian(int i, byte[] bs, int i2, byte[] bs2, int i3) {
        for (int i4 = 0; i4 < i2; i4++) {
            // Mode 2 copies i2 bytes in order; any other mode reverses them, with the first source
            // byte landing at i3 + i2 - 1.
            bs2[(i == 2 ? i4 : (i2 - i4) - 1) + i3] = bs[i4];
        }
    }

    private static void copyBytesAt(byte[] bs, int i, byte[] bs2, int i2) {
        for (int i3 = 0; i3 < i; i3++) {
            bs2[i2 + i3] = bs[i3];
        }
    }

    private static boolean regionEquals(byte[] bs, int i, byte[] bs2, int i2, int i3) {
        for (int i4 = 0; i4 < i3; i4++) {
            if (bs[i + i4] != bs2[i2 + i4]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The conditions are constant, so the least significant byte always comes first: 0x01020304
     * gives {04, 03, 02, 01}.
     */
    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) ((value >> (2 == 2 ? 0 : 24)) & 255);
        bytes[1] = (byte) ((value >> (2 == 2 ? 8 : 16)) & 255);
        bytes[2] = (byte) ((value >> (2 == 2 ? 16 : 8)) & 255);
        bytes[3] = (byte) ((value >> (2 == 2 ? 24 : 0)) & 255);
        return bytes;
    }

    private static byte[] hexToBytes(String str) {
        // An odd-length string gets a leading zero so the digits pair up: "abc" becomes "0abc" and
        // decodes to {0x0a, 0xbc}.
        if ((str.length() & 1) != 0) {
            str = "0" + str;
        }
        String lowerCase = str.toLowerCase();
        int length = lowerCase.length() / 2;
        char[] charArray = lowerCase.toCharArray();
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            bArr[i] = (byte) ((((byte) HEX_DIGITS.indexOf(charArray[i2])) << 4) | ((byte) HEX_DIGITS.indexOf(charArray[i2 + 1])));
        }
        return bArr;
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] joined = new byte[(first.length + second.length)];
        copyBytesFrom(first, first.length, joined, 0);
        copyBytesFrom(second, second.length, joined, first.length);
        return joined;
    }

    private static void copyBytesFrom(byte[] src, int length, byte[] dest, int offset) {
        for (int i = 0; i < length; i++) {
            dest[offset + i] = src[0 + i];
        }
    }

    private static int readShort(int i, byte[] bs, int i2) {
        // Mode 2 reads the byte at i2 as the low half, so {0x34, 0x12} gives 0x1234 while other
        // modes give 0x3412; masking keeps the result between 0 and 65535.
        return ((bs[i2 + 1] & 255) << (i == 2 ? 8 : 0)) + ((bs[i2 + 0] & 255) << (i == 2 ? 0 : 8));
    }

    private static int readShortBE(byte[] bs) {
        return readShort(2, bs, 0);
    }

    private static int readShortBE(byte[] bs, int i) {
        return readShort(2, bs, i);
    }

    private static void writeShortBE(int i, byte[] bs, int i2) {
        bs[i2 + 0] = (byte) ((i >> (2 == 2 ? 0 : 8)) & 255);
        bs[i2 + 1] = (byte) ((i >> (2 == 2 ? 8 : 0)) & 255);
    }

    private static int readIntBE(byte[] bs) {
        return readIntAt(2, bs, 0);
    }

    private static void writeInt(int i, int i2, byte[] bs, int i3) {
        bs[i3 + 0] = (byte) ((i2 >> (i == 2 ? 0 : 24)) & 255);
        bs[i3 + 1] = (byte) ((i2 >> (i == 2 ? 8 : 16)) & 255);
        bs[i3 + 2] = (byte) ((i2 >> (i == 2 ? 16 : 8)) & 255);
        bs[i3 + 3] = (byte) ((i2 >> (i == 2 ? 24 : 0)) & 255);
    }

    private static void writeIntBE(int i, byte[] bs) {
        bs[0] = (byte) ((i >> (2 == 2 ? 0 : 24)) & 255);
        bs[1] = (byte) ((i >> (2 == 2 ? 8 : 16)) & 255);
        bs[2] = (byte) ((i >> (2 == 2 ? 16 : 8)) & 255);
        bs[3] = (byte) ((i >> (2 == 2 ? 24 : 0)) & 255);
    }

    private static byte[] binaryStringToBytes(String str) {
        String lowerCase = str.toLowerCase();
        int length = lowerCase.length();
        lowerCase.toCharArray();
        byte[] bArr = new byte[length];
        // Each character becomes one byte holding 0 or 1, so "101" gives {1, 0, 1}; any other
        // character throws IllegalArgumentException.
        for (int i = 0; i < length; i++) {
            if (lowerCase.charAt(i) == '0') {
                bArr[i] = 0;
            } else if (lowerCase.charAt(i) == '1') {
                bArr[i] = 1;
            } else {
                throw new IllegalArgumentException("binString should only contains '0' or '1' ");
            }
        }
        return bArr;
    }

    private static BigInteger toBigInteger(byte[] bs) {
        return new BigInteger(bs);
    }
}
