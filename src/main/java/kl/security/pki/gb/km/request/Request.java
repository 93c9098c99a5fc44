/*
 * CHOICE among apply, restore and revoke request bodies. If RequestList has passed a known type
 * through setGbMsgType, determineContentType returns the matching body directly. Otherwise it
 * inspects the encoded bytes: a short-form outer length or an INTEGER first element means revoke,
 * an INTEGER second element means apply, and anything else means restore.
 */
package kl.security.pki.gb.km.request;

import kl.security.asn1.AsnObject;
import kl.security.asn1.Choice;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.DecodeTag;

/**
 * request
 * applykeyreq ApplyKeyReq,
 * restorekeyreq RestoreKeyReq,
 * cancelkeyreq RevokeKeyReq
 */
public class Request extends Choice {
	/**
	 * Stays -1 until setGbMsgType is called; while it is -1, decoding uses the byte heuristic.
	 */
	int m_type = -1;
	private ApplyKeyReq applykeyreq = new ApplyKeyReq("applykeyreq");
	private RestoreKeyReq restorekeyreq;
	private RevokeKeyReq revokekeyreq;

	public Request() {
		addComponent(applykeyreq);		
		restorekeyreq = new RestoreKeyReq("restorekeyreq");
		addComponent(restorekeyreq);
		revokekeyreq = new RevokeKeyReq("cancelkeyreq");
		addComponent(revokekeyreq);

	}

	/**
	 * @param identifier
	 */
	public Request(String identifier) {
		this();
		setIdentifier(identifier);
	}

	public ApplyKeyReq getApplykeyreq() {
		return applykeyreq;
	}

	public RestoreKeyReq getRestorekeyreq() {
		return restorekeyreq;
	}

	public RevokeKeyReq getRevokekeyreq() {
		return revokekeyreq;
	}

	public void setGbMsgType(int type) {
		this.m_type = type;
	}

	@Override
	public AsnObject determineContentType(DecodeTag tag, DecodeStream in) {
		/*
		 * 类型未知时根据编码内容判断
		 */
		byte[] b = in.getBytes();
		int base_pos = in.getPosition(), pos;
		switch (m_type) {
		case ReqType.REQ_TYPE_APPLY:
			return getApplykeyreq();
		case ReqType.REQ_TYPE_RESTORE:
			return getRestorekeyreq();
		case ReqType.REQ_TYPE_REVOKE:
			return getRevokekeyreq();
		default:
			// Java bytes are signed, so b[pos] > 0 means a length byte from 0x01 to 0x7F (short
			// form), while long-form bytes such as 0x81 are negative.
			pos = base_pos + 1;
			if (!isIndex(b, pos)) {
				return getRevokekeyreq();
			}
			if (b[pos] > 0) {
				/*
				 * 短格式长度，撤销请求
				 */
				return getRevokekeyreq();
			} else {
				/*
				 * 如果还是长格式的，采用这种方法
				 */
				pos += b[pos] & 0x1F;
				// Example: for 30 81 9A 30 0D ..., the skip above passes one length octet and this
				// step lands on the first element's tag 0x30. Its length 0x0D gives _bytes 13, so
				// next points at the second element's tag.
				pos++;
				if (!isIndex(b, pos)) {
					return getRevokekeyreq();
				}
				if (b[pos] == 0x02) {
					return getRevokekeyreq();
				} else {
					pos++;
					if (!isIndex(b, pos)) {
						return getRevokekeyreq();
					}
					int _bytes = 0;
					if (b[pos] > 0) {
						_bytes = b[pos];
					} else {
						if ((b[pos] & 0x1F) == 0x01) {
							if (!isIndex(b, pos + 1)) {
								return getRevokekeyreq();
							}
							_bytes = b[++pos] & 0xFF;
						} else {
							if (!isIndex(b, pos + 2)) {
								return getRevokekeyreq();
							}
							_bytes = (b[++pos] & 0xFF) * 256;
							_bytes += b[++pos] & 0xFF;
						}
					}
					int next = pos + 1 + _bytes;
					if (isIndex(b, next) && b[next] == 0x02) {
						/*
						 * 第二个元素为 INTEGER (appKeyLen) 时为申请请求
						 */
						return getApplykeyreq();
					} else {
						return getRestorekeyreq();
					}
				}
			}
		}
	}

	/**
	 * Whenever the heuristic would read past the array, it answers revoke instead of throwing.
	 */
	private static boolean isIndex(byte[] b, int pos) {
		return pos >= 0 && pos < b.length;
	}
}
