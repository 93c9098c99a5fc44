/*
 * Pairs an access method OID with a general name giving the location, encoded as a two-element
 * sequence in that order. The getters return the live components for reading or filling in.
 */
package kl.security.pki.x509;

import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;

public class AccessDescription
  extends Sequence
{
  private ObjectIdentifier m_accessMethod = new ObjectIdentifier("accessMethod");
  private GeneralName m_accessLocation;
  
  public AccessDescription()
  {
    addComponent(m_accessMethod);
    m_accessLocation = new GeneralName("accessLocation");
    addComponent(m_accessLocation);
  }
  
  public AccessDescription(String ident)
  {
    this();
    setIdentifier(ident);
  }
  
  public GeneralName getAccessLocation()
  {
    return m_accessLocation;
  }
  
  public ObjectIdentifier getAccessMethod()
  {
    return m_accessMethod;
  }
}
