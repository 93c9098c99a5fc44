/*
 * Represents a PKCS#12 key bag by reusing PKCS#8 private key info unchanged.
 */
package kl.security.pki.pkcs12;

import kl.security.pki.pkcs8.PrivateKeyInfo;

public class KeyBag extends PrivateKeyInfo {
   public KeyBag(String identifier) {
      super(identifier);
   }
}
