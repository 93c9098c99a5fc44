/*
 * Models an error response as an ASN.1 sequence of request type, error number and error text. The
 * components are added in that fixed order, which is the order they are encoded and decoded in,
 * and the getters return the live component objects for reading or filling in.
 */
package kl.security.pki.gb.km.response;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;
import kl.security.pki.cmp.PKIFreeText;
import kl.security.pki.gb.km.request.ReqType;

public class ErrorPkgRespond extends Sequence
{
	private ReqType reqType = new ReqType("reqType");
    private AsnInteger errNo;
    private PKIFreeText errDesc;
    
    public ErrorPkgRespond()
    {
    	addComponent(reqType);
    	errNo = new AsnInteger("errNo");
    	addComponent(errNo);
    	errDesc = new PKIFreeText("errDesc");
    	// Retags the free-text component so it is encoded with the tag set here rather than its
    	// default one.
    	errDesc.setTag(128,0,2,true);
    	addComponent(errDesc);
    }
    
    public ErrorPkgRespond(String identifier)
    {
    	this();
    	setIdentifier(identifier);
    }
    
    public ReqType getReqType()
    {
    	return 	reqType;
    }
    
    public AsnInteger getErrNo()
    {
    	return errNo;
    }
    
    public PKIFreeText getErrDesc()
    {
    	return errDesc;
    }
}
