/*
 * Holds a time as a Date, parsed lazily from the decoded contents of a UTCTime or GeneralizedTime
 * and encoded by formatting it in GMT and appending "Z". evaluate() runs from getValue() and
 * isDefaultValue() and parses only while no value is held. The two DateFormat fields are shared by
 * parsing and encoding, and each use resets their time zone.
 */
package kl.security.asn1;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * parses GeneralizedTime and UTC time.
 * formats GeneralizedTime.
 */

public class AbstractTimeObject extends AbstractPrimitiveObject
{
	DateFormat mDateFormatMinutes,
		mDateFormatSeconds;
	Date mValue, mDefaultValue;

	public Class getCopyableClass()
	{
		return AbstractTimeObject.class;
	}

	public Object getValue()
	{
		evaluate();
		return mValue;
	}

	public void setValue(Object newValue)
	{
		mValue = (Date) newValue;
	}

	public Object getDefaultValue()
	{
		return mDefaultValue;
	}

	public void setDefaultValue(Object newDefaultValue)
	{
		mDefaultValue = (Date) newDefaultValue;
	}

	public boolean isDefaultValue()
	{
		evaluate();
		// No value at all counts as the default.
		if (mValue == null) return true;
		return mValue.equals(mDefaultValue);
	}

	protected void evaluate()
	{
		// Parses at most once: a value given by setValue or by an earlier parse is kept as is.
		if (mDecodeTag != null && mValue == null)
		{
			try
			{
				String contents = new String(mDecodeTag.getEncodedContents());
trace(contents);
				SimpleTimeZone timeZone;
				String text;
				// A trailing "Z" means UTC; otherwise the last five characters must be a signed
				// hhmm offset, which is cut off before parsing.
				if (contents.endsWith("Z"))
				{
					text = contents.substring(0, contents.length() - 1);
					timeZone = new SimpleTimeZone(0, "GMT");
				}
				else
				{
					// trailing "+hhmm" or "-hhmm" offset
					String timeZoneText =
						contents.substring(contents.length() - 5, contents.length());
					// The hour part keeps its sign character, so "+05" parses to 5 and "-01" to
					// -1.
					String hour = timeZoneText.substring(0, 3);
					String minute = timeZoneText.substring(3);
					int hours = Integer.parseInt(hour);
					int minutes = Integer.parseInt(minute);
					// Offset in milliseconds, sign taken from the sign character. "+0530" gives 60000 * 330
					// = 19,800,000 and "-0130" gives 60000 * -90 = -5,400,000.
					int millis = 60000 * (60*hours + (hour.startsWith("-") ? 0-minutes : minutes));
					text = contents.substring(0, contents.length() - 5);
					timeZone = new SimpleTimeZone(millis, "GMT" + timeZoneText);
				}
				mDateFormatSeconds.setTimeZone(timeZone);
				mDateFormatSeconds.setLenient(false);
				mDateFormatMinutes.setTimeZone(timeZone);
				mDateFormatMinutes.setLenient(false);

				// The seconds pattern is tried first with a ParsePosition, so a failure returns
				// null instead of throwing; the minutes pattern is then tried and throws
				// ParseException on failure, which leaves no value.
				mValue = mDateFormatSeconds.parse(text, new ParsePosition(0));
				if (mValue == null) mValue = mDateFormatMinutes.parse(text);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(mValue);
				// two-digit years before 1950 are read as 20xx
				if (calendar.get(Calendar.YEAR) < 1950)
				{
					DateFormat temp = new SimpleDateFormat("yyyyMMddHHmmss");
					temp.setTimeZone(timeZone);
					mValue = temp.parse("20" + text);
				}
			}
			catch (ParseException e)
			{
			}
		}
	}

	protected byte[] makeContentsOctets() throws EncodeException
	{
		try
		{
			// Encodes in GMT whatever zone the value was parsed from, and returns the text as
			// UTF-8 bytes.
			mDateFormatSeconds.setTimeZone(
				new SimpleTimeZone(0, "GMT"));
			byte[] value = (mDateFormatSeconds.format(mValue) + "Z").getBytes("UTF8");
			return value;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new EncodeException(e);
		}
	}
}
