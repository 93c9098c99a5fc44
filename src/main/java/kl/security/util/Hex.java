package kl.security.util;

import java.io.ByteArrayOutputStream;

public class Hex {
	protected static final byte[] encodingTable = { (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
			(byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) 'a', (byte) 'b', (byte) 'c',
			(byte) 'd', (byte) 'e', (byte) 'f', };

	protected static final byte[] decodingTable = new byte[128];

	static {
		for (int i = 0; i < encodingTable.length; i++) {
			decodingTable[encodingTable[i]] = (byte) i;
		}
		decodingTable['A'] = decodingTable['a'];
		decodingTable['B'] = decodingTable['b'];
		decodingTable['C'] = decodingTable['c'];
		decodingTable['D'] = decodingTable['d'];
		decodingTable['E'] = decodingTable['e'];
		decodingTable['F'] = decodingTable['f'];
	}

	public static byte[] string2hexbytes(String inputString) {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		int length = inputString.length();
		for (int i = 0; i < length; i++) {
			// scroll until chars found
			while (i < length && ignore(inputString.charAt(i))) {
				i++;
			}
			byte b = decodingTable[inputString.charAt(i++)];
			while (i < length && ignore(inputString.charAt(i))) {
				i++;
			}
			b <<= 4;
			b |= decodingTable[inputString.charAt(i)];
			bOut.write(b);
		}

		return bOut.toByteArray();
	}  
	private static boolean ignore(char c) {
		return c == '\n' || c == '\r' || c == '\t' || c == ' ';
	}

}
