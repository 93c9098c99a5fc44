/*
 * A character-string type fixed to type 12 whose text is converted with the UTF8 charset;
 * validation accepts every string.
 */
package kl.security.asn1;

public class UTF8String extends AbstractCharacterString {

    public UTF8String() {
        this.setType(12);
    }

    public UTF8String(String ident) {
        this();
        this.setIdentifier(ident);        
    }

    protected String getCharacterEncoding() {
        return "UTF8";
    }

    protected boolean validateString(String s) {
        return true;
    }

}
