/*
 * Encodes and decodes the response type as a choice of four integer alternatives whose value
 * equals their type code. All alternatives are plain integers with the same tag, so decoding peeks
 * at the value byte to choose one. It then reports the code to a registered listener so
 * RespondList can decode its elements, while encoding goes through setTypeAndValue.
 */
package kl.security.pki.gb.km.response;

import java.math.BigInteger;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.AsnObject;
import kl.security.asn1.Choice;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.DecodeTag;
import kl.security.pki.gb.km.IDecoderListener;

public class RespondType extends Choice {
    public static final int RESPOND_TYPE_UNKNOWN = -2;
    public static final int RESPOND_TYPE_APPLY = 12;
    public static final int RESPOND_TYPE_RESTORE = 22;
    public static final int RESPOND_TYPE_REVOKE = 32;
    public static final int RESPOND_TYPE_ERROR = 42;

    /**
     * KMRespond sets this to its response list; if it stays null, decoding only picks the
     * alternative and reports nothing.
     */
    IDecoderListener listener;
    private AsnInteger apply = new AsnInteger("apply");
    private AsnInteger restore;
    private AsnInteger revoke;
    private AsnInteger error;

    public RespondType() {
        addComponent(apply);
        restore = new AsnInteger("restore");
        addComponent(restore);
        revoke = new AsnInteger("revoke");
        addComponent(revoke);
        error = new AsnInteger("errorpkg");
        addComponent(error);
    }

    public RespondType(String identifier) {
		this();
		setIdentifier(identifier);
	}
    
    public AsnInteger getApply() {
        return apply;
    }

    public AsnInteger getRestorekey() {
        return restore;
    }

    public AsnInteger getRevokekey() {
        return revoke;
    }

    public AsnInteger getError() {
        return error;
    }

    /**
     * Reads the value of whichever alternative is currently chosen, so a type must have been set
     * or decoded first; after setTypeAndValue(32) it returns 32.
     */
    public int getIntValue() {
        return ((AsnInteger) getActual()).getIntValue();
    }

    /**
     * Selects the matching alternative and stores the code itself as its value. Codes other than
     * 12, 22, 32 and 42, including RESPOND_TYPE_UNKNOWN, throw an Exception.
     */
    public void setTypeAndValue(int respondType) throws Exception {
        switch (respondType) {
        case RESPOND_TYPE_APPLY: {
            setActual(getApply());
            getApply().setValue(BigInteger.valueOf(respondType));
            break;
        }
        case RESPOND_TYPE_RESTORE: {
            setActual(getRestorekey());
            getRestorekey().setValue(BigInteger.valueOf(respondType));
            break;
        }
        case RESPOND_TYPE_REVOKE: {
            setActual(getRevokekey());
            getRevokekey().setValue(BigInteger.valueOf(respondType));
            break;
        }
        case RESPOND_TYPE_ERROR: {
            setActual(getError());
            getError().setValue(BigInteger.valueOf(respondType));
            break;
        }
        default:
            throw new Exception("不支持的ResponType类型");
        }
    }

    public AsnObject determineContentType(DecodeTag tag, DecodeStream stream) {
        // KMRespond TAG,KMRESPOND Length, RespondType TAG,RespondType Length,
        // apply , RequestType tag ,RequestType length, RequestType value
        // 取得RequestType Value再解释，要不到 Primitive 里面decode value 时会错
        AsnInteger resType = null;
        int int_resType = 0;

        // Reads one signed byte two places past the current position, which is the integer value
        // in the layout described above, without moving the stream; a byte of 22 selects restore.
        int int_RespondType = (int) stream.getBytes()[stream.getPosition() + 2];
        switch (int_RespondType) {
        case 12: {
            resType = getApply();
            int_resType = RESPOND_TYPE_APPLY;
            break;
        }
        case 22: {
            resType = getRestorekey();
            int_resType = RESPOND_TYPE_RESTORE;
            break;
        }
        case 32: {
            resType = getRevokekey();
            int_resType = RESPOND_TYPE_REVOKE;
            break;
        }
        case 42: {
            resType = getError();
            int_resType = RESPOND_TYPE_ERROR;
            break;
        }
        // Any unrecognised byte is treated as the error package and reported to the listener as
        // 42.
        default:
            resType = getError();
            int_resType = RESPOND_TYPE_ERROR;
            break;
        }

        if (listener != null)
            listener.setGbKMMsgType(int_resType);
        return resType;

    }

    /**
     * 为RespondType的decode注册一个监听器， 当有待定非Choice类型时，RespondType会回调setGbKMMsgType()方法来设定RespondList的respondType
     * 
     * @param l
     */
    public void setListener(IDecoderListener l) {
        listener = l;
    }

}
