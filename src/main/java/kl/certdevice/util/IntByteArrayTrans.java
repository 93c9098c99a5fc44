/*
 * Converts between ints and 4-byte arrays in either byte order and renders bytes as a hex dump. It
 * also round-trips objects through Java serialization.
 */
package kl.certdevice.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 字节数组转换工具类
 *
 */
public class IntByteArrayTrans {

	/**
	 * 字节数组转16进制字符串显示
	 * 
	 * @param buffer
	 * @return
	 */
	public static String toHexString(byte[] buffer) {
		String tmp = "";
		for (int i = 0; i < buffer.length; i++) {
			tmp += byteToHexString(buffer[i]);
			tmp += " ";
			// After every 16th byte a line break is added, and after every other 8th byte a "- "
			// divider. So nine bytes 00..08 give "00 01 02 03 04 05 06 07 - 08 ".
			if ((i + 1) % 16 == 0)
				tmp += "\r\n";
			else if ((i + 1) % 8 == 0)
				tmp += "- ";
		}
		return tmp;
	}

	private static String byteToHexString(byte b) {
		String tmp = "";
		// Masking after the shift drops sign extension, so byte -1 gives "FF".
		tmp += "0123456789ABCDEF".charAt(b >> 4 & 0x0F);
		tmp += "0123456789ABCDEF".charAt(b & 0x0F);
		return tmp;
	}

	/**
	 * 以高字节在前的方式转换 int To byte[]
	 * 
	 * @param i
	 * @return
	 */
	public static byte[] intToByteArray(int i) {
		byte[] buf = new byte[4];
		for (int k = 0; k < buf.length; k++) {
			// Shifts by 24, 16, 8, then 0 bits, so 0x01020304 becomes {01, 02, 03, 04}.
			buf[k] = (byte) ((i >>> (buf.length - 1 - k) * 8) & 0xFF);
		}
		return buf;
	}

	/**
	 * 同 intToByteArray，高字节在前
	 * 
	 * @param i
	 * @return
	 */
	public static byte[] intToByteArray_LE(int i) {
		return intToByteArray(i);
	}

	/**
	 * 以低字节在前的方式转换 int To byte[]
	 * 
	 * @param i
	 * @return
	 */
	public static byte[] intToByteArray_BE(int i) {
		byte[] buf = new byte[4];
		for (int k = 0; k < buf.length; k++) {
			// Shifts by 0, 8, 16, then 24 bits, so 0x01020304 becomes {04, 03, 02, 01}.
			buf[k] = (byte) ((i >>> k * 8) & 0xFF);
		}
		return buf;
	}

	/**
	 * 字节数组转Int(高字节在前)
	 * 
	 * @param bytes
	 * @return
	 */
	public static int byteArrayToInt(byte[] bytes) {
		return byteArrayToInt(bytes, 0);
	}

	/**
	 * 字节数组转Int(高字节在前)
	 * 
	 * @param bytes
	 * @param index
	 * @return
	 */
	public static int byteArrayToInt(byte[] bytes, int index) {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			// Reads bytes[index] through bytes[index+3], which must all exist. The 0xff mask keeps
			// each byte unsigned, and {FF, FF, FF, FF} wraps to -1.
			value += (bytes[i + index] & 0xff) << ((3 - i) * 8);
		}
		return value;
	}

	/**
	 * 将对象转换成为字节数组
	 * 
	 * @param obj
	 * @return
	 */
	public static byte[] toByteArray(Object obj) {
		byte[] bytes = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			oos.flush();
			bytes = bos.toByteArray();
			oos.close();
			bos.close();
		} catch (IOException ex) {
			// Failures such as a non-serializable object are printed, and null is returned.
			ex.printStackTrace();
		}
		return bytes;
	}

	/**
	 * 将字节数组转换成为对象
	 * 
	 * @param bytes
	 * @return
	 */
	public static Object toObject(byte[] bytes) {
		Object obj = null;
		// Returns null when the bytes are not a valid serialized stream or name a class that
		// cannot be found.
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			ObjectInputStream ois = new ObjectInputStream(bis);
			obj = ois.readObject();
			ois.close();
			bis.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		return obj;
	}
}
