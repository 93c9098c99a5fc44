/*
 * PKCS#7 ContentInfo: an OID content type plus an explicitly tagged content whose concrete ASN.1
 * type is chosen from that OID during decoding. A decode listener on the content type calls
 * determineContentType before the content is read. That method installs Data, SignedData,
 * EncryptedData, DigestedData, EnvelopedData, a bare OCTET STRING for TSTInfo, or the variants
 * under the gb identifiers. wrapPrivateKey works the other way, building a PKCS#12 key bag and
 * storing its encoding as data content.
 */
package kl.security.pki.pkcs7;

import java.security.PrivateKey;

import kl.security.asn1.Any;
import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.EncodeException;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.asn1.TypeMapper;
import kl.security.pki.pkcs12.PKIException;
import kl.security.pki.pkcs12.SafeBag;
import kl.security.pki.pkcs12.SafeContents;
import kl.security.pki.pkcs8.EncryptedPrivateKeyInfo;
import kl.security.pki.pkcs9.FriendlyName;
import kl.security.pki.pkcs9.LocalKeyId;
import kl.security.pki.x509.Certificate;

/**
 *  ContentInfo ::= SEQUENCE {
 *        contentType ContentType
 *        content
 *             [0] EXPLICIT ANY DEFINED BY contentType OPTIONAL }
 *  ContentType ::= OBJECT IDENTIFIER
 */
public class ContentInfo extends Sequence
{
    /**
     * Filled in by the decoder or by copy, and its value drives the choice of content type.
     */
    ContentType mContentType;
    Any mContent;
    /**
     * Passed to every SignedData content this object creates. It stays null until it is set or
     * until a SignedData is decoded, and is then reused for later decodes.
     */
    TypeMapper mAuthenticatedTypeMapper;

    /** Creates a new instance of ContentInfo */
    public ContentInfo()
    {
        mContentType = new ContentType("contentType");
        addComponent (mContentType);
        mContent = new Any("content");
        // context-specific [0], explicit
        mContent.setTag(128, 0, 2, true);
        addComponent (mContent);
        // Registered after both components exist, so the listener can always reach mContent.
        mContentType.addDecodeListener(new DecodeListener() {
            public void objectDecoded (AsnObject sender) throws DecodeException
            {
                determineContentType (sender);
            }
        });
    }

    public ContentInfo(String identifier)
    {
        this();
        setIdentifier(identifier);
    }

    public void setAuthenticatedTypeMapper (TypeMapper typeMapper)
    {
        mAuthenticatedTypeMapper = typeMapper;
    }

    /**
     * Must run before the content is decoded. An OID with no match throws DecodeException.
     */
    private void determineContentType (AsnObject contentType) throws DecodeException
    {
        //  Touch the Identifiers class to add additional Identifiers;
        Identifiers.touch();
    
        if (contentType.equals (Identifiers.data))
            mContent.setActual (new Data ("data"));
        else if (contentType.equals (Identifiers.signedData)) {
            SignedData sd = new SignedData("signedData");
            // The default mapper is created only when none is set and is then kept, so the same
            // SignerInfoTypeMapper serves later decodes of this object.
            if (mAuthenticatedTypeMapper == null)
                mAuthenticatedTypeMapper = new SignerInfoTypeMapper();
            sd.setAuthenticatedTypeMapper(mAuthenticatedTypeMapper);
            mContent.setActual (sd);
        }
        else if (contentType.equals (Identifiers.encryptedData))
            mContent.setActual (new EncryptedData ("encryptedData"));
        else if (contentType.equals (Identifiers.digestedData))
            mContent.setActual (new DigestedData ("digestedData"));
        else if (contentType.equals (kl.security.pki.pkcs9.Identifiers.id_ct_TSTInfo))
            mContent.setActual (new OctetString ());
        else if (contentType.equals (Identifiers.envelopedData))
            mContent.setActual (new EnvelopedData ("envelopedData"));
        else if (contentType.equals(kl.security.gb.Identifiers.id_cn_gmj_std_base_security_msg_envelopedData)) {
            mContent.setActual(new EnvelopedData ("cn_gmj_std_base_security_msg_envelopedData"));
        }
        else if (contentType.equals(kl.security.gb.Identifiers.id_cn_gmj_std_base_security_msg_data)) {
            mContent.setActual(new Data("cn_gmj_std_base_security_msg_data"));
        }
        else if (contentType.equals(kl.security.gb.Identifiers.id_cn_gmj_std_base_security_msg_signedData)) {
            SignedData sd = new SignedData("cn_gmj_std_base_security_msg_signedData");
            if (mAuthenticatedTypeMapper == null)
                mAuthenticatedTypeMapper = new SignerInfoTypeMapper();
            sd.setAuthenticatedTypeMapper(mAuthenticatedTypeMapper);
            mContent.setActual (sd);
        }
        else
            throw new DecodeException ("unimplemented pkcs7.ContentType " + contentType.toString());
    }

    public ContentType getContentType()
    {
        return mContentType;
    }

    public Any getContent()
    {
        return mContent;
    }

    /**
     * Builds one pkcs8ShroudedKeyBag holding the key encrypted with the password, salt and
     * iteration count. The bag is tagged with the friendly name and a local key id built from the
     * certificate. It goes into a one-element SafeContents, whose encoding becomes the Data
     * content, and this object's type becomes data, replacing any earlier content.
     */
    public void wrapPrivateKey (byte[] saltChars, int iterations, PrivateKey privateKey, Certificate certificate, char[] passwordChars, String friendlyName) throws Exception
    {
       EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(privateKey, passwordChars, saltChars, iterations);
       SafeBag safeBag = new SafeBag ("safeBag");
       safeBag.getBagId().copy(kl.security.pki.pkcs12.Identifiers.pkcs8ShroudedKeyBag);

       safeBag.getBagValue().setActual(epki);

       FriendlyName fn= new FriendlyName("friendlyName");
       fn.setValue(friendlyName);

       safeBag.addAttribute(kl.security.pki.pkcs9.Identifiers.friendlyName, fn);
       LocalKeyId lkId = new LocalKeyId(certificate);
       safeBag.addAttribute(kl.security.pki.pkcs9.Identifiers.localKeyId, lkId);

       SafeContents sc = new SafeContents("safeContents");
       sc.addComponent(safeBag);
       // The type is set to data here and the matching Data content follows, so the encoded
       // ContentInfo pairs the right type with its content.
       getContentType().copy(Identifiers.data);
       try {
          Data data = new Data("data");
          data.setValue (sc.encode());
          getContent().setActual(data);
       } catch (EncodeException ee) {
          throw new PKIException ("Unable to ASN.1 encode the newly created SafeContents", ee);
       }
    }
}
