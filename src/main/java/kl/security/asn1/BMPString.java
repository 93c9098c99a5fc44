/*
 * BMPString character string whose text is converted with big-endian UTF-16 and which accepts any
 * string.
 */
package kl.security.asn1;

public class BMPString extends AbstractCharacterString
{
	public BMPString()
	{
		setType(BMPString);
	}

	public BMPString(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	protected String getCharacterEncoding()
	{
		return "UTF-16BE";
	}

	protected boolean validateString(String value)
	{
		return true;
	}
}
