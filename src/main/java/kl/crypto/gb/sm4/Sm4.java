package kl.crypto.gb.sm4;

/**
 * 
 * 
 * This class provides the performance of SM 4 symmetric algorithm with ECB AND CBC model.
 * 
 * There is some unknown security risk for ECB.<br>
 * 
 * <b>The S BOX table in this class is of SM4!! Modify it if there is need.</b>
 * 
 */
public class Sm4 {
	static int[][] SboxTable = { { 0xd6, 0x90, 0xe9, 0xFE, 0xCC, 0xE1, 0x3D,
			0xB7, 0x16, 0xB6, 0x14, 0xC2, 0x28, 0xFB, 0x2C, 0x05 },
			{ 0x2B, 0x67, 0x9A, 0x76, 0x2A, 0xBE, 0x04, 0xC3, 0xAA, 0x44, 0x13, 0x26, 0x49, 0x86,
					0x06, 0x99 },
			{ 0x9C, 0x42, 0x50, 0xF4, 0x91, 0xEF, 0x98, 0x7A, 0x33, 0x54, 0x0B, 0x43,
					0xED, 0xCF, 0xAC, 0x62 },
			{ 0xE4, 0xB3, 0x1C, 0xA9, 0xC9, 0x08, 0xE8, 0x95, 0x80, 0xDF, 0x94, 0xFA,
					0x75, 0x8F, 0x3F, 0xA6 },
			{ 0x47, 0x07, 0xA7, 0xFC, 0xF3, 0x73, 0x17, 0xBA, 0x83, 0x59, 0x3C, 0x19,
					0xE6, 0x85, 0x4F, 0xA8 },
			{ 0x68, 0x6B, 0x81, 0xB2, 0x71, 0x64, 0xDA, 0x8B, 0xF8, 0xEB, 0x0F, 0x4B,
					0x70, 0x56, 0x9D, 0x35 },
			{ 0x1E, 0x24, 0x0E, 0x5E, 0x63, 0x58, 0xD1, 0xA2, 0x25, 0x22,
					0x7C, 0x3B, 0x01, 0x21, 0x78, 0x87 },
			{ 0xD4, 0x00, 0x46, 0x57, 0x9F, 0xD3, 0x27, 0x52, 0x4C, 0x36,
					0x02, 0xE7, 0xA0, 0xC4, 0xC8, 0x9E },
			{ 0xEA, 0xBF, 0x8A, 0xD2, 0x40, 0xC7, 0x38, 0xB5,
					0xA3, 0xF7, 0xF2, 0xCE, 0xF9, 0x61, 0x15, 0xA1 },
			{ 0xE0, 0xAE, 0x5D, 0xA4, 0x9B, 0x34, 0x1A,
					0x55, 0xAD, 0x93, 0x32, 0x30, 0xF5, 0x8C, 0xB1, 0xE3 },
			{ 0x1D, 0xF6, 0xE2, 0x2E, 0x82, 0x66, 0xCA, 0x60, 0xC0, 0x29, 0x23,
					0xAB, 0x0D, 0x53, 0x4E, 0x6F },
			{ 0xD5, 0xDB, 0x37, 0x45, 0xDE, 0xFD, 0x8E,
					0x2F, 0x03, 0xFF, 0x6A, 0x72, 0x6D, 0x6C, 0x5B, 0x51 },
			{ 0x8D, 0x1B, 0xAF, 0x92, 0xBB, 0xDD,
					0xBC, 0x7F, 0x11, 0xD9, 0x5C, 0x41, 0x1F, 0x10, 0x5A, 0xD8 },
			{ 0x0A, 0xC1, 0x31, 0x88, 0xA5, 0xCD, 0x7B, 0xBD, 0x2D, 0x74, 0xD0,
					0x12, 0xB8, 0xE5, 0xB4, 0xB0 },
			{ 0x89, 0x69, 0x97, 0x4A, 0x0C, 0x96, 0x77, 0x7E, 0x65, 0xB9,
					0xF1, 0x09, 0xC5, 0x6E, 0xC6, 0x84 },
			{ 0x18, 0xF0, 0x7D, 0xEC, 0x3A, 0xDC, 0x4D,
					0x20, 0x79, 0xEE, 0x5F, 0x3E, 0xD7, 0xCB, 0x39, 0x48 } };

	static int[] FK = { 0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc };

	static int[] CK = { 0x00070e15,0x1c232a31,0x383f464d,0x545b6269,0x70777e85,0x8c939aa1,0xa8afb6bd,0xc4cbd2d9,
			0xe0e7eef5,0xfc030a11,0x181f262d,0x343b4249,0x50575e65,0x6c737a81,0x888f969d,0xa4abb2b9,0xc0c7ced5,
			0xdce3eaf1,0xf8ff060d,0x141b2229,0x30373e45,0x4c535a61,0x686f767d,0x848b9299,0xa0a7aeb5,0xbcc3cad1,
			0xd8dfe6ed,0xf4fb0209,0x10171e25,0x2c333a41,0x484f565d,0x646b7279 };


	static int cycleLeftShift(int i, int times) {

		times = times % 32;

		if (times == 0)
			return i;

		int r = (i << times) | (i >>> (32 - times));

		return r;
	}

	static void int2bytes(byte[] bs, int z, int offset) {
		bs[3 + offset] = (byte) (z & 0xff);
		bs[2 + offset] = (byte) ((z & 0xff00) >> 8);
		bs[1 + offset] = (byte) ((z & 0xff0000) >> 16);
		bs[0 + offset] = (byte) ((z & 0xff000000) >> 24);

	}

	static int bytes2int(byte[] bs) {
		return bytes2int(bs, 0);
	}

	static int bytes2int(byte[] bs, int offset) {
		int v = (bs[0 + offset] & 0x0ff);
		v = (v << 8) | (bs[1 + offset] & 0x0ff);
		v = (v << 8) | (bs[2 + offset] & 0x0ff);
		v = (v << 8) | (bs[3 + offset] & 0x0ff);

		return v;
	}

	static int sm4Sbox(byte b) {
		int row = (b & 0xf0) >> 4;// get big four bits of b
		int col = (0xf) & b;// get small four bits of b
		return (int) (SboxTable[row][col]);
	}

	static int sm4Lt(int z) {
		// split int to four bytes
		byte[] bs = int2bytes(z);
		byte[] bbs = new byte[4];

		// four Sbox substitutions
		bbs[0] = (byte) sm4Sbox(bs[0]);
		bbs[1] = (byte) sm4Sbox(bs[1]);
		bbs[2] = (byte) sm4Sbox(bs[2]);
		bbs[3] = (byte) sm4Sbox(bs[3]);

		// combine four bytes to a int
		int c = bytes2int(bbs);

		int d = cycleLeftShift(c, 2) ^ c ^ cycleLeftShift(c, 10) ^ cycleLeftShift(c, 18);

		d = d ^ cycleLeftShift(c, 24);

		return d;
	}

	static int sm4F(int x0, int x1, int x2, int x3, int rk) {
		int x = sm4Lt(x1 ^ x2 ^ x3 ^ rk);
		x = x0 ^ x;
		return x;
	}

	static int sm4CalciRK(int k) {

		// split int to four bytes
		byte[] bs = int2bytes(k);
		byte[] bbs = new byte[4];

		// four Sbox substitutions
		bbs[0] = (byte) sm4Sbox(bs[0]);
		bbs[1] = (byte) sm4Sbox(bs[1]);
		bbs[2] = (byte) sm4Sbox(bs[2]);
		bbs[3] = (byte) sm4Sbox(bs[3]);

		// combine four bytes to a int
		int v = bytes2int(bbs);

		return v ^ cycleLeftShift(v, 13) ^ cycleLeftShift(v, 23);
	}

	static int[] sm4GetRoundKey(byte[] mk) {

		int[] mks = new int[4];
		int[] k = new int[32 + 4];
		int[] rk = new int[32];

		mks[0] = bytes2int(mk, 0);
		mks[0 + 1] = bytes2int(mk, 4);
		mks[0 + 2] = bytes2int(mk, 8);
		mks[0 + 3] = bytes2int(mk, 12);

		k[0] = mks[0] ^ FK[0];
		k[0 + 1] = mks[0 + 1] ^ FK[0 + 1];
		k[0 + 2] = mks[0 + 2] ^ FK[0 + 2];
		k[0 + 3] = mks[0 + 3] ^ FK[0 + 3];

		for (int i = 0; i < rk.length; i++) {
			k[i + 4] = k[i] ^ sm4CalciRK(k[i + 1] ^ k[i + 2] ^ k[i + 3] ^ CK[i]);
			rk[i] = k[i + 4];
		}
		return rk;
	}

	static void sm4_one_round(int[] sk, byte[] plain, int pOff, byte[] cipher, int cOff) {
		int i = 0;
		int[] ulbuf = new int[32 + 4];

		ulbuf[0] = bytes2int(plain, 0 + pOff);
		ulbuf[0 + 1] = bytes2int(plain, 4 + pOff);
		ulbuf[0 + 2] = bytes2int(plain, 8 + pOff);
		ulbuf[0 + 3] = bytes2int(plain, 12 + pOff);

		while (i < 32) {
			ulbuf[i + 4] = sm4F(ulbuf[i], ulbuf[i + 1], ulbuf[i + 2], ulbuf[i + 3], sk[i]);
			i++;
		}

		int2bytes(cipher, ulbuf[32 + 3], 0 + cOff);
		int2bytes(cipher, ulbuf[32 + 2], 4 + cOff);
		int2bytes(cipher, ulbuf[32 + 1], 8 + cOff);
		int2bytes(cipher, ulbuf[32], 12 + cOff);
	}

	static int[] sm4GetRoundKeyForDecrypt(byte[] mk) {
		int[] rk0 = sm4GetRoundKey(mk);
		int[] rk = new int[32];

		for (int i = 0; i < rk.length; i++) {
			rk[i] = rk0[rk.length - i - 1];
		}
		return rk;
	}

	/**
	 * Using this function for SM4 ECB model
	 *  
	 * @param mk
	 *            key
	 * @param msg
	 *            plaintext or cipher
	 * @param encypt
	 *            =true for encryption, =false for decryption
	 * @return cipher or plaintext
	 */
	public byte[] sm4Ecb(byte[] mk, byte[] msg, boolean encypt) {
		int[] rk = null;

		if (encypt)
			rk = sm4GetRoundKey(mk);
		else
			rk = sm4GetRoundKeyForDecrypt(mk); // !!!!!!for decrypt, need the
												// inverse rk

		byte[] rt = new byte[msg.length];
		for (int i = 0; i < msg.length; i += 16) {
			sm4_one_round(rk, msg, i, rt, i);
		}
		return rt;
	}

	
	/**
	 * Using this function for SM4 CBC model
	 * 
	 * @param mk
	 *            key
	 * @param msg
	 *            plaintext or cipher
	 * @param iv
	 *            		<b>Init Vector, need be same both for encrypt and decrypt end.<br>
	 *            			(suggest different IV for different files)<b>
	 *            		
	 * @param encypt
	 *            =true for encryption, =false for decryption 
	 *            
	 * @return cipher or plaintext
	 */
	public byte[] sm4Cbc(byte[] mk, byte[] msg, byte[] iv, boolean encypt) {

		int[] rk = null;

		if (encypt)
			rk = sm4GetRoundKey(mk);
		else
			rk = sm4GetRoundKeyForDecrypt(mk); // !!!!!!for decrypt, need the
												//inverse rk

		byte[] rt = new byte[msg.length];

		byte[] ivt = new byte[16];
		System.arraycopy(iv, 0, ivt, 0, 16);

		for (int i = 0; i < msg.length; i += 16) {
			if (encypt) {
				byte[] tmp = new byte[16];
				for (int j = 0; j < 16; j++) {
					tmp[j] = (byte) (ivt[j] ^ msg[i + j]);
				}
				sm4_one_round(rk, tmp, 0, rt, i);
				System.arraycopy(rt, i, ivt, 0, 16);
			} else {
				// keep this cipher block as the next IV
				byte[] tmp = new byte[16];
				System.arraycopy(msg, i, tmp, 0, 16);
				sm4_one_round(rk, msg, i, rt, i);
				for (int j = 0; j < 16; j++)
					rt[i + j] = (byte) (ivt[j] ^ rt[i + j]);

				System.arraycopy(tmp, 0, ivt, 0, 16);
			}
		}
		return rt;
	}

	static byte[] int2bytes(int z) {
		byte[] bs = new byte[4];
		bs[3] = (byte) (z & 0xff);
		bs[2] = (byte) ((z & 0xff00) >> 8);
		bs[1] = (byte) ((z & 0xff0000) >> 16);
		bs[0] = (byte) ((z & 0xff000000) >> 24);
		return bs;
	}

}
