package kl.security.pki.x509;

import kl.security.asn1.BMPString;
import kl.security.asn1.Choice;
import kl.security.asn1.IA5String;
import kl.security.asn1.PrintableString;
import kl.security.asn1.T61String;
import kl.security.asn1.UTF8String;

/**
 * A variety of different string types need to be
 * supported for subjects or issuers in a certificate.
 * The directory string is a choice of UTF8String,
 * PrintableString, IA5String, T61String and BMPString.
 */
public class DirectoryString extends Choice
{
	private UTF8String mUTF8String;
	private PrintableString mPrintableString;
	private IA5String mIA5String;
	private T61String mT61String;
	private BMPString mBMPString;

	/**
	 * The five alternatives are untagged, so a decoded value is matched by its universal string
	 * type. As a CHOICE, only one alternative is present at a time.
	 */
	public DirectoryString()
	{
		mUTF8String = new UTF8String("utf8String");
		addComponent(mUTF8String);
		mPrintableString = new PrintableString("printableString");
		addComponent(mPrintableString);
		mIA5String = new IA5String("ia5String");
		addComponent(mIA5String);
		mT61String = new T61String("t61String");
		addComponent(mT61String);
		mBMPString = new BMPString("bmpString");
		addComponent(mBMPString);
	}

	public DirectoryString(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	/**
	 * Casts the selected alternative's value to String. This assumes an alternative has been
	 * chosen and that its value is a String.
	 */
	public String getActualValue()
	{
		return (String)getActual().getValue();
	}

	public UTF8String getUTF8String()
	{
		return mUTF8String;
	}

	public PrintableString getPrintableString()
	{
		return mPrintableString;
	}

	public IA5String getIA5String()
	{
		return mIA5String;
	}

	public T61String getT61String()
	{
		return mT61String;
	}

	public BMPString getBMPString()
	{
		return mBMPString;
	}
}
