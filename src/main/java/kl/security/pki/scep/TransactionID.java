/*
 * Holds a SCEP transaction identifier as an ASN.1 printable string with an optional identifier.
 */
package kl.security.pki.scep;

import kl.security.asn1.PrintableString;

public class TransactionID
  extends PrintableString
{
  public TransactionID()
  {
  }
  
  public TransactionID(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
}
