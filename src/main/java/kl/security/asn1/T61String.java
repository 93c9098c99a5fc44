/*
 * A character-string type fixed to type 20 that converts text with the GBK charset and accepts any
 * string unchecked.
 */
package kl.security.asn1;

public class T61String extends AbstractCharacterString {

    public T61String() {
        this.setType(20);
    }

    public T61String(String ident) {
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
