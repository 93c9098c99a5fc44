package kl.security.pki.pkcs12;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.DecodeException;
import kl.security.asn1.Sequence;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.Data;

/**
 * PFX ::= SEQUENCE {
 *    version     INTEGER {v3(3)}(v3,...),
 *    authSafe    ContentInfo,
 *    macData     MacData OPTIONAL }
 * Only password integrity is read: authSafe holds data whose octets are the AuthenticatedSafe.
 */
public class PFX extends Sequence {

    private AsnInteger mVersion = new AsnInteger("version");
    private ContentInfo mAuthSafe = new ContentInfo("authSafe");
    private MacData mMacData = new MacData("macData");

    public PFX() {
        addComponent(mVersion);
        addComponent(mAuthSafe);
        mMacData.setOptional(true);
        addComponent(mMacData);
    }

    public PFX(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public AsnInteger getVersion() {
        return mVersion;
    }

    public ContentInfo getAuthSafe() {
        return mAuthSafe;
    }

    public MacData getMacData() {
        return mMacData;
    }

    /**
     * Decodes the AuthenticatedSafe held in the data content of authSafe.
     */
    public AuthenticatedSafe getAuthenticatedSafe() throws DecodeException {
        if (!mAuthSafe.getContentType().equals(kl.security.pki.pkcs7.Identifiers.data))
            throw new DecodeException("PFX authSafe is not data: " + mAuthSafe.getContentType());
        AuthenticatedSafe safe = new AuthenticatedSafe("authenticatedSafe");
        safe.decode((byte[]) ((Data) mAuthSafe.getContent().getActual()).getValue());
        return safe;
    }
}
