package kl.security.pki.x509;

import kl.security.asn1.Choice;
import kl.security.asn1.GeneralizedTime;
import kl.security.asn1.UTCTime;

/**
 * Time ::= CHOICE { utcTime UTCTime, generalTime GeneralizedTime }. getValue gives the Date of the
 * alternative that is set.
 */
public class Time extends Choice {

    private UTCTime mUTCTime = new UTCTime("utcTime");
    private GeneralizedTime mGeneralizedTime = new GeneralizedTime("generalTime");

    public Time() {
        addComponent(mUTCTime);
        addComponent(mGeneralizedTime);
    }

    public Time(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public UTCTime getUTCTime() {
        return mUTCTime;
    }

    public GeneralizedTime getGeneralizedTime() {
        return mGeneralizedTime;
    }
}
