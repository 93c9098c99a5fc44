/*
 * Pairs an object identifier with a value whose concrete ASN.1 type depends on that identifier. A
 * decode listener on the identifier picks the value's type as soon as the identifier is decoded,
 * so the value decodes into the matching structure. Five identifiers are recognised; any other one
 * fails decoding.
 */
package kl.security.pki.cmp;

import kl.security.asn1.Any;
import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;
import kl.security.pki.crmf.CertId;
import kl.security.pki.custom.CACertReq;
import kl.security.pki.custom.EscrowRequest;
import kl.security.pki.custom.Identifiers;
import kl.security.pki.custom.RecoverRequest;
import kl.security.pki.custom.UserInfo;

public class InfoTypeAndValue extends Sequence
{
 private ObjectIdentifier m_infoType=new ObjectIdentifier("infoType");
 private Any m_infoValue;

 public InfoTypeAndValue()
  {
   addComponent(m_infoType);

   m_infoValue=new Any("infoValue");
   // Optional, so an element may carry only its info type.
   m_infoValue.setOptional(true);
   addComponent(m_infoValue);

   // The infoType component is added first, and this listener sets the value's concrete type as
   // soon as infoType is decoded.
   m_infoType.addDecodeListener(new DecodeListener()
    {
     @Override
	 public void objectDecoded(AsnObject object) throws DecodeException
      {
       determineContentType((ObjectIdentifier)object);
      }
    });
  }

 public InfoTypeAndValue(String identifierSet)
  {
   this();
   setIdentifier(identifierSet);
  }

 public ObjectIdentifier getInfoType()
  {
   return(m_infoType);
  }

 public Any getInfoValue()
  {
   return(m_infoValue);
  }

 /**
  * Maps each recognised identifier to a fresh, empty object of its value type, set as the actual
  * alternative of infoValue. An unknown identifier throws DecodeException even though the value
  * itself is optional.
  */
 private void determineContentType(ObjectIdentifier type) throws DecodeException
  {
	Identifiers.touch();
	
    if (type.equals(Identifiers.id_koal_pki_cacertreq))
      m_infoValue.setActual(new CACertReq("caCertReq"));
    else
    if (type.equals(Identifiers.id_koal_pki_escrowReq))
      m_infoValue.setActual(new EscrowRequest("escrowRequest"));
    else
    if (type.equals(Identifiers.id_koal_pki_certRevReq))
      m_infoValue.setActual(new RecoverRequest("recoverRequest"));
    else
    if (type.equals(Identifiers.id_koal_pki_userInfo))
      m_infoValue.setActual(new UserInfo("userInfo"));
    else
    if (type.equals(kl.security.pki.crmf.Identifiers.id_regCtrl_oldCertID))
      m_infoValue.setActual(new CertId("certId"));
    else
      throw(new DecodeException("unimplemented ContentType " + type.toString()));
  }
}
