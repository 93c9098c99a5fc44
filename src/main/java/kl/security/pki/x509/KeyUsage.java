package kl.security.pki.x509;

import kl.security.asn1.BitString;

/**
 * Key usage definition
 *
 * <pre>
 * KeyUsage ::= BIT STRING {
 * digitalSignature (0),
 * nonRepudiation (1),
 * keyEncipherment (2),
 * dataEncipherment (3),
 * keyAgreement (4),
 * keyCertSign (5),
 * cRLSign (6),
 * encipherOnly (7),
 * decipherOnly (8)
 * }
 * </pre>
 */
public class KeyUsage extends BitString {
    /**
     * Default KeyUsage constructor.
     */
    public KeyUsage() {
    }

    /**
     * Default KeyUsage constructor.
     * @param identifier component identifier
     */
    public KeyUsage(String identifier) {
        this();

        setIdentifier(identifier);
    }

    /**
     * Sets the digitalSignature flag.
     * @param value flag value
     */
    public void setDigitalSignature(boolean value) {
        // Bit numbers follow the named bits in the KeyUsage definition above. Renumbering them
        // changes the encoded BIT STRING and breaks agreement with other X.509 software.
        setBit(0, value);
    }

    /**
     * Test for the digitalSignature flag.
     * @return <code>true</code> if set
     */
    public boolean isDigitalSignature() {
        return getBit(0);
    }

    /**
     * Sets the nonRepudiation flag.
     * @param value flag value
     */
    public void setNonRepudiation(boolean value) {
        setBit(1, value);
    }

    /**
     * Test for the nonRepudiation flag.
     * @return <code>true</code> if set
     */
    public boolean isNonRepudiation() {
        return getBit(1);
    }

    /**
     * Sets the keyEncipherment flag.
     * @param value flag value
     */
    public void setKeyEncipherment(boolean value) {
        setBit(2, value);
    }

    /**
     * Test for the keyEncipherment flag.
     * @return <code>true</code> if set
     */
    public boolean isKeyEncipherment() {
        return getBit(2);
    }

    /**
     * Sets the dataEncipherment flag.
     * @param value flag value
     */
    public void setDataEncipherment(boolean value) {
        setBit(3, value);
    }

    /**
     * Test for the dataEncipherment flag.
     * @return <code>true</code> if set
     */
    public boolean isDataEncipherment() {
        return getBit(3);
    }

    /**
     * Sets the keyAgreement flag.
     * @param value flag value
     */
    public void setKeyAgreement(boolean value) {
        setBit(4, value);
    }

    /**
     * Test for the keyAgreement flag.
     * @return <code>true</code> if set
     */
    public boolean isKeyAgreement() {
        return getBit(4);
    }

    /**
     * Sets the keyCertSign flag.
     * @param value flag value
     */
    public void setKeyCertSign(boolean value) {
        setBit(5, value);
    }

    /**
     * Test for the keyCertSign flag.
     * @return <code>true</code> if set
     */
    public boolean isKeyCertSign() {
        return getBit(5);
    }

    /**
     * Sets the cRLSign flag.
     * @param value flag value
     */
    public void setCRLSign(boolean value) {
        setBit(6, value);
    }

    /**
     * Test for the cRLSign flag.
     * @return <code>true</code> if set
     */
    public boolean isCRLSign() {
        return getBit(6);
    }

    /**
     * Sets the encipherOnly flag.
     * @param value flag value
     */
    public void setEncipherOnly(boolean value) {
        setBit(7, value);
    }

    /**
     * Test for the encipherOnly flag.
     * @return <code>true</code> if set
     */
    public boolean isEncipherOnly() {
        return getBit(7);
    }

    /**
     * Sets the decipherOnly flag.
     * @param value flag value
     */
    public void setDecipherOnly(boolean value) {
        setBit(8, value);
    }

    /**
     * Test for the decipherOnly flag.
     * @return <code>true</code> if set
     */
    public boolean isDecipherOnly() {
        // decipherOnly is bit 8, the only flag past the first octet. A value with 8 or fewer bits,
        // as when trailing zero bits are dropped in DER, does not hold it, so a missing bit reads
        // as false.
        if (getBitCount() > 8) {
            return getBit(8);
        } else {
            return false;
        }
    }

    /**
     * Lists the set flags in bit order, each followed by a space, then appends the parent's form
     * in parentheses. For example, digitalSignature and keyCertSign give "DigitalSignature
     * KeyCertSign (...)". With no flags set, only the parenthesised part remains.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();

        if (isDigitalSignature()) {
            result.append("DigitalSignature ");
        }

        if (isNonRepudiation()) {
            result.append("NonRepudiation ");
        }

        if (isKeyEncipherment()) {
            result.append("KeyEncipherment ");
        }

        if (isDataEncipherment()) {
            result.append("DataEncipherment ");
        }

        if (isKeyAgreement()) {
            result.append("KeyAgreement ");
        }

        if (isKeyCertSign()) {
            result.append("KeyCertSign ");
        }

        if (isCRLSign()) {
            result.append("CRLSign ");
        }

        if (isEncipherOnly()) {
            result.append("EncipherOnly ");
        }

        if (isDecipherOnly()) {
            result.append("DecipherOnly ");
        }

        result.append("(").append(super.toString()).append(")");

        return result.toString();
    }

}
