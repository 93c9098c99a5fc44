/*
 * Checks the byte helpers: blob byte order, fixed-size padding and trimming, leading-zero removal,
 * lenient hex parsing, and Base64 with line breaks.
 */
package kl.security.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 22: blob byte order and padding, hex, Base64. */
public class UtilsTest {

    @Test
    public void blobsHexAndBase64() {
        assertEquals(0x44332211, BlobUtil.little2BigEndian(0x11223344));
        // Padding adds zeros in front, and trimming drops leading bytes, so the low-order end is
        // kept.
        assertArrayEquals(new byte[]{0, 0, 1, 2, 3}, BlobUtil.fixedSizeTrimOrPaddingZero(new byte[]{1, 2, 3}, 5));
        assertArrayEquals(new byte[]{3, 4}, BlobUtil.fixedSizeTrimOrPaddingZero(new byte[]{1, 2, 3, 4}, 2));
        assertArrayEquals(new byte[]{(byte) 0x80}, BlobUtil.firstZeroByteTrim(new byte[]{0, (byte) 0x80}));
        // Spaces, newlines and both letter cases are accepted in hex input.
        assertArrayEquals(new byte[]{0x0a, (byte) 0xbc, 0x0d}, Hex.string2hexbytes("0A bc\n0d"));
        byte[] data = "any carnal pleasure.".getBytes();
        assertEquals("YW55IGNhcm5hbCBwbGVhc3VyZS4=", new String(Base64.encode(data)));
        assertArrayEquals(data, Base64.decode("YW55IGNhcm5h\r\nbCBwbGVhc3VyZS4=".getBytes()));
    }
}
