package kl.security.pki.gb.km.request;

import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.DecodeTag;
import kl.security.asn1.SequenceOf;
import kl.security.pki.gb.km.IDecoderListener;

public class RequestList extends SequenceOf implements IDecoderListener {
	/**
	 * Stays apply until ReqType reports the decoded type.
	 */
	int mKmRequestType = ReqType.REQ_TYPE_APPLY;

	public RequestList() {
		setComponentClass(Request.class);
		setMinimumSize(1);
	}

	/**
	 * @param identifier
	 */
	public RequestList(String identifier) {
		this();
		setIdentifier(identifier);
	}

	@Override
	public void setGbKMMsgType(int type) {
		mKmRequestType = type;		
	}		

	/**
	 * This method decodes the component using the specified input stream.
	 * 
	 * @param in
	 *            The input stream.
	 * @throws DecodeException
	 *             If this component cannot be decoded from the supplied
	 *             DecodeStream.
	 */
	@Override
	public void decodeContentsConstructed(DecodeStream in, int limit,
			Class componentClass) throws DecodeException {
		try {
			DecodeTag tempTag = new DecodeTag();
			while (!in.atEnd(limit)) {
				// Peeks at the next tag, then rewinds so the Request decodes from its own tag.
				in.mark(0);
				tempTag.decode(in);
				in.reset();
				// componentClass must be Request or a subclass, or this cast fails.
				Request  component = (Request) componentClass.newInstance();
				// each request is decoded according to the request type
				component.setGbMsgType(mKmRequestType);
				// An entry whose tag does not match the Request's tag stops decoding with an
				// error.
				if (component.matchTag(tempTag)) {
					addComponent(component);
					component.decode(in);
				} else
					throw new DecodeException(
							"wrong type for SEQUENCE/SET OF.  expected "
									+ getTagNumberText(component.getTagNumber())
									+ ", got "
									+ getTagNumberText(tempTag.getTagNumber()));
			}
			in.assertEnd(limit);
		} catch (InstantiationException ex) {
			throw new DecodeException(
					"problem with class passed to AbstractStructuredObject.decodeContentsConstructed()",
					ex);
		} catch (IllegalAccessException ex) {
			throw new DecodeException(
					"problem with class passed to AbstractStructuredObject.decodeContentsConstructed()",
					ex);
		}
	}

}
