/*
 * A list of IetfAttrSyntaxSingleValue elements with a minimum size of one, so every IetfAttrSyntax
 * must carry at least one value.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.SequenceOf;

public class IetfAttrSyntaxValues extends SequenceOf{
    public IetfAttrSyntaxValues(){
        super();
        super.setComponentClass(IetfAttrSyntaxSingleValue.class);
        super.setMinimumSize(1);
    }

    public IetfAttrSyntaxValues(String identifier){
        this();
        this.setIdentifier(identifier);
    }
}
