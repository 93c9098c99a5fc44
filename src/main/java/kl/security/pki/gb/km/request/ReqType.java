/*
 * CHOICE among three INTEGER alternatives whose value, not their tag, identifies the key-service
 * request type. setTypeAndValue selects and fills an alternative when a message is built. During
 * decoding, determineContentType picks the alternative from the value byte and reports the type to
 * the optional IDecoderListener, which CARequest sets to its request list.
 */
package kl.security.pki.gb.km.request;

import java.math.BigInteger;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.AsnObject;
import kl.security.asn1.Choice;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.DecodeTag;
import kl.security.pki.gb.km.IDecoderListener;

/**
 * 密钥管理密钥服务请求类型
 * ReqType ::= CHOICE{ 
 * apply INTEGER,
 * restore INTEGER,
 * revoke INTEGER
 * }
 * 申请：11 
 * 恢复：21 
 * 撤销：31
 */
public class ReqType extends Choice {
	public static final int REQ_TYPE_APPLY = 11;
	public static final int REQ_TYPE_RESTORE = 21;
	public static final int REQ_TYPE_REVOKE = 31;
	public static final int REQ_TYPE_UNKNOWN = -1;
	private AsnInteger apply = new AsnInteger("apply");
	private AsnInteger restore;
	private AsnInteger revoke;
	
	// notified of the request type found while decoding
	IDecoderListener listener;

	public ReqType() {
		addComponent(apply);
		restore = new AsnInteger("restore");		
		addComponent(restore);
		revoke = new AsnInteger("revoke");
		addComponent(revoke);
	}

	/**
	 * @param identifier
	 */
	public ReqType(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * 根据ReqType类型设置其内容值
	 * 
	 * @param reqType
	 */
	public void setTypeAndValue(int reqType) throws Exception {

		// Selects the matching alternative and stores the code as its value; for example, 21 makes
		// restore the actual choice with value 21. Any other code throws.
		switch (reqType) {
		case REQ_TYPE_APPLY:
			setActual(getApply());
			getApply().setValue(BigInteger.valueOf(reqType));
			break;
		case REQ_TYPE_RESTORE:
			setActual(getRestorekey());
			getRestorekey().setValue(BigInteger.valueOf(reqType));
			break;
		case REQ_TYPE_REVOKE:
			setActual(getRevokekey());
			getRevokekey().setValue(BigInteger.valueOf(reqType));
			break;
		default:
			throw new Exception("不支持的ReqType类型");
		}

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

	public int getIntValue() {		
		return ((AsnInteger)getActual()).getIntValue();
	}
	
	/**
	 * The three alternatives are plain AsnInteger objects, so their tags cannot tell them apart.
	 * Instead, the byte two past the current position is read; for a one-byte INTEGER such as 02
	 * 01 15 this is the value. It is compared with 0x0B, 0x15 and 0x1F, which are 11, 21 and 31.
	 */
	@Override
	public AsnObject determineContentType(DecodeTag tag, DecodeStream in) {
		// the integer's value byte follows its tag and length
		byte[] content = in.getBytes();
		int pos = in.getPosition() + 2;
		// An out-of-range position reads as 0, and any byte that matches none of the three codes
		// falls back to apply.
		byte b = (pos >= 0 && pos < content.length) ? content[pos] : 0;
		int n = -1;
		AsnInteger ai = null;
		switch (b) {
		case 0x0B:
			n = REQ_TYPE_APPLY; 
			ai = getApply();
			break; 
		case 0x15: 	
			n = REQ_TYPE_RESTORE; 
			ai = getRestorekey();
			break;
		case 0x1F: 	
			n = REQ_TYPE_REVOKE; 
			ai = getRevokekey();
			break; 
		default: 
			n = REQ_TYPE_APPLY;
			ai = getApply();
			break;
		}
		
		if (null != listener)
			listener.setGbKMMsgType(n);
		
		return ai;
	}
	
	public void setListener(IDecoderListener listener) {
		this.listener = listener;
	}

}
