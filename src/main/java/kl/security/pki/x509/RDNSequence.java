package kl.security.pki.x509;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.SequenceOf;

/**
 * Relative Distinguished Name Sequence definition
 *
 * <pre>
 * RDNSequence ::= SEQUENCE OF RelativeDistinguishedName
 * </pre>
 */
public class RDNSequence extends SequenceOf implements Serializable {
    /**
     * Internal codes returned by getStringType. They are only compared with each other and never
     * encoded.
     */
    private static final int ID_PRINTABLESTRING = 0;
    private static final int ID_IA5STRING = 1;
    private static final int ID_BMPSTRING = 2;

    private static final long serialVersionUID = 1L;
    /**
     * Both default to true, so C values become PrintableString and E values become IA5String
     * unless switched off. This overrides any encoding passed to addRDN.
     */
    private boolean enableC2PrintableString = true;
    private boolean enableE2IA5String = true;

    /**
     * Set true if a C=<country> value is to be encoded as PrintableString.
     * 
     * @param enableC2PrintableString
     */
    public void setEnableC2PrintableString(boolean enableC2PrintableString) {
        this.enableC2PrintableString = enableC2PrintableString;
    }

    /**
     * Set true if a E=<Email address> value is to be encoded as IA5String.
     * 
     * @param enableE2IA5String
     */
    public void setEnableE2IA5String(boolean enableE2IA5String) {
        this.enableE2IA5String = enableE2IA5String;
    }

    /**
     * Default RDNSequence constructor.
     */
    public RDNSequence() {
        setComponentClass(RelativeDistinguishedName.class);

    }

    /**
     * Default RDNSequence constructor.
     * 
     * @param identifier
     *            component identifier
     */
    public RDNSequence(String identifier) {
        this();

        setIdentifier(identifier);
    }

    /**
     * Gets the relativeDistinguishedName.
     * 
     * @param i
     *            component nr
     * @return The relativeDistinguishedName.
     */
    public RelativeDistinguishedName getRelativeDistinguishedName(int i) {
        return (RelativeDistinguishedName) getComponent(i);
    }

    /**
     * Scans the RDN structure for instances of attributeIdentifier with the
     * corresponding value.
     * 
     * @param attributeIdentifier
     *            attribute identifier
     * @return attribute value
     */
    public String getAttributeValue(ObjectIdentifier attributeIdentifier) {
        String result = null;

        // Values from every RDN that holds the attribute are joined with a comma in sequence
        // order. For example, two OU values A and B give "A,B". The result is null when nothing
        // matches.
        for (int i = 0; i < getComponentCount(); i++) {
            RelativeDistinguishedName rdn = getRelativeDistinguishedName(i);
            String value = rdn.getAttributeValue(attributeIdentifier);
            if (value != null) {
                if (result != null) {
                    result += ",";
                    result += value;
                } else {
                    result = value;
                }
            }

        }

        return result;
    }

    /** {@inheritDoc} */
    public String toString() {
        StringBuffer result = new StringBuffer();

        // Walks from the last component to the first, so the most recently added RDN is printed
        // first, separated by ", ". With no components the result is an empty string.
        for (int i = getComponentCount() - 1; i >= 0; i--) {
            if (i < getComponentCount() - 1) {
                result.append(", ");
            }

            result.append(getComponent(i).toString());
        }

        return result.toString();
    }

    /**
     * Gives the RDN in java toString style.
     * 
     * @return A RDN in java toString style.
     */
    public String toJavaRDNString() {
        StringBuffer result = new StringBuffer();

        // Uses the same reverse order as toString, with each RDN in its own Java-style form.
        for (int i = getComponentCount() - 1; i >= 0; i--) {
            if (i < getComponentCount() - 1) {
                result.append(", ");
            }

            RelativeDistinguishedName rdn = (RelativeDistinguishedName) getComponent(i);
            result.append(rdn.toJavaRDNString());
        }

        return result.toString();
    }

    /**
     * Gets the value of the RDN with the given identifier (e.g., C).
     * Multiple occurrences of the DN component will be returned comma
     * separated.
     * 
     * @param component
     *            ID of the component
     * @return value of the RDN
     */
    public String getRDNValue(String component) {
        // Every AttributeTypeAndValue of each RDN is compared. Its value must be a String, or the
        // cast fails.
        ObjectIdentifier componentId = kl.security.pki.x520.Identifiers.getIdentifier(component);

        String result = null;

        for (int i = 0; i < getComponentCount(); i++) {
            RelativeDistinguishedName rdn = (RelativeDistinguishedName) getComponent(i);
            for (int j = 0; j < rdn.getComponentCount(); j++) {
            AttributeTypeAndValue atav = (AttributeTypeAndValue) rdn
                    .getComponent(j);
            if (atav.getAttributeType().equals(componentId)) {
                if (result != null) {
                    result += ",";
                    result += (String) atav.getAttributeValue().getActual()
                            .getValue();
                } else {
                    result = (String) atav.getAttributeValue().getActual()
                            .getValue();
                }
            }
            }
        }

        return result;
    }

    /**
     * Add single RDN (i.e. C=SE).
     * 
     * @param type
     *            name (i.e. C)
     * @param value
     *            value (i.e. SE)
     */
    public void addRDN(String type, String value) {
        addRDN(type, value, null);
    }

    /**
     * Picks the narrowest string type. Any character outside Basic Latin returns BMP at once;
     * otherwise an '@' selects IA5, and anything else stays PrintableString. For example, "Åsa"
     * gives BMP, a value containing '@' gives IA5, and null gives PrintableString.
     */
    private static int getStringType(String value) {
        if (value == null) {
            return ID_PRINTABLESTRING;
        }

        int result = ID_PRINTABLESTRING;
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (Character.UnicodeBlock.BASIC_LATIN != Character.UnicodeBlock
                    .of(ch)) {
                return ID_BMPSTRING;
            }

            if (ch == '@') {
                result = ID_IA5STRING;
            }
        }

        return result;
    }

    /**
     * Add single RDN (i.e. C=SE).
     * 
     * @param type
     *            name (i.e. C)
     * @param value
     *            value (i.e. SE)
     * @param encoding
     *            Prefered encoding for the value.
     */
    public void addRDN(String type, String value, String encoding) {
        // The C check runs after the E check, and both replace whatever encoding the caller asked
        // for. Type names are matched case-insensitively.
        if (enableE2IA5String) {
            if (type.equalsIgnoreCase("E")) {
                encoding = "IA5String";
            }
        }

        if (enableC2PrintableString) {
            if (type.equalsIgnoreCase("C")) {
                encoding = "PrintableString";
            }
        }

        RelativeDistinguishedName rdn = new RelativeDistinguishedName(type
                + "RDN");
        AttributeTypeAndValue avp = new AttributeTypeAndValue(type
                + "TypeAndValue");
        avp.getAttributeType().copy(
                kl.security.pki.x520.Identifiers.getIdentifier(type));

        // Encoding names are matched case-sensitively. A null or unlisted name falls through to
        // detection from the value's characters.
        if ("UTF8String".equals(encoding)) {
            avp.getAttributeValue().setActual(avp.getAttributeValue().getUTF8String());
            avp.getAttributeValue().getUTF8String().setValue(value);
        } else if ("IA5String".equals(encoding)) {
            avp.getAttributeValue().setActual(avp.getAttributeValue().getIA5String());
            avp.getAttributeValue().getIA5String().setValue(value);
        } else if ("T61String".equals(encoding)) {
            avp.getAttributeValue().setActual(avp.getAttributeValue().getT61String());
            avp.getAttributeValue().getT61String().setValue(value);
        } else if ("BMPString".equals(encoding)) {
            avp.getAttributeValue().setActual(avp.getAttributeValue().getBMPString());
            avp.getAttributeValue().getBMPString().setValue(value);
        } else if ("PrintableString".equals(encoding)) {
            avp.getAttributeValue().setActual(avp.getAttributeValue().getPrintableString());
            avp.getAttributeValue().getPrintableString().setValue(value);
        } else {
            int stringType = getStringType(value);
            switch (stringType) {
            case ID_IA5STRING:
                avp.getAttributeValue().setActual(avp.getAttributeValue().getIA5String());
                avp.getAttributeValue().getIA5String().setValue(value);
                break;
            case ID_BMPSTRING:
                avp.getAttributeValue().setActual(avp.getAttributeValue().getBMPString());
                avp.getAttributeValue().getBMPString().setValue(value);
                break;
            case ID_PRINTABLESTRING:
            default:
                avp.getAttributeValue().setActual(avp.getAttributeValue().getPrintableString());
                avp.getAttributeValue().getPrintableString().setValue(value);
                break;
            }
        }
        // Each call appends a new single-valued RDN. It never merges with an existing RDN of the
        // same type.
        rdn.addComponent(avp, AttributeTypeAndValue.class);
        addComponent(rdn, RelativeDistinguishedName.class);

    }

    /**
     * Scan the DN for RDNs and add these to the rdnssequence.
     * 
     * @param dnString
     */
    public void addRDNs(String dnString) {
        addRDNs(dnString, null);
    }

    /**
     * Scan the DN for RDNs and add these to the rdnssequence.
     * 
     * @param dnString
     * @param encoding
     *            i.e. UTF8String, IA5String, T61String, BMPString,
     *            PrintableString or null
     */
    public void addRDNs(String dnString, String encoding) {
        // Splits on commas, then rejoins any token without '=' to the previous one, so "O=Smith,
        // Jones" stays one value. The first token must contain '=', or rdns.get(-1) throws
        // IndexOutOfBoundsException. An empty string adds nothing.
        StringTokenizer st = new StringTokenizer(dnString, ",", false);
        List rdns = new ArrayList();
        while (st.hasMoreTokens()) {
            String next = st.nextToken();
            if (next.indexOf('=') > -1) {
                rdns.add(next);
            } else {
                String rest = (String) rdns.get(rdns.size() - 1);
                rest += "," + next;
                rdns.set(rdns.size() - 1, rest);
            }
        }
        if (rdns.size() > 0) {
            // Decide if it is cn first or last
            boolean isCnFirst = false;
            String firstRdn = (String) rdns.get(0);
            // Only the type of the first RDN decides the order.
            String rdnType = firstRdn.substring(0, firstRdn.indexOf('='))
                    .trim();
            // A first type of cn, uid, userid or that OID means the string lists the most specific
            // RDN first.
            isCnFirst = ("cn".equalsIgnoreCase(rdnType)
                    || "uid".equalsIgnoreCase(rdnType)
                    || "userid".equalsIgnoreCase(rdnType) || "0.9.2342.19200300.100.1.1"
                        .equalsIgnoreCase(rdnType));

            if (isCnFirst) {
                // Adding in reverse stores the root RDN first. For example, "CN=A, O=B, C=SE" adds
                // C, then O, then CN, and toString prints it back as written.
                for (int i = rdns.size() - 1; i >= 0; i--) {
                    String rdnString = (String) rdns.get(i);
                    int pos = rdnString.indexOf('=');
                    String attributeType = rdnString.substring(0, pos).trim();
                    // The value is everything after the first '=', trimmed, so any later '='
                    // characters stay in the value.
                    String attributeValue = rdnString.substring(pos + 1).trim();

                    addRDN(attributeType, attributeValue, encoding);
                }
            } else {
                // Otherwise the string is taken as root first and added in the order given.
                for (int i = 0; i < rdns.size(); i++) {
                    String rdnString = (String) rdns.get(i);
                    int pos = rdnString.indexOf('=');
                    String attributeType = rdnString.substring(0, pos).trim();
                    String attributeValue = rdnString.substring(pos + 1).trim();

                    addRDN(attributeType, attributeValue, encoding);
                }
            }
        }
    }
}
