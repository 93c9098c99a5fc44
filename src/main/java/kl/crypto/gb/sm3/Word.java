package kl.crypto.gb.sm3;

import java.math.BigInteger;

public class Word {
	byte[] _bytes = new byte[4];// a Word contains four bytes. 4*8 = 32

	Long _longval = null;

	/**
	 * using a long value to init Word. only the last four bytes are valid
	 * 
	 * @param h
	 */
	public Word(long h) {
		for (int i = 0; i < 4; i++) {
			_bytes[i] = (byte) (h >>> (3 - i) * 8);
		}

		_longval = h & (0xffffffffl);
	}

	/**
	 * init Word using four bytes in the byte array from 'offset'
	 * 
	 * @param bs
	 * @param offset
	 */
	private Word(byte[] bs, int offset) {
		_bytes[0] = bs[0 + offset];
		_bytes[1] = bs[1 + offset];
		_bytes[2] = bs[2 + offset];
		_bytes[3] = bs[3 + offset];

		_longval = this.getLong();
	}

	/**
	 * init Word using the first four bytes in the byte array
	 * 
	 * @param bs
	 */
	public Word(byte[] bs) {
		this(bs, 0);
	}

	public long getLong() {
		if (_longval == null) {

			int r = (_bytes[0] & 0xff) << 24;
			r |= (_bytes[1] & 0xff) << 16;
			r |= (_bytes[2] & 0xff) << 8;
			r |= (_bytes[3] & 0xff);

			long l = r & (0xffffffffl); // 0xffffffffl -> 32bits 1
			return l;
		}

		return _longval;
	}

	public byte[] getBytes() {
		return this._bytes;
	}

	public Word xor(Word y) {
		// for easy using bits
		long w = this.getLong();
		long v = y.getLong();

		long r = w ^ v;

		return new Word(r);

	}

	public Word and(Word y) {
		// for easy using bits
		long w = this.getLong();
		long v = y.getLong();

		long r = w & v;

		return new Word(r);
	}

	public Word plus(Word y) {
		// for easy using bits
		long w = this.getLong();
		long v = y.getLong();

		long r = w + v;

		return new Word(r);
	}

	public Word or(Word y) {
		// for easy using bits
		long w = this.getLong();
		long v = y.getLong();

		long r = w | v;

		return new Word(r);

	}

	public Word not() {
		// for easy using bits
		long w = this.getLong();

		long r = ~w;

		return new Word(r);
	}

	public Word cycleLeftShift(int i) {
		if (i == 32) // It is a cycle shift for int of 32 bits
			return this;
		else if (i > 32)
			i = i - 32;

		long w = this.getLong();

		long r = ((w << i) & 0x0ffffffffl);// keep only last 32 bits
		r = r | (w >> 32 - i);

		return new Word(r);
	}

	public static Word[] split(byte[] bs) {

		Word[] ret = new Word[(bs.length / 4)];

		for (int i = 0; i < ret.length; i++) {
			ret[i] = new Word(bs, i * 4);
		}

		return ret;
	}

	@Override
	public String toString() {
		BigInteger b = new BigInteger(String.valueOf(this.getLong()));
		return b.toString(16);
	}

	@Override
	public Word clone() {
		return new Word(this.getLong());
	}

}
