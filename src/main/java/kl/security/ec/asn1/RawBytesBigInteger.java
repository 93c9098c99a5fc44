package kl.security.ec.asn1;

import java.math.BigInteger;

/**
 * toByteArray() returns the kept bytes instead of recomputing them from the value.
 */
class RawBytesBigInteger extends BigInteger {

	private static final long serialVersionUID = 660855845730217318L;

	byte[] rawBytes = null;

    public RawBytesBigInteger(byte[] rawBytes) {
        // The bytes are read as an unsigned magnitude; an empty array is rejected when the first byte is read below.
        super(1, rawBytes);
        if (rawBytes[0] < 0) {
            // A 0x00 byte is added in front when the first byte is negative, so {0x80} is kept as
            // {0x00, 0x80}.
            this.rawBytes = new byte[rawBytes.length + 1];
            this.rawBytes[0] = 0;
            System.arraycopy(rawBytes, 0, this.rawBytes, 1, rawBytes.length);
        } else {
            this.rawBytes = new byte[rawBytes.length];
            System.arraycopy(rawBytes, 0, this.rawBytes, 0, rawBytes.length);
        }
    }

    @Override
    public byte[] toByteArray() {
        if (rawBytes != null) {
            return rawBytes;
        } else {
            return super.toByteArray();
        }
    }

}
