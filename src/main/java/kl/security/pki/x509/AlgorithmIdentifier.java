/*
 * Encodes an algorithm as a sequence of its OID and optional parameters. The parameters may be
 * absent or NULL, as the optional wrapper allows. Both getters return the live components, so
 * callers set values through them.
 */
package kl.security.pki.x509;

import kl.security.asn1.Any;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;

public class AlgorithmIdentifier
  extends Sequence
{
  private ObjectIdentifier mAlgorithm = new ObjectIdentifier("algorithm");
  private OptionalNullAny mParameters;
  
  public AlgorithmIdentifier()
  {
    addComponent(mAlgorithm);
    mParameters = new OptionalNullAny("parameters");
    // Optional so an identifier with only the OID still decodes.
    mParameters.setOptional(true);
    addComponent(mParameters);
  }
  
  public AlgorithmIdentifier(String identifier)
  {
    this();
    setIdentifier(identifier);
  }
  
  public ObjectIdentifier getAlgorithm()
  {
    return mAlgorithm;
  }
  
  public Any getParameters()
  {
    return mParameters;
  }
}
