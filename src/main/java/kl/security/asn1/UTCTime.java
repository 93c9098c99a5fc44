/*
 * A time object of type 23 whose two formatters read and write two-digit-year dates, either to the
 * minute or to the second.
 */
package kl.security.asn1;

import java.text.SimpleDateFormat;

public class UTCTime extends AbstractTimeObject {

    public UTCTime() {
    	setType(23);
    	mDateFormatMinutes = new SimpleDateFormat("yyMMddHHmm");
    	mDateFormatSeconds = new SimpleDateFormat("yyMMddHHmmss");
    }

    public UTCTime(String ident)
    {
        this();
        this.setIdentifier(ident);    	
    }
}
