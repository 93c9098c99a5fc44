/*
 * Holds a PKCS#12 authenticated safe: a SEQUENCE OF whose element class is set to ContentInfo at
 * construction, so decoding builds ContentInfo entries. Lookups scan the entries in index order
 * and return the first match, or null when none matches. getFirst matches on content type.
 * getSafeBagInData instead decodes the bytes of each plain-data entry as SafeContents and searches
 * those bags by bag id.
 */
package kl.security.pki.pkcs12;

import kl.security.asn1.DecodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.SequenceOf;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.Data;

public class AuthenticatedSafe extends SequenceOf {
   public AuthenticatedSafe() {
      setComponentClass(ContentInfo.class);
   }

   public AuthenticatedSafe(String identifier) {
      this();
      setIdentifier(identifier);
   }

   /**
    * @param index
    * @return ContentInfo
    */
   public ContentInfo getContentInfoAt(int index) {
      // The cast throws ClassCastException if a component at this index is not a ContentInfo.
      return (ContentInfo) getComponent(index);
   }

   /**
    * Searches the authenticated safe for a contentInfo object identified
    * as the desired type and returns that object.
    * @param key
    * @return ContentInfo
    */
   private ContentInfo getFirst(ObjectIdentifier key) {
      // Linear scan where the first match wins; an empty safe or no matching type gives null.
      for (int i = 0; i < getComponentCount(); ++i) {
         ContentInfo ci = getContentInfoAt(i);
         if (ci.getContentType().equals(key)) {
            return ci;
         }
      }
      return null;
   }

   public SafeBag getSafeBagInData(ObjectIdentifier type) throws DecodeException {
      for (int i = 0; i < getComponentCount(); ++i) {
         ContentInfo ci = getContentInfoAt(i);
         if (ci.getContentType().equals(kl.security.pki.pkcs7.Identifiers.data)) {
            // For a data entry, the content's actual object must be a Data whose value is a byte
            // array; other shapes fail the casts.
            Data data = (Data)ci.getContent().getActual();
            // A fresh SafeContents is decoded for every data entry on every call, and nothing is
            // cached, so repeated lookups parse the bytes again.
            SafeContents sc = new SafeContents("safeContents");
            sc.decode((byte[])data.getValue());
            // Only bags inside plain-data entries are searched; encrypted or enveloped entries are
            // passed over.
            for (int j = 0; j < sc.getComponentCount(); ++j) {
               SafeBag sb = sc.getSafeBagAt(j);
               if (sb.getBagId().equals(type)) {
                  return sb;
               }
            }
         }
      }

      return null;
   }

   /**
    * @return ContentInfo
    */
   public ContentInfo getFirstEncryptedData() {
      return getFirst(kl.security.pki.pkcs7.Identifiers.encryptedData);
   }

   /**
    * @return ContentInfo
    */
   public ContentInfo getFirstEnvelopedData() {
      return getFirst(kl.security.pki.pkcs7.Identifiers.envelopedData);
   }
}
