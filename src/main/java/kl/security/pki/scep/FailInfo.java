/*
 * Holds a SCEP failure reason as an ASN.1 printable string; the constants are the failure codes
 * "0" to "4" written as strings, and the string constructor only sets the identifier.
 */
package kl.security.pki.scep;

import kl.security.asn1.PrintableString;

public class FailInfo
  extends PrintableString
{
  public static final String badAlgo = "0";
  public static final String badMessageCheck = "1";
  public static final String badRequest = "2";
  public static final String badTime = "3";
  public static final String badCertId = "4";
  
  public FailInfo()
  {
  }
  
  public FailInfo(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
}
