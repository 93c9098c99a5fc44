/*
 * Models a PKCS#12 CRL bag: a sequence of a CRL type identifier and a tagged open-typed value. A
 * decode listener on the identifier chooses the concrete type of the value as soon as the
 * identifier is decoded. This relies on the identifier being added, and so decoded, before the
 * value. Only the x509CRL identifier is accepted, and any other makes decoding fail.
 */
package kl.security.pki.pkcs12;

import kl.security.asn1.Any;
import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;

public class CRLBag extends Sequence {
   private ObjectIdentifier mCrlId;
   private Any mCrlValue;

   public CRLBag() {
      mCrlId = new ObjectIdentifier("crlId");
      mCrlId.addDecodeListener(new DecodeListener() {
         public void objectDecoded(AsnObject object)throws DecodeException {
            determineContentType(object);
         }
      });
      addComponent(mCrlId);

      mCrlValue = new Any("crlValue");
      // The value is re-tagged with setTag(128, 0, 2, false) rather than using its default tag.
      mCrlValue.setTag(128, 0, 2, false);
      addComponent(mCrlValue);
   }

   public CRLBag(String identifier) {
      this();
      setIdentifier(identifier);
   }

   /**
    * @return ObjectIdentifier
    */
   public ObjectIdentifier getCrlId() {
      return mCrlId;
   }

   public Any getCrlValue() {
      return mCrlValue;
   }

   private void determineContentType(AsnObject object) throws DecodeException
   {
      if (object.equals(Identifiers.x509CRL)) {
         OctetString oos = new OctetString("crlValue");
         // For x509CRL the value is read as an octet string; until this runs the Any has no actual
         // type.
         mCrlValue.setActual(oos);
      }
      else {
         throw new DecodeException("unimplemented CertBag.CertId " + object.toString());
      }
   }
}
