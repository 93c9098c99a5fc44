package kl.security.pki.x509;

import kl.security.asn1.BitString;

/**
 * Type of certificate.
 * <pre>
 * NetscapeCertType ::= BIT STRING {
 *       sslClient               (0),
 *       sslServer               (1),
 *       s_mime                  (2),
 *       objectSigning           (3),
 *       reserved                (4),
 *       sslCA                   (5),
 *       s_mimeCA                (6),
 *       objectSigningCA         (7) }
 * </pre>
 */
public class NetscapeCertType extends BitString {
    /**
     * Default constructor.
     */
    public NetscapeCertType() {
    }

    /**
     * Default constructor.
     * @param identifier
     */
    public NetscapeCertType(String identifier) {
        this();
        setIdentifier(identifier);
    }
    
    /** {@inheritDoc} */
    public String toString() {
        // Names the set flags in bit order, each with a trailing space, then appends the parent's
        // form in parentheses. For example, sslClient and sslServer give "sslClient sslServer
        // (...)". With nothing set, only the parenthesised part is left.
        StringBuffer result = new StringBuffer();
        
        if (isSslClient()) {
            result.append("sslClient ");
        }
        
        if (isSslServer()) {
            result.append("sslServer ");
        }
        
        if (isS_mime()) {
            result.append("s_mime ");
        }
        
        if (isObjectSigning()) {
            result.append("objectSigning ");
        }
        
        // The reserved bit is listed too, so a value that carries it shows up in the output rather
        // than being hidden.
        if (isReserved()) {
            result.append("reserved ");
        }
        
        if (isSslCA()) {
            result.append("sslCA ");
        }
        
        if (isS_mimeCA()) {
            result.append("s_mimeCA ");
        }
        
        if (isObjectSigningCA()) {
            result.append("objectSigningCA ");
        }

        result.append("(").append(super.toString()).append(")");
        
        return result.toString();        
    }
    
    /**
     * Set the sslClient flag.
     * @param value The value to set.
     */
    public void setSslClient(boolean value) {
        // Bit positions match the named bits in the definition above. They decide the encoded BIT
        // STRING, so they must not be renumbered.
        setBit(0, value);
    }

    /**
     * Set the sslServer flag.
     * @param value The value to set.
     */
    public void setSslServer(boolean value) {
        setBit(1, value);
    }

    /**
     * Sets the s_mime flag.
     * @param value The value to set.
     */
    public void setS_mime(boolean value) {
        setBit(2, value);
    }

    /**
     * Sets the objectSigning flag.
     * @param value The value to set.
     */
    public void setObjectSigning(boolean value) {
        setBit(3, value);
    }

    /**
     * Sets the reserved flag.
     * @param value The value to set.
     */
    public void setReserved(boolean value) {
        // The reserved bit has a setter like the others, so it can be written as well as read.
        setBit(4, value);
    }

    /**
     * Sets the sslCA flag.
     * @param value The value to set.
     */
    public void setSslCA(boolean value) {
        setBit(5, value);
    }

    /**
     * Sets the s_mimeCA flag.
     * @param value The value to set.
     */
    public void setS_mimeCA(boolean value) {
        setBit(6, value);
    }

    /**
     * Sets the objectSigningCA flag.
     * @param value The value to set.
     */
    public void setObjectSigningCA(boolean value) {
        setBit(7, value);
    }

    /**
     * Gets the sslClient flag.
     * @return The sslClient flag.
     */
    public boolean isSslClient() {
        return getBit(0);
    }

    /**
     * Gets the sslServer flag.
     * @return The sslServer flag.
     */
    public boolean isSslServer() {
        return getBit(1);
    }

    /**
     * Gets the s_mime flag.
     * @return The s_mime flag.
     */
    public boolean isS_mime() {
        return getBit(2);
    }

    /**
     * Gets the objectSigning flag.
     * @return The objectSigning flag.
     */
    public boolean isObjectSigning() {
        return getBit(3);
    }

    /**
     * Gets the reserved flag.
     * @return The reserved flag.
     */
    public boolean isReserved() {
        return getBit(4);
    }

    /**
     * Gets the sslCA flag.
     * @return The sslCA flag.
     */
    public boolean isSslCA() {
        return getBit(5);
    }

    /**
     * Gets the s_mimeCA flag.
     * @return The s_mimeCA flag.
     */
    public boolean isS_mimeCA() {
        return getBit(6);
    }

    /**
     * Gets the objectSigningCA flag.
     * @return The objectSigningCA flag.
     */
    public boolean isObjectSigningCA() {
        return getBit(7);
    }
}
