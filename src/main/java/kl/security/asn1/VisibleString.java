/*
 * A character-string type fixed to type 26 that converts text with the GBK charset and, like its
 * siblings, accepts every string without checking.
 */
package kl.security.asn1;

public class VisibleString extends AbstractCharacterString {

    public VisibleString() {
        this.setType(26);
    }

    public VisibleString(String ident) {
        this();
        this.setIdentifier(ident);        
    }

    protected String getCharacterEncoding() {
        return "GBK";
    }

    protected boolean validateString(String s) {
        return true;
    }

}
