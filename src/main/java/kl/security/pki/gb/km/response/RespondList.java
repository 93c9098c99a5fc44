/*
 * Holds the list of Respond elements in a response and decodes them using the response type. The
 * type code arrives through setGbKMMsgType, called by RespondType while the preceding field is
 * decoded. It is copied into each new Respond before that element is matched and decoded.
 */
package kl.security.pki.gb.km.response;

import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.DecodeTag;
import kl.security.asn1.SequenceOf;
import kl.security.pki.gb.km.IDecoderListener;

public class RespondList extends SequenceOf implements IDecoderListener {
    /**
     * Defaults to the error-package code 42 when no type has been reported.
     */
    int mKmRespondType = 42;

    public RespondList() {
        super();
        setComponentClass(Respond.class);
        setMinimumSize(1);
    }

    public RespondList(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * 这个方法从IDecoderListener接口来。 外面调用setGbKMMsgType()执行此方法，设定respondType
     * 
     * @param respondType
     */
    public void setGbKMMsgType(int respondType) {
        mKmRespondType = respondType;
    }

    /**
     * 这个RespondList反编码时要特殊处理：每个Respond在decode前须先设定respondType。
     * 
     * @param inputStream
     * @param length
     * @param classdef
     * @throws DecodeException
     */
    public void decodeContentsConstructed(DecodeStream inputStream, int length, Class classdef)
            throws DecodeException {
        try {
        	DecodeTag dt = new DecodeTag();
            while (!inputStream.atEnd(length)) {
                // Peeks at the next element's tag: mark, read the tag, then reset so that the
                // element's own decode starts at its tag again.
                inputStream.mark(0);
                dt.decode(inputStream);
                inputStream.reset();
                // classdef must be Respond or a subclass, or the cast below throws
                // ClassCastException.
                AsnObject obj = (AsnObject) classdef.newInstance();
                ((Respond) obj).setGbMsgType(mKmRespondType);
                if (obj.matchTag(dt)) {
                    addComponent(obj);
                    obj.decode(inputStream);
                } else {
                    // A tag mismatch on any element aborts the decode of the whole list.
                    throw new DecodeException("wrong type for SEQUENCE/SET OF.  expected " + getTagNumberText(obj.getTagNumber())
                            + ", got " + getTagNumberText(dt.getTagNumber()));
                }

            }
            inputStream.assertEnd(length);
        } catch (InstantiationException e) {
            throw new DecodeException("problem with class passed to AbstractStructuredObject.decodeContentsConstructed()", e);
        } catch (IllegalAccessException e) {
            throw new DecodeException("problem with class passed to AbstractStructuredObject.decodeContentsConstructed()", e);
        }
    }

}
