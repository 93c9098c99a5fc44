/*
 * Holds a SCEP message type as an ASN.1 printable string; the constants are the numeric type codes
 * written as strings, and the string constructor only sets the identifier.
 */
package kl.security.pki.scep;

import kl.security.asn1.PrintableString;

public class MessageType
  extends PrintableString
{
  public static final String CertRep = "3";
  public static final String PKCSReq = "19";
  public static final String GetCertInitial = "20";
  public static final String GetCert = "21";
  public static final String GetCRL = "22";
  
  public MessageType()
  {
  }
  
  public MessageType(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
}
