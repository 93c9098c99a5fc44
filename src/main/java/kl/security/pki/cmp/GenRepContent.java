/*
 * Models a general reply body as a sequence whose elements are InfoTypeAndValue objects.
 */
package kl.security.pki.cmp;

import kl.security.asn1.SequenceOf;

public class GenRepContent extends SequenceOf
{
 public GenRepContent()
  {
   setComponentClass(InfoTypeAndValue.class);
  }

 public GenRepContent(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }
}
