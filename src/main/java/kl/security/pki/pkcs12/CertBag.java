/*
 * Models a PKCS#12 certificate bag: a sequence of a certificate type identifier and a tagged
 * open-typed value. A decode listener on the identifier sets the concrete type of the value as
 * soon as the identifier is decoded. This works because the identifier is added before the value.
 * Two identifiers are accepted: x509Certificate gives an octet string and sdsiCertificate an
 * IA5String; any other makes decoding fail with DecodeException.
 */
package kl.security.pki.pkcs12;

import kl.security.asn1.Any;
import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.IA5String;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;

public class CertBag extends Sequence {
   private ObjectIdentifier mCertId;
   private Any mCertValue;

   public CertBag() {
      mCertId = new ObjectIdentifier("certId");
      // The listener fires during decoding, before the value is read, so determineContentType must
      // have set the value's actual type by then.
      mCertId.addDecodeListener(new DecodeListener() {
         public void objectDecoded(AsnObject object)throws DecodeException {
            determineContentType(object);
         }
      });
      addComponent(mCertId);

      mCertValue = new Any("certValue");
      // The value is re-tagged with setTag(128, 0, 2, false) rather than using its default tag.
      mCertValue.setTag(128, 0, 2, false);
      addComponent(mCertValue);
   }

   public CertBag(String identifier) {
      this();
      setIdentifier(identifier);
   }

   /**
    * @return ObjectIdentifier
    */
   public ObjectIdentifier getCertId() {
      return mCertId;
   }

   public Any getCertValue() {
      return mCertValue;
   }

   private void determineContentType(AsnObject object) throws DecodeException
   {
      if (object.equals(Identifiers.x509Certificate)) {
         OctetString oos = new OctetString("certValue");
         mCertValue.setActual(oos);
      }
      else if(object.equals(Identifiers.sdsiCertificate)) {
         IA5String iss = new IA5String("certValue");
         mCertValue.setActual(iss);
      }
      else {
         throw new DecodeException("unimplemented CertBag.CertId " + object.toString());
      }
   }
}
