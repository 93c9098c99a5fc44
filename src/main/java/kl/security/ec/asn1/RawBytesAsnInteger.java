/*
 * Keeps the exact content octets of an INTEGER, whether they come from a byte[] given to setValue
 * or from the decoded tag, so that makeContentsOctets writes them back unchanged. getValue then
 * returns them wrapped in a RawBytesBigInteger, which reads them as unsigned and whose toByteArray
 * gives those bytes back.
 */
package kl.security.ec.asn1;

import java.math.BigInteger;

import kl.security.asn1.AsnInteger;

class RawBytesAsnInteger extends AsnInteger {

    private byte[] rawBytes = null;
    /**
     * This flag is set by every setValue call and is never cleared, so after any value has been
     * set, evaluate stops capturing decoded contents.
     */
    private boolean valueSet = false;

    @Override
    public void setValue(Object value) {
        valueSet = true;
        if (value instanceof byte[]) {
            rawBytes = (byte[]) value;
            super.setValue(new BigInteger(rawBytes));
        } else {
            rawBytes = null;
            super.setValue(value);
        }
    }

    @Override
    public byte[] makeContentsOctets() {
        if (rawBytes != null) {
            return rawBytes;
        } else {
            return super.makeContentsOctets();
        }
    }

    @Override
    public void evaluate() {
        if (super.mDecodeTag != null && !valueSet) {
            // The raw contents are captured before super.evaluate() turns them into a number. A set
            // value is kept instead, as super.evaluate() keeps it.
            rawBytes = super.mDecodeTag.getEncodedContents();
        }
        super.evaluate();
    }

    @Override
    public Object getValue() {
        Object rtn = super.getValue();
        if (rawBytes == null) {
            return rtn;
        } else {
            return new RawBytesBigInteger(rawBytes);
        }
    }
}
