/*
 * Models a CHOICE among four string types (IA5, BMP, Visible and UTF8) for displayable text. The
 * alternatives get no setTag call, so each one is told apart by its own string type.
 * getActualValue reads whichever alternative is currently selected.
 */
package kl.security.pki.x509;

import kl.security.asn1.BMPString;
import kl.security.asn1.Choice;
import kl.security.asn1.IA5String;
import kl.security.asn1.UTF8String;
import kl.security.asn1.VisibleString;

public class DisplayText extends Choice
{
	private IA5String mIA5String;
	private BMPString mBMPString;
	private VisibleString mVisibleString;
	private UTF8String mUTF8String;

	public DisplayText()
	{
		mIA5String = new IA5String("ia5String");
		addComponent(mIA5String);
		mBMPString = new BMPString("bmpString");
		addComponent(mBMPString);
		mVisibleString = new VisibleString("visibleString");
		addComponent(mVisibleString);
		mUTF8String = new UTF8String("utf8String");
		addComponent(mUTF8String);
	}

	public DisplayText(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	/**
	 * Casts the selected alternative's value to String. All four alternatives are string types, so
	 * the cast holds once an alternative has been chosen.
	 */
	public String getActualValue()
	{
		return (String)getActual().getValue();
	}

	public UTF8String getUTF8String()
	{
		return mUTF8String;
	}

	public IA5String getIA5String()
	{
		return mIA5String;
	}

	public VisibleString getVisibleString()
	{
		return mVisibleString;
	}

	public BMPString getBMPString()
	{
		return mBMPString;
	}
}
