/*
 * One certificate extension: an object identifier, a critical flag that is optional and defaults
 * to false, and the value as an octet string. Callers either give already-encoded bytes to
 * setExtValue or pass an AsnObject to setExtnAsnObjectValue, which encodes it first.
 * Certificate.getExtension finds an entry by comparing getExtnID.
 */
package kl.security.pki.x509;

import kl.security.asn1.AsnBoolean;
import kl.security.asn1.AsnObject;
import kl.security.asn1.EncodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;

public class Extension extends Sequence
{
	private ObjectIdentifier mExtnID;
	private AsnBoolean mCritical;
	private OctetString mExtnValue;

	public Extension()
	{
		mExtnID = new ObjectIdentifier("extnID");
		addComponent(mExtnID);
		mCritical = new AsnBoolean("critical");
		mCritical.setOptional(true);
		mCritical.setDefaultValue(new Boolean(false));
		addComponent(mCritical);
		mExtnValue = new OctetString("extnValue");
		addComponent(mExtnValue);
	}

	public Extension(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	public ObjectIdentifier getExtnID()
	{
		return mExtnID;
	}

	public AsnBoolean getCritical()
	{
		return mCritical;
	}
	public Boolean getCriticalValue()
	{
		return (Boolean)mCritical.getValue();
	}
	public OctetString getExtnValue()
	{
		return mExtnValue;
	}
	public byte[] getExtnValueValue()
		 {
		 return (byte[])mExtnValue.getValue();
		 }


	public void setExtnAsnObjectValue(AsnObject ext)
	throws EncodeException
	{

		// If encoding throws EncodeException, the method exits before extnValue is touched, so the
		// old value stays in place.
		byte[] data = ext.encode();
		OctetString extns = new OctetString("extensionAsnObjectValue");
		extns.setValue(data);
		getExtnValue().copy(extns);

	}

	public void setExtValue(byte[] ext)
	{
		getExtnValue().setValue(ext);
	}
}
