/*
 * Decodes one response element as a choice among apply, restore, revoke and error-package bodies.
 * Apply and restore are both RetKeyRespond and cannot be told apart by tag, so the alternative is
 * picked from gbMsgType. That value must be set through setGbMsgType before decoding, and
 * RespondList does this for each element it decodes.
 */
package kl.security.pki.gb.km.response;

import kl.security.asn1.AsnObject;
import kl.security.asn1.Choice;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.DecodeTag;
import kl.security.asn1.Sequence;

public class Respond extends Choice {
    /**
     * Holds one of the RespondType codes; -2 means it has not been set yet.
     */
    int gbMsgType = -2;

    private RetKeyRespond applyKeyRespond = new RetKeyRespond("applyKeyRespond");

    private RetKeyRespond restoreKeyRespond;

    private RevokeKeyRespond revokeKeyRespond;

    private ErrorPkgRespond errorPkgRepond;

    public Respond() {
        addComponent(applyKeyRespond);
        restoreKeyRespond = new RetKeyRespond("restoreKeyRespond");
        addComponent(restoreKeyRespond);
        revokeKeyRespond = new RevokeKeyRespond("revokeKeyRespond");
        addComponent(revokeKeyRespond);
        errorPkgRepond = new ErrorPkgRespond("errorPkgRepond");
        addComponent(errorPkgRepond);
    }

    public Respond(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public RetKeyRespond getApplyKeyRespond() {
        return applyKeyRespond;
    }

    public RetKeyRespond getRestoreKeyRespond() {
        return restoreKeyRespond;
    }

    public RevokeKeyRespond getRevokeKeyRespond() {
        return revokeKeyRespond;
    }

    public ErrorPkgRespond getErrorPkgRepond() {
        return errorPkgRepond;
    }

    public void setGbMsgType(int gb_msg_type) {
        gbMsgType = gb_msg_type;
    }

    /**
     * Ignores the tag and stream and maps the stored code: 12 gives apply, 22 restore, 32 revoke
     * and 42 the error package. Any other value, including the unset -2, also gives the error
     * package and prints a warning to standard output.
     */
    public AsnObject determineContentType(DecodeTag tag, DecodeStream ds) {
        Sequence seq = null;
        switch (gbMsgType) {
        case 12: {
            seq = getApplyKeyRespond();
            break;
        }
        case 22: {
            seq = getRestoreKeyRespond();
            break;
        }
        case 32: {
            seq = getRevokeKeyRespond();
            break;
        }
        case 42: {
            seq = getErrorPkgRepond();
            break;
        }
        default:
            seq = getErrorPkgRepond();
            System.out.print("Respond由于其中有相同的类型，要Decode必须为使用setGbMsgType方法它指定类型");
            break;
        }
        return seq;

    }

}
