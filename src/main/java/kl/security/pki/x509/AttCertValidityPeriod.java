/*
 * Holds an attribute certificate validity window as a sequence of two generalized times, start
 * then end. The getters return the live components.
 */
package kl.security.pki.x509;

import kl.security.asn1.GeneralizedTime;
import kl.security.asn1.Sequence;

public class AttCertValidityPeriod
  extends Sequence
{
  private GeneralizedTime mNotBefore = new GeneralizedTime("notBefore");
  private GeneralizedTime mNotAfter;
  
  public AttCertValidityPeriod()
  {
    addComponent(mNotBefore);
    
    mNotAfter = new GeneralizedTime("notAfter");
    addComponent(mNotAfter);
  }
  
  public AttCertValidityPeriod(String ident)
  {
    this();
    setIdentifier(ident);
  }
  
  public GeneralizedTime getNotBefore()
  {
    return mNotBefore;
  }
  
  public GeneralizedTime getNotAfter()
  {
    return mNotAfter;
  }
}
