/*
 * Builds a signed key response whose body is a TBSRespond holding a version, entity name, response
 * list, response time and task number. Each getter casts getToBeSigned() to TBSRespond and returns
 * one of that body's fields. A body of any other type would make these getters throw
 * ClassCastException.
 */
package kl.security.pki.gb.kmV2.response;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;
import kl.security.pki.gb.km.EntName;
import kl.security.pki.gb.km.TaskTag;
import kl.security.pki.gb.km.response.RespondTime;
import kl.security.pki.gb.kmV2.OccaSIGNED;
import kl.security.pki.x509.Version;

/**
 * Signed response carrying a list of key responds.
 */
public class KMRespondV2 extends OccaSIGNED
{
	public KMRespondV2()
	{
		// Every constructor chains here, so the body exists before setIdentifier or any getter
		// runs.
		setToBeSigned(new TBSRespond("tbs"));
	}

	public KMRespondV2(String identifier)
	{
		this();

		setIdentifier(identifier);
	}

	public Version getVersion()
	{
		return ((TBSRespond) getToBeSigned()).mVersion;
	}

	/**
	 * Despite its name, this returns the body's entName component, which has the identifier
	 * "entName" rather than "caName".
	 */
	public EntName getCaName()
	{
		return ((TBSRespond) getToBeSigned()).entName;
	}

	public AsnInteger getTaskNo()
	{
		return ((TBSRespond) getToBeSigned()).taskNo;
	}

	public RespondListV2 getRespondList()
	{
		return ((TBSRespond) getToBeSigned()).respondlist;
	}

	public RespondTime getRespondTime()
	{
		return ((TBSRespond) getToBeSigned()).respondTime;
	}

	public class TBSRespond extends Sequence
	{
		private Version mVersion = new Version("version");

		private EntName entName;

		private RespondListV2 respondlist;

		private RespondTime respondTime;

		private AsnInteger taskNo;

		public TBSRespond()
		{
			// The order of addComponent calls sets the sequence order: version, entName,
			// respondlist, respondTime, taskNo.
			addComponent(mVersion);

			entName = new EntName("entName");
			addComponent(entName);

			respondlist = new RespondListV2("respondlist");
			addComponent(respondlist);

			respondTime = new RespondTime("respondTime");
			addComponent(respondTime);

			taskNo = new TaskTag("taskNO");
			addComponent(taskNo);
		}

		public TBSRespond(String identifier)
		{
			this();

			setIdentifier(identifier);
		}
	}
}
