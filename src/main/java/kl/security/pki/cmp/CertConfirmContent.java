/*
 * Models a certificate confirmation as an ASN.1 sequence whose elements are built as CertStatus
 * objects.
 */
package kl.security.pki.cmp;

import kl.security.asn1.SequenceOf;

public class CertConfirmContent extends SequenceOf
{
 public CertConfirmContent()
  {
   setComponentClass(CertStatus.class);
  }

 public CertConfirmContent(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }
}
