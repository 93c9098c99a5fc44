/*
 * Signed key-service request whose to-be-signed part is a KSRequest built in the constructor; the
 * outer getters reach into that sequence through getToBeSigned(). KSRequest registers its
 * requestList as the listener of its reqType, so during decoding the type read from reqType
 * decides how each requestList entry is decoded.
 */
package kl.security.pki.gb.km.request;

import kl.security.asn1.Sequence;
import kl.security.pki.gb.km.EntName;
import kl.security.pki.gb.km.TaskTag;
import kl.security.pki.x509.GBSIGNED;
import kl.security.pki.x509.Version;

public class CARequest extends GBSIGNED {
	public CARequest() {
		setToBeSigned(new KSRequest("tbs"));
	}

	public CARequest(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * Each getter casts getToBeSigned() to KSRequest, so the getters only work while the
	 * to-be-signed part is the KSRequest set in the constructor; any other object causes a
	 * ClassCastException.
	 */
	public Version getVersion() {
		return ((KSRequest) getToBeSigned()).mVersion;
	}

	public EntName getCaName() {
		return ((KSRequest) getToBeSigned()).caName;
	}

	public ReqType getReqType() {
		return ((KSRequest) getToBeSigned()).reqType;
	}

	public RequestList getRequestList() {
		return ((KSRequest) getToBeSigned()).requestList;
	}

	public RequestTime getRequestTime() {
		return ((KSRequest) getToBeSigned()).requestTime;
	}

	public RequestProof getRequestProof() {
		return ((KSRequest) getToBeSigned()).requestProof;
	}

	public TaskTag getTaskTag() {
		return ((KSRequest) getToBeSigned()).taskTag;
	}

	public class KSRequest extends Sequence {
		private Version mVersion = new Version("version");
		private EntName caName;
		private ReqType reqType;
		private RequestList requestList;
		private RequestTime requestTime;
		private RequestProof requestProof;
		private TaskTag taskTag;

		public KSRequest() {
			addComponent(mVersion);
			caName = new EntName("caName");
			addComponent(caName);
			// reqType is added before requestList so it decodes first; its determineContentType
			// reports the type to the listener before any list entry is read.
			reqType = new ReqType("reqType");
			addComponent(reqType);
			requestList = new RequestList("requestList");
			addComponent(requestList);
			requestTime = new RequestTime("requestTime");
			addComponent(requestTime);
			requestProof = new RequestProof("requestProof");
			requestProof.setTag(128, 0, 2, true);
			addComponent(requestProof);
			taskTag = new TaskTag("taskNO");
			taskTag.setTag(128, 1, 2, true);
			addComponent(taskTag);
			// the decoded reqType tells requestList how to decode its entries
			reqType.setListener(requestList);
		}

		public KSRequest(String identifier) {
			this();
			setIdentifier(identifier);
		}
	}
}
