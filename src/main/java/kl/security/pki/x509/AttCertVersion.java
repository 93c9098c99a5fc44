/*
 * Holds an attribute certificate version as an ASN.1 integer, with the constants 0, 1 and 2
 * standing for v1, v2 and v3.
 */
package kl.security.pki.x509;

import java.math.BigInteger;

import kl.security.asn1.AsnInteger;

public class AttCertVersion
  extends AsnInteger
{
  public static final BigInteger v1 = new BigInteger("0");
  public static final BigInteger v2 = new BigInteger("1");
  public static final BigInteger v3 = new BigInteger("2");
  
  public AttCertVersion()
  {
  }
  
  public AttCertVersion(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
  
  /**
   * Maps the integer value to its name, for example 1 gives "v2"; any other value falls back to
   * the superclass text.
   */
  public String toString()
  {
    if (v1.equals(getValue())) {
      return "v1";
    }
    if (v2.equals(getValue())) {
      return "v2";
    }
    if (v3.equals(getValue())) {
      return "v3";
    }
    return super.toString();
  }
}
