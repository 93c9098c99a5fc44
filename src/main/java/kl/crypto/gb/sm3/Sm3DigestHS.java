/*
 * Computes SM3 incrementally over data supplied in pieces, using plain int arithmetic. init loads
 * the initial value and clears the counters. Each update compresses every complete 64-byte block
 * it can, while keeping the last 1 to 64 bytes buffered in remain so that dofinal always has a
 * tail to pad. dofinal pads that tail using the total byte count in m_size, compresses the one or
 * two resulting blocks and writes the eight state words out big-endian. Calls must go init, then
 * update any number of times, then dofinal; dofinal without data throws, and reuse needs init
 * again because iv keeps the final state.
 */
package kl.crypto.gb.sm3;

public class Sm3DigestHS {
    /**
     * Initial value shared by all instances; init copies it into the per-instance iv, and hashing
     * only assigns new arrays to iv, so this array is not written.
     */
    public static int[] SM3_IV = {0x7380166F, 0x4914b2b9, 0x172442d7, 0xda8a0600, 0xa96f30bc, 0x163138aa, 0xe38dee4d, 0xb0fb0e4e};
    /**
     * Total bytes passed to update since init; it supplies the length field in the padding.
     */
    long m_size;
    /**
     * Count of buffered bytes in remain; it is 0 only before the first non-empty update.
     */
    int r_len;
    private static final int HASH_INT_SIZE = 8;
    /**
     * Only the first r_len bytes are used, and r_len never exceeds 64.
     */
    byte[] remain = new byte[128];
    int[] iv = new int[8];

    final int F1(int x, int y, int z) {
        // Majority: a bit is set when at least two inputs have it.
        return x & z | x & y | y & z;
    }

    final int FG(int x, int y, int z) {
        return x ^ y ^ z;
    }

    final int G1(int x, int y, int z) {
        // Choice: bits of y where x is 1, bits of z where x is 0.
        return ~x & z | y & x;
    }

    final int T(int j) {
        if (j >= 0 && j <= 15) {
            // The same round constants as Sm3Digest.T, written in decimal.
            return 2043430169;
        } else {
            return j >= 16 && j <= 63 ? 2055708042 : 0;
        }
    }

    final int FF(int j, int x, int y, int z) {
        if (j >= 0 && j <= 15) {
            return this.FG(x, y, z);
        } else if (j >= 16 && j <= 63) {
            return this.F1(x, y, z);
        } else {
            // Unlike Sm3Digest, an out-of-range round index throws instead of yielding zero.
            throw new RuntimeException("The FF Function param j must between 0 and 63, but now is " + j);
        }
    }

    final int GG(int j, int x, int y, int z) {
        if (j >= 0 && j <= 15) {
            return this.FG(x, y, z);
        } else if (j >= 16 && j <= 63) {
            return this.G1(x, y, z);
        } else {
            throw new RuntimeException("The GG Function param j must between 0 and 63, but now is " + j);
        }
    }

    static int cycleLeftShift(int data, int num) {
        // The count is taken mod 32, so the rounds' rotation of T(j) by j up to 63 rotates by j
        // mod 32.
        num %= 32;
        if (num == 0) {
            return data;
        } else {
            return data << num | (data >>> (32 - num));
        }
    }

    final int P0(int x) {
        return x ^ cycleLeftShift(x, 9) ^ cycleLeftShift(x, 17);
    }

    final int P1(int x) {
        return x ^ cycleLeftShift(x, 15) ^ cycleLeftShift(x, 23);
    }

    byte[] sm3_padding() {
        // Nothing buffered means no data was given since init, so dofinal fails here.
        if (r_len == 0) {
            throw new RuntimeException("r_len must not be zero when dofinal");
        }
        int k;          /* the number of bits require padding  */
        long l = m_size * 8;
        // ts is the total length in bits mod 512; it equals the buffered tail's bits mod 512
        // because all earlier bytes went out in whole 64-byte blocks.
        int ts = (int) (l % 512);
        // E.g. m_size 3: ts 24, k 423, l_len 3 + 53 + 8 = 64; m_size 64: r_len 64, ts 0, k 447,
        // l_len 64 + 56 + 8 = 128.
        if (ts <= 447) {
            k = 447 - ts;
        } else {
            // 959 is 512 + 447, which pushes the length field into an extra block, e.g. 60 bytes:
            // ts 480, k 479, l_len 60 + 60 + 8 = 128.
            k = 959 - ts;
        }
        int l_len = r_len + (k + 1) / 8 + 8;
        byte[] m = new byte[l_len];

        for (int i = 0; i < r_len; ++i) {
            m[i] = this.remain[i];
        }
        /** Step 1 : Append a bit 1 to the end of the message */
        m[r_len] = (byte) 0x80;
        /** Step 2 : Append k bits 0 to the end of the message,
         * because they are already initialised, nothing is written.*/
        byte[] bits = intToByteArray(l);
        /** Step 3 : Append the byte stream of 64 bits to the end of the message */
        for (int i = 0; i < 8; ++i) {
            // The 64-bit bit count fills the last 8 bytes, most significant byte first.
            m[l_len - 8 + i] = bits[i];
        }
        return m;
    }

    int[] sm3_extend(byte[] msg, int iMsg) {
        /* iMsg: byte offset of the 64-byte group in msg */
        int i;
        // w[0..67] holds W and w[68..131] holds W', the layout that sm3_compress reads.
        int[] w = new int[132];
        for (i = 0; i < 16; ++i, iMsg += 4) {
            // Reads 16 big-endian words from the 64 bytes at offset iMsg.
            w[i] = byteArrayToInt(msg, iMsg);
        }

        for (i = 16; i < 68; i++) {
            w[i] = P1(w[i - 16] ^ w[i - 9] ^ cycleLeftShift(w[i - 3], 15)) ^ cycleLeftShift(w[i - 13], 7) ^ w[i - 6];
        }
        for (i = 68; i < 132; i++) {
            int tmp = i - 68;
            // W'[i] = W[i] xor W[i + 4].
            w[i] = ((w[tmp]) ^ (w[tmp + 4]));
        }
        return w;
    }

    // m: 8-word state, w: W[0..67] followed by W'[0..63]
    int[] sm3_compress(int[] m, int[] w) {
        // Works on a copy, so the caller's state m stays intact for the final XOR.
        int[] V = new int[8];
        for (int i = 0; i < 8; ++i) {
            V[i] = m[i];
        }
        int SS1 = 0;
        int SS2 = 0;
        int TT1 = 0;
        int TT2 = 0;
        int A = V[0];
        int B = V[1];
        int C = V[2];
        int D = V[3];
        int E = V[4];
        int F = V[5];
        int G = V[6];
        int H = V[7];

        for (int j = 0; j <= 63; j++) {
            SS1 = (cycleLeftShift(cycleLeftShift(A, 12) + E + cycleLeftShift(T(j), j), 7));
            SS2 = SS1 ^ cycleLeftShift(A, 12);
            int tmp = j + 68;
            // W'j is read at offset 68 + j in the combined array.
            TT1 = FF(j, A, B, C) + D + SS2 + w[tmp];
            TT2 = GG(j, E, F, G) + H + SS1 + w[j];

            D = C;
            C = cycleLeftShift(B, 9);
            B = A;
            A = TT1;
            H = G;
            G = cycleLeftShift(F, 19);
            F = E;
            E = P0(TT2);

        }

        // The new state is the round registers XOR the previous state.
        V[0] = A ^ m[0];
        V[1] = B ^ m[1];
        V[2] = C ^ m[2];
        V[3] = D ^ m[3];
        V[4] = E ^ m[4];
        V[5] = F ^ m[5];
        V[6] = G ^ m[6];
        V[7] = H ^ m[7];


        return V;
    }

    int[] sm3_loop(byte[] msg, int msgLength, int[] iv) {
        int iMsg = 0;
        while (msgLength > 0) {
            if (msgLength < 64) {
                // Every length passed here must be a whole number of 64-byte blocks; a leftover of
                // 1 to 63 bytes raises this error.
                throw new RuntimeException("invalid size: msg.length=" + msg.length + ", msgLength=" + msgLength + "\n");
            }
            int[] winputs = sm3_extend(msg, iMsg);
            iv = sm3_compress(iv, winputs);
            msgLength -= 64;
            iMsg += 64;
        }

        return iv;
    }

    public void init() {
        // Copies into this instance's own iv array rather than pointing at SM3_IV.
        System.arraycopy(SM3_IV, 0, iv, 0, HASH_INT_SIZE);
        this.m_size = 0;
        this.r_len = 0;
    }

    public void update(byte[] input) {
        if (input == null || input.length == 0) {
            // Null or empty input is ignored and leaves m_size unchanged.
            return;
        }
        this.m_size += input.length;
        byte[] step = null;
        if (this.r_len > 0) {
            if (input.length + this.r_len > 64) {
                int total = input.length + this.r_len;
                // keep at least one byte (a full block if aligned) for the final padding
                int rest = total % 64 == 0 ? 64 : total % 64;
                int loc = total - rest;
                step = new byte[loc];
                System.arraycopy(this.remain, 0, step, 0, this.r_len);
                System.arraycopy(input, 0, step, this.r_len, loc - this.r_len);
                this.r_len = rest;
                // rest never exceeds input.length, because loc is at least 64 and so at least
                // r_len.
                System.arraycopy(input, input.length - this.r_len, this.remain, 0, this.r_len);
            } else {
                // A total of up to 64 bytes only extends the buffer; reaching exactly 64 keeps the
                // bytes buffered without compressing them.
                System.arraycopy(input, 0, this.remain, this.r_len, input.length);
                this.r_len += input.length;
            }
        } else {
            if (input.length % 64 == 0) {
                // Aligned input keeps its last 64 bytes buffered and compresses only the blocks
                // before them, e.g. 128 bytes compresses bytes 0 to 63 and buffers 64 to 127.
                this.r_len = 64;
                int loc = input.length - this.r_len;
                System.arraycopy(input, loc, this.remain, 0, this.r_len);
                if (loc > 0) {
                    step = new byte[loc];
                    System.arraycopy(input, 0, step, 0, loc);
                }
            } else {
                // E.g. 70 bytes: loc 64, one block is compressed and 6 bytes are buffered; under
                // 64 bytes, loc is 0 and nothing is compressed.
                int loc = input.length - (input.length % 64);
                if (loc > 63) {
                    step = new byte[loc];
                    System.arraycopy(input, 0, step, 0, step.length);
                }
                this.r_len = (input.length % 64);
                System.arraycopy(input, loc, this.remain, 0, r_len);
            }
        }
        if (step != null && step.length > 0) {
            this.iv = sm3_loop(step, step.length, this.iv);
        }
    }

    public byte[] dofinal() {
        byte[] remain = sm3_padding();
        // The padded tail is 64 or 128 bytes, so sm3_loop runs one or two compressions.
        iv = sm3_loop(remain, remain.length, iv);
        byte[] ret = new byte[4 * HASH_INT_SIZE];
        for (int i = 0; i < iv.length; i++) {
            // Each state word becomes 4 big-endian bytes of the 32-byte digest.
            byte[] b = intToByteArray(iv[i]);
            ret[i * 4 + 0] = b[0];
            ret[i * 4 + 1] = b[1];
            ret[i * 4 + 2] = b[2];
            ret[i * 4 + 3] = b[3];
        }
        return ret;
    }

    /**
     * Transform long type to byte array
     **/
    public static byte[] intToByteArray(long number) {
        long temp = number;
        byte[] b = new byte[8];
        for (int i = 0; i < b.length; i++) {
            // Most significant byte first.
            b[i] = (byte) (temp >>> ((b.length - 1 - i) * 8) & 0xFF);
        }
        return b;
    }

    /**
     * Transform int type to byte array
     **/
    public static byte[] intToByteArray(int number) {
        int temp = number;
        byte[] b = new byte[4];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (temp >>> ((b.length - 1 - i) * 8) & 0xFF);
        }
        return b;
    }

    public static int byteArrayToInt(byte[] bs, int start) {
        int i = 0;
        for (int k = 0; k < 4; k++) {
            // Bytes are masked to 0..255 and placed big-endian; the shifted parts do not overlap,
            // so the sum equals an OR, and a top byte of 0x80 or more gives a negative int.
            i += (bs[k + start] & 0xFF) << ((3 - k) * 8);
        }
        return i;
    }

}
