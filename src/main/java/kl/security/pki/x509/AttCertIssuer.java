/*
 * Models an attribute certificate issuer as a choice between a plain list of general names and a
 * V2 form. The V2 form carries context tag [0] so a decoder can tell it apart from the untagged
 * names.
 */
package kl.security.pki.x509;

import kl.security.asn1.Choice;

public class AttCertIssuer
  extends Choice
{
  private GeneralNames m_v1Form = new GeneralNames("GeneralNames");
  private V2Form m_v2Form;
  
  public AttCertIssuer()
  {
    addComponent(m_v1Form);
    
    m_v2Form = new V2Form("V2Form");
    
    // The tag lets the choice tell V2Form apart from the untagged GeneralNames alternative.
    m_v2Form.setTag(128, 0, 1, false);
    
    addComponent(m_v2Form);
  }
  
  public AttCertIssuer(String ident)
  {
    this();
    setIdentifier(ident);
  }
  
  public GeneralNames getV1Form()
  {
    return m_v1Form;
  }
  
  public V2Form getV2Form()
  {
    return m_v2Form;
  }
}
