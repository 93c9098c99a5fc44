/*
 * Carries the response time as a GeneralizedTime, optionally named through the identifier
 * constructor.
 */
package kl.security.pki.gb.km.response;

import kl.security.asn1.GeneralizedTime;

public class RespondTime extends GeneralizedTime {
    public RespondTime() {
        super();
    }

    public RespondTime(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
