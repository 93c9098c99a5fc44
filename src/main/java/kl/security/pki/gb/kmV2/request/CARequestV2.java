/*
 * Builds a signed key request whose body is a KSRequest holding a version, CA name, request list,
 * request time and task number. Each getter casts getToBeSigned() to KSRequest and returns one of
 * that body's fields. A body of any other type would make these getters throw ClassCastException.
 */
package kl.security.pki.gb.kmV2.request;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;
import kl.security.pki.gb.km.EntName;
import kl.security.pki.gb.km.TaskTag;
import kl.security.pki.gb.km.request.RequestTime;
import kl.security.pki.gb.kmV2.OccaSIGNED;
import kl.security.pki.x509.Version;

/**
 * Signed request carrying a list of key requests.
 */
public class CARequestV2 extends OccaSIGNED
{
	public CARequestV2()
	{
		// Every constructor chains here, so the body exists before setIdentifier or any getter
		// runs.
		setToBeSigned(new KSRequest("tbs"));
	}

	public CARequestV2(String identifier)
	{
		this();

		setIdentifier(identifier);
	}

	public Version getVersion()
	{
		return ((KSRequest) getToBeSigned()).mVersion;
	}

	public EntName getCaName()
	{
		return ((KSRequest) getToBeSigned()).caName;
	}

	public RequestListV2 getRequestList()
	{
		return ((KSRequest) getToBeSigned()).requestList;
	}

	public RequestTime getRequestTime()
	{
		return ((KSRequest) getToBeSigned()).requestTime;
	}

	public AsnInteger getTaskNo()
	{
		return ((KSRequest) getToBeSigned()).taskNo;
	}

	public class KSRequest extends Sequence
	{
		private Version mVersion = new Version("version");

		private EntName caName;

		private RequestListV2 requestList;

		private RequestTime requestTime;

		private AsnInteger taskNo;

		public KSRequest()
		{
			// The order of addComponent calls sets the sequence order: version, caName,
			// requestList, requestTime, taskNo.
			addComponent(mVersion);

			caName = new EntName("caName");
			addComponent(caName);

			requestList = new RequestListV2("requestList");
			addComponent(requestList);

			requestTime = new RequestTime("requestTime");
			addComponent(requestTime);

			// taskNo is held as an AsnInteger but built as a TaskTag.
			taskNo = new TaskTag("taskNO");
			addComponent(taskNo);
		}

		public KSRequest(String identifier)
		{
			this();
			setIdentifier(identifier);
		}
	}
}
