/*
 * Extends the algorithm identifier so the parameters type is picked from the algorithm OID. A
 * listener on the OID calls chooseParameters as soon as the OID is decoded, before the parameters
 * are read, so they decode into the right class.
 */
package kl.security.pki.x509;

import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.Null;
import kl.security.ec.asn1.x962.Parameters;

public class AsymmetricKeyAlgorithmIdentifier
  extends AlgorithmIdentifier
{
  public AsymmetricKeyAlgorithmIdentifier()
  {
    // Registered in the constructor so it is in place before any decode of the OID.
    getAlgorithm().addDecodeListener(new DecodeListener()
    {
      public void objectDecoded(AsnObject object)
      {
        chooseParameters();
      }
    });
  }
  
  public AsymmetricKeyAlgorithmIdentifier(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
  
  // RSA keys carry NULL parameters, all others are treated as EC parameters
  public void chooseParameters()
  {
    // Compares against the rsaEncryption OID; any other OID, including an unknown one, gets EC
    // parameters.
    if (getAlgorithm().equals(kl.security.pki.pkcs1.Identifiers.rsaEncryption)) {
      getParameters().setActual(new Null("null"));
    } else {
      getParameters().setActual(new Parameters("ec_param"));
    }
  }
}
