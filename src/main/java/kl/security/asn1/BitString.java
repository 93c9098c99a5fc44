/*
 * BIT STRING over a byte array value, where bit 0 is the most significant bit of the first byte.
 * setBit grows the array as needed, while getBit reads without growing it. Decoding drops the
 * leading unused-bits octet and encoding writes it as zero, so getBitCount always reports a
 * multiple of eight.
 */
package kl.security.asn1;

public class BitString extends AbstractDataString
{
	public BitString()
	{
		setType(BIT_STRING);
	}

	public BitString(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	public boolean getBit(int index)
	{
		// Index 10 reads byte 1 with mask 128 >> 2 = 0x20; an index past the array's end throws.
		int offset = index / 8;
		byte temp = ((byte[]) getValue())[offset];
		int bit = index % 8;
		if ((temp & (128 >> bit)) != 0)
			return true;
		else
			return false;
	}

	public void setBit(int index, boolean value)
	{
		// The array is grown first so the index fits, e.g. index 10 on an empty value gives a
		// 2-byte array.
		checkArraySize(index);
		byte[] thisByteArray = (byte[]) getValue();
		int offset = index / 8;
		byte temp = thisByteArray[offset];
		int bit = index % 8;
		int mask = 128 >> bit;
		if (value)
			thisByteArray[offset] = (byte) (temp | mask);
		else
			thisByteArray[offset] = (byte) (temp & ~mask);
	}

	private void checkArraySize(int index)
	{
		byte[] byteArray = (byte[]) getValue();
		// Bytes needed to reach the index: 15 needs 2, 16 needs 3; existing bytes are kept and
		// added ones start at zero.
		int arrayLength = index / 8 + 1;
		if (byteArray == null || byteArray.length < arrayLength)
		{
			byte[] newByteArray = new byte[arrayLength];
			if (byteArray != null)
				System.arraycopy(byteArray, 0, newByteArray, 0, byteArray.length);
			setValue(newByteArray);
		}
	}

	protected byte[] makeContentsOctets()
	{
		byte[] array = (byte[]) getValue();
		// leading octet: number of unused bits
		byte[] contents = new byte[array.length + 1];
		contents[0] = 0x00;
		System.arraycopy(getValue(), 0, contents, 1, array.length);
		return contents;
	}

	protected byte[] decodePrimitive()
	{
		byte[] der = mDecodeTag.getOctets();
		// Skips the unused-bits octet; contents of one octet or less, or running past the buffer,
		// give an empty array.
		int off = mDecodeTag.getContentOffset() + 1;
		int len = mDecodeTag.getContentLength() - 1;
		if (len <= 0 || off + len > der.length)
			return new byte[0];
		byte[] result = new byte[len];
		System.arraycopy(der, off, result, 0, len);
		return result;
	}

	public int getBitCount()
	{
		byte[] array = (byte[]) getValue();
		return (array == null ? 0 : array.length * 8);
	}

	public String toString()
	{
		int temp;
		StringBuffer sb = new StringBuffer();

		byte[] value = (byte[]) getValue();
		if (value == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append("[").append(getBitCount()).append(" bits] ");
			boolean bFirst = true;
			for (int i = 0; i < value.length; i++)
			{
				temp = (int) value[i];
				if (temp < 0) temp += 256;
				// A space goes before every other byte, so bytes 01 02 03 print as "[24 bits]
				// 0102 03".
				if (bFirst)
					sb.append(' ');
				bFirst = !bFirst;
				String tempString = Integer.toHexString(temp);
				if (tempString.length() == 1)
					sb.append('0');
				sb.append(tempString);
			}
		}
		return sb.toString();
	}
}
