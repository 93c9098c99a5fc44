/*
 * Holds a SCEP request status as an ASN.1 printable string, with the success, failure and pending
 * codes kept as string constants.
 */
package kl.security.pki.scep;

import kl.security.asn1.PrintableString;

public class PKIStatus
  extends PrintableString
{
  public static final String SUCCESS = "0";
  public static final String FAILURE = "2";
  public static final String PENDING = "3";
  
  public PKIStatus()
  {
  }
  
  public PKIStatus(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
}
