package kl.security.util;

import java.util.Arrays;

public class BlobUtil {

	/**
	 * 4byte little endian to big endian
	 * 
	 * @param x
	 *            4bytes little endian
	 * @return int: 4bytes big endian
	 */
	public static int little2BigEndian(int x) {

		// Both conversions perform the same byte swap, which is its own inverse. Example:
		// 0x11223344 becomes 0x44332211.
		return byteArrayToInt(endianReverse(intToByteArray(x)));
	}

	/**
	 * 4byte big endian to little endian
	 * 
	 * @param x
	 *            4bytes big endian
	 * @return int: 4bytes little endian
	 */
	public static int big2LittelEndian(int x) {
		
		return byteArrayToInt(endianReverse(intToByteArray(x)));
	}

	public static byte[] endianReverse(byte[] bytes) {
		// Returns a new array and leaves the input untouched. The loop overwrites the initial
		// copy.
		byte[] bytesTemp = new byte[bytes.length];
		System.arraycopy(bytes, 0, bytesTemp, 0, bytes.length);

		for (int i = 0; i < bytes.length; i++) {
			bytesTemp[bytesTemp.length - 1 - i] = bytes[i];
		}

		return bytesTemp;
	}
	
	/**
	 * 将byte数组转换成固定字节长度的byte数组，源字节数组长于固定字节长度，
	 * 则截取末尾i长的字节，否则在前面填充0
	 * @param bytes 源字节数组
	 * @param i 字节长度
	 * @return
	 */
	public static byte[] fixedSizeTrimOrPaddingZero(byte[] bytes,int i){
		byte[] target = new byte[i];
		if(bytes.length <= i){
			// Shorter input is left-padded with zeros: 3 bytes to length 5 gives two leading
			// zeros. Longer input keeps its last i bytes: 6 bytes to length 4 drops the first 2.
			System.arraycopy(bytes, 0, target, i-bytes.length, bytes.length);
		}else{
			System.arraycopy(bytes, bytes.length-i, target, 0, i);
		}
		
		return target;
	}
	
	/**
	 * 去除首字节0字节
	 * @param bytes
	 * @return
	 */
	public static byte[] firstZeroByteTrim(byte[] bytes){
		// Strips at most one leading zero byte. Null and empty input are returned as given.
		if(bytes == null || bytes.length==0 ||bytes[0] != 0)
			return bytes;
		
		byte[] temp = new byte[bytes.length-1];
		System.arraycopy(bytes, 1, temp, 0, temp.length);
		
		return temp;
	}
	public static String toHexString(byte[] buf) {
    	String sHexString = "";  
        for (int i=0; i < buf.length; i++) {  
            // Each byte becomes two uppercase hex digits and a space. "- " follows the 8th byte of
            // each line, and CRLF follows every 16th byte.
            sHexString = sHexString + byteToHexString(buf[i]) + " ";
            if((i+1)%16==0){
            	sHexString += "\r\n";
            }
            else if((i+1)%8==0){
            	sHexString += "- ";
            }
        }
        return sHexString;
    }
    
    private static String byteToHexString(byte b) {
    	return "" + "0123456789ABCDEF".charAt(0xf & (b>>4)) +
                    "0123456789ABCDEF".charAt(0xf & b);  
    }

	/**
	 * int to bytes array, most significant byte first
	 * 
	 * @param i
	 *            int
	 * @return 4 bytes
	 */
	public static byte[] intToByteArray(int i) {

		byte[] result = new byte[4];

		for (int j = 0; j < 4; j++) {
			// Big-endian order: 0x01020304 becomes {1,2,3,4}.
			result[j] = (byte) ((i >>> (((result.length - 1) - j) * 8)) & 0xFF);
		}

		return result;
	}

	/**
	 * little endian int to bytes array
	 * 
	 * @param pIn
	 *            int
	 * @return bigendian
	 */
	public static byte[] intToByteArray_LE(int pIn) {
		// Identical to intToByteArray, so the result is big-endian.
		return intToByteArray(pIn);
	}

	/**
	 * big endian int to bytes array
	 * 
	 * @param pIn
	 *            int
	 * @return littleendian
	 */
	public static byte[] intToByteArray_BE(int pIn) {

		byte[] result = new byte[4];

		for (int i = 0; i < 4; i++) {

			// Little-endian order: 0x01020304 becomes {4,3,2,1}.
			result[i] = (byte) ((pIn >>> (i * 8)) & 0xFF);
		}

		return result;
	}

	public static int byteArrayToInt(byte[] pIn) {
		return byteArrayToInt(pIn, 0);
	}
	/**
	 * 4 bytes, most significant byte first, to int
	 * 
	 * @param pIn
	 *            bigendian bytes
	 * @param length
	 *            offset of the first byte
	 * @return int
	 */
	public static int byteArrayToInt(byte[] pIn,int length) {
		int result = 0;
		for (int i = 0; i < 4; i++) {

			// Reads 4 bytes starting at offset length, so pIn needs at least length+4 bytes. The &
			// 0xFF stops sign extension.
			result += (pIn[i+length] & 0xFF) << ((3 - i) * 8);
		}

		return result;
	}

	public static boolean byteArrayEquals(byte[] pA, byte[] pB) {
		return Arrays.equals(pA, pB);
	}
	
}
