package kl.security.provider;

/**
 * A small set of utility functions used by the various ciphers
 */
public class Util {


	/**
	 * XOR utility function.  Forces both byte arrays to the same size, xors
	 * them, and returns the XOR'd byte array.
	 *
	 * @param arg1 first byte array.
	 * @param arg2 second byte array.
	 * @return arg1 XOR arg2
	 */
	public static byte[] xor(byte[] arg1, byte[] arg2) {
		// The result takes the longer length. Bytes past the end of the shorter array are copied
		// from the longer one, as if XORed with zero. Example: {0x0F,0x01} xor {0xFF} gives
		// {0xF0,0x01}.
		byte[] out = new byte[Math.max(arg1.length, arg2.length)];
		int minLength = Math.min(arg1.length, arg2.length);

		// XOR both byte arrays.
		for (int i = 0; i < minLength; i++) {
			out[i] = (byte)((arg1[i] ^ arg2[i]) & 0xFF);
		}

		// Copy any remainder.
		if (arg1.length > arg2.length) {
			System.arraycopy(arg1, minLength, out, minLength, out.length - minLength);
		} else if (arg2.length > arg1.length) {
			System.arraycopy(arg2, minLength, out, minLength, out.length - minLength);
		}

		return out;
	}
    /**
     * Converts 4 bytes, starting at the given offset, to a big-endian int.
     *
     * @param bin byte array to read from
     * @param offest offset of the first byte
     * @return integer representation of bin[offest]..bin[offest + 3]
     */
    public static int bytesToInt(byte[] bin,int offest){

		int i1, i2, i3, i4;
		int outInt = 0;

		int index = offest; // The first byte.
		// Needs bin[offest]..bin[offest+3]. A first byte of 0x80 or more gives a negative int.
		// Example: 12 34 56 78 gives 0x12345678.
		i1 = (bin[index++]&0xff) << 24;
		i2 = ((bin[index++]&0xff) << 16) & 0xff0000;
		i3 = ((bin[index++]&0xff) << 8) & 0xff00;
		i4 = bin[index++]&0xff;
		outInt = i1 | i2 | i3 | i4;
		return outInt;
    }

    /* converts int array to big endian byte array */
    public static byte[] intsToBytes(int[] i){
		// Four bytes per int, in array order; an empty array gives an empty result.
		byte[] bout = new byte[i.length * 4];
		byte[] btmp;
		for (int j = 0; j < i.length; j++) {
			btmp = intToBytes(i[j]);

			System.arraycopy(btmp, 0, bout, j * 4, btmp.length);
		}
		return bout;
    }


	/**
	 * Converts a byte array to a short.  The processes one 2-byte chunk
	 * from the array starting at the index specified.
	 *
	 * @param bin byte array for which to start short conversion.
	 * @param off offset at which to begin byte-to-short conversion.
	 * @return short representation of byte[off]..byte[off + 2]
	 */
	public static int bytesToShort(byte[] bin, int off) {
		// bin[off] is the low byte and bin[off+1] the high byte, the layout shortsToBytes writes,
		// so 34 12 gives 0x1234. The result is 0..65535 and is not sign-extended.
		return ((bin[off+1] & 0xFF) << 8) | (bin[off] & 0xFF);
	}

	/**
	 * Converts a byte array to a long.  The processes one 8-byte chunk
	 * from the array starting at 0.
	 *
	 * @param bin byte array for which to start short conversion.
	 * @return long representation of byte[0]..byte[8]
	 */
	public static long bytesToLong(byte[] bin) {
		// Reads exactly bin[0]..bin[7], most significant first. The 0xFFL masks keep negative
		// bytes from sign-extending into the higher bits.
		return (bin[0] & 0xFFL) << 56
				| (bin[1] & 0xFFL) << 48
				| (bin[2] & 0xFFL) << 40
				| (bin[3] & 0xFFL) << 32
				| (bin[4] & 0xFFL) << 24
				| (bin[5] & 0xFFL) << 16
				| (bin[6] & 0xFFL) << 8
				| (bin[7] & 0xFFL);
	}

	/**
	 * Returns a String representation of the byte array parameter.
	 *
	 * @param arg the byte array to be turned into a String
	 * @return a String representation of arg
	 */
	public static String byteArrayToString(byte[] arg) {
		StringBuffer out = new StringBuffer();
		if (arg == null) {
			out.append("null");
			return out.toString();
		}

		// first toggles on every byte, so a space goes before each pair of bytes: {0x01,0x02,0xAB}
		// gives " 0102 ab". Hex is lower case, and empty input gives an empty string.
		boolean first = true;

		for (int i = 0; i < arg.length; i++) {
			int tmp = arg[i];
			if (tmp < 0) {
				tmp += 256;
			}

			if (first) {
				out.append(' ');
			}
			first = !first;
			String hex = Integer.toHexString(tmp);
			if (hex.length() == 1) {
				out.append('0');
			}
			out.append(hex);
		}

		return out.toString();
	}

	/**
	 * Returns a String representation of the byte array parameter.
	 *
	 * @param arg the byte array to be turned into a String
	 * @return a String representation of arg
	 */
	public static String byteArrayToString(byte[][] arg) {
		// the array is read column by column
		byte[] b = new byte[arg[0].length * arg.length];

		// Assumes a non-empty rectangular array shaped like arg[0]. Columns are read top to
		// bottom, so {{1,2},{3,4}} yields bytes 1,3,2,4.
		for (int i = 0; i < arg[0].length; i++) {
			for (int j = 0; j < arg.length; j++) {
				b[i * arg.length + j] = arg[j][i];
			}
		}

		return byteArrayToString(b);
	}

	/**
	 * Returns a String representation of the byte array parameter.
	 *
	 * @param arg the byte array to be turned into a String
	 * @return a String representation of arg
	 */
	public static String byteArrayToString2(byte[][] arg) {
		// the array is read row by row
		byte[] b = new byte[arg[0].length * arg.length];

		// Row by row: {{1,2},{3,4}} yields bytes 1,2,3,4. The same shape rule applies.
		for (int i = 0; i < arg.length; i++) {
			for (int j = 0; j < arg[0].length; j++) {
				b[i * arg[0].length + j] = arg[i][j];
			}
		}

		return byteArrayToString(b);
	}
    /**
	 * Returns a hex String of the big-endian bytes of the int array.
	 *
	 * @param array the int array to be turned into a String
	 * @return a String representation of array
     */
	public static String intArrayToHexString(int[] array){
		// Each int becomes four big-endian bytes, e.g. {0x01020304} gives " 0102 0304".
		return byteArrayToString(intsToBytes(array));
	}
	/**
	 * Converts a signed byte into an unsigned one in the form of an int.
	 *
	 * @param arg signed byte to be converted
	 * @return int representation of the unsigned byte
	 */
	public static int fixByte(byte arg) {
		// Maps -128..-1 to 128..255, e.g. (byte)0xFF gives 255. The result is always 0..255.
		int temp = (int)arg;
		if (temp < 0) {
			temp += 256;
		}
		return temp;
	}
	/**
	 * Converts an int to 4 big-endian bytes.
	 *  @param arg
	 */
	public static byte[] intToBytes(int arg) {
			// 0x12345678 gives 12 34 56 78.
			return new byte[] {(byte)((arg >> 24) & 0xFF), (byte)((arg >> 16) & 0xFF), (byte)((arg >> 8) & 0xFF), (byte)(arg & 0xFF)};
		}
	/**
	 * @see #intsToBytes(int[])
	 * @param i0
	 * @param i1
	 * @return big-endian bytearray form the two ints
	 */
   public static byte[] intsToBytes(int i0,int i1){
	   // Same layout as intsToBytes(new int[]{i0, i1}): i0 fills bytes 0..3 and i1 fills bytes
	   // 4..7.
	   byte[] bin=new byte[8];
	   bin[0] = (byte)(i0 >> 24 & 0xFF);
	   bin[1] = (byte)(i0 >> 16 & 0xFF);
	   bin[2] = (byte)(i0 >> 8 & 0xFF);
	   bin[3] = (byte)(i0 & 0xFF);
	    
	   bin[4] = (byte)(i1 >> 24 & 0xFF);
	   bin[5] = (byte)(i1 >> 16 & 0xFF);
	   bin[6] = (byte)(i1 >> 8 & 0xFF);
	   bin[7] = (byte)(i1 & 0xFF);
	   return bin;   
   }
   
   public static byte[] shortsToBytes(int i0,int i1,int i2,int i3){
	   // Each value keeps only its low 16 bits, written low byte first, so bytesToShort(bb, 2*k)
	   // returns the k-th value masked to 0..65535.
	   byte[] bb=new byte[8];
	   bb[1] = (byte)(i0 >>> 8 & 0xff);
	   bb[0] = (byte)(i0 & 0xff);
		
	   bb[3] = (byte)(i1 >>> 8 & 0xff);
	   bb[2] = (byte)(i1 & 0xff);
	   
	   bb[5] = (byte)(i2 >>> 8 & 0xff);
	   bb[4] = (byte)(i2 & 0xff);
	   
	   bb[7] = (byte)(i3 >>> 8 & 0xff);
	   bb[6] = (byte)(i3 & 0xff);
	   
	   return bb;   
   }
}
