/*
 * Models an error message body as an ASN.1 sequence. A required PKIStatusInfo is followed by an
 * optional integer error code and optional free-text details, and the getters hand out the live
 * fields for callers to fill or read.
 */
package kl.security.pki.cmp;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;

public class ErrorMsgContent extends Sequence
{
 private PKIStatusInfo m_pKIStatusInfo=new PKIStatusInfo("pKIStatusInfo");
 private AsnInteger m_errorCode;
 private PKIFreeText m_errorDetails;


 public ErrorMsgContent()
  {
   addComponent(m_pKIStatusInfo);

   m_errorCode=new AsnInteger("errorCode");
   // Optional, so the code and the details may each be left out on the wire.
   m_errorCode.setOptional(true);
   addComponent(m_errorCode);

   m_errorDetails=new PKIFreeText("errorDetails");
   m_errorDetails.setOptional(true);
   addComponent(m_errorDetails);
  }

 public ErrorMsgContent(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }

 public PKIStatusInfo getPKIStatusInfo()
  {
   return(m_pKIStatusInfo);
  }

 public AsnInteger getErrorCode()
  {
   return(m_errorCode);
  }

 public PKIFreeText getErrorDetails()
  {
   return(m_errorDetails);
  }
}
