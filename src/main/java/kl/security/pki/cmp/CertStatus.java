/*
 * Models a certificate status entry as an ASN.1 sequence: a certificate hash octet string, the
 * request id it answers and an optional PKIStatusInfo. The fields are added in that order, which
 * fixes their encoding order.
 */
package kl.security.pki.cmp;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;

public class CertStatus extends Sequence
{
 private OctetString m_certHash=new OctetString("m_certHash");
 private AsnInteger m_certReqId;
 private PKIStatusInfo m_status;


 public CertStatus()
  {
   addComponent(m_certHash);

   m_certReqId=new AsnInteger("certReqId");
   addComponent(m_certReqId);

   m_status=new PKIStatusInfo("status");
   // Marked optional, so an entry may be encoded or decoded without a status.
   m_status.setOptional(true);
   addComponent(m_status);
  }

 public CertStatus(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }

 public AsnInteger getCertReqId()
  {
   return(m_certReqId);
  }

 public PKIStatusInfo getStatus()
  {
   return(m_status);
  }

 public OctetString getCertHash()
  {
   return(m_certHash);
  }
}
