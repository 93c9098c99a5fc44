/*
 * An integer publication method with named constants, where toString prints the matching
 * constant's name instead of the number; for example, a value of 2 prints as web.
 */
package kl.security.pki.acrmf;

import java.math.BigInteger;

import kl.security.asn1.AsnInteger;

public class PublicationMethod extends AsnInteger{
    public static final BigInteger doNotCare = new BigInteger("0");
    public static final BigInteger x500 = new BigInteger("1");
    public static final BigInteger web = new BigInteger("2");
    /**
     * Defined values are 0 to 3. Any value without a constant prints through the plain integer
     * toString.
     */
    public static final BigInteger ldap = new BigInteger("3");

    public PublicationMethod(){
        super();
    }

    public PublicationMethod(String identifier){
        this();
        this.setIdentifier(identifier);
    }

    @Override
    public String toString(){
        // Each constant is checked with equals against getValue, in the order doNotCare, x500,
        // web, ldap.
        if(doNotCare.equals(this.getValue())){
            return "doNotCare";
        }else if(x500.equals(this.getValue())){
            return "x500";
        }else if(web.equals(this.getValue())){
            return "web";
        }else if(ldap.equals(this.getValue())){
            return "ldap";
        }else{
            return super.toString();
        }
    }
}
