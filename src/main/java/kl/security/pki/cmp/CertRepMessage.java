/*
 * Models a certificate reply as an ASN.1 sequence. It holds a tagged list of CA certificates
 * followed by an untagged list of CertResponse elements, and both lists are exposed directly for
 * callers to fill or read.
 */
package kl.security.pki.cmp;

import kl.security.asn1.Sequence;
import kl.security.asn1.SequenceOf;
import kl.security.pki.x509.Certificate;

public class CertRepMessage extends Sequence
{
 private SequenceOf m_caPubs=new SequenceOf("caPubs");
 private SequenceOf m_response;


 public CertRepMessage()
  {
   //add the optional caPubs field to sequence
   m_caPubs.setComponentClass(Certificate.class);
   // Tag number 1 marks this list on the wire, apart from the untagged response list that follows.
   m_caPubs.setTag(128,1,2,true);
   addComponent(m_caPubs);

   //add the response field to sequence
   m_response=new SequenceOf("response");
   m_response.setComponentClass(CertResponse.class);
   addComponent(m_response);
  }

 public CertRepMessage(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }

 public SequenceOf getCaPubs()
  {
   return(m_caPubs);
  }

 public SequenceOf getResponse()
  {
   return(m_response);
  }
}
