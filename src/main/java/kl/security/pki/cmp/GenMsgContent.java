/*
 * Models a general message body as a sequence whose elements are InfoTypeAndValue objects.
 */
package kl.security.pki.cmp;

import kl.security.asn1.SequenceOf;

public class GenMsgContent extends SequenceOf
{
 public GenMsgContent()
  {
   setComponentClass(InfoTypeAndValue.class);
  }

 public GenMsgContent(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }
}
