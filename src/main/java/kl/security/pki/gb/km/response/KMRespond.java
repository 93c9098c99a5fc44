/*
 * Builds the signed key-management response: the GBSIGNED envelope carries a TBSRespond body whose
 * components hold version, entity name, response type, response list, time, proof and task tag.
 * Each getter casts the to-be-signed part back to TBSRespond and returns the live component, so
 * the getters only work while the body set in the constructor is still in place. Inside the body,
 * the response type is wired as the decoder listener of the response list, so the decoded type
 * decides how each list element is read.
 */
package kl.security.pki.gb.km.response;

import kl.security.asn1.Sequence;
import kl.security.pki.gb.km.EntName;
import kl.security.pki.gb.km.TaskTag;
import kl.security.pki.x509.GBSIGNED;
import kl.security.pki.x509.Version;

/**
 * 请求响应体。
 * 
 */
public class KMRespond extends GBSIGNED {
    public KMRespond() {
        super();
        setToBeSigned(new TBSRespond("tbs"));
    }

    public KMRespond(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public Version getVersion() {
        return ((TBSRespond) getToBeSigned()).mVersion;
    }

    public EntName getCaName() {
        return ((TBSRespond) getToBeSigned()).entName;
    }
    public TaskTag getTaskTag()
    {
    	return ((TBSRespond) getToBeSigned()).taskTag;
    }
    /**
     * 反馈体类型
     */
    public RespondType getRespondType() {
        return ((TBSRespond) getToBeSigned()).respondType;
    }

    /**
     * 反馈体内容
     */
    public RespondList getRespondList() {
        return ((TBSRespond) getToBeSigned()).respondlist;
    }

    public RespondList getRequestList() {
        // Returns the same respondlist object as getRespondList.
        return ((TBSRespond) getToBeSigned()).respondlist;
    }

    public RespondTime getRespondTime() {
        return ((TBSRespond) getToBeSigned()).respondTime;
    }

    public RespondProof getRequestProof() {
        return ((TBSRespond) getToBeSigned()).respondProof;
    }

    /**
     * 响应中被签名的内容。
     */
    public class TBSRespond extends Sequence {
        private Version mVersion = new Version("version");
        private EntName entName ;
        private RespondType respondType;
        private RespondList respondlist;
        private RespondTime respondTime;
        private RespondProof respondProof;
        private TaskTag taskTag;
        public TBSRespond() {
            addComponent(mVersion);
            entName = new EntName("entName");
            addComponent(entName);
            respondType = new RespondType("respondType");
            addComponent(respondType);
            respondlist = new RespondList("respondlist");
            addComponent(respondlist);
            respondTime = new RespondTime("respondTime");
            addComponent(respondTime);
            respondProof = new RespondProof("respondProof");
            respondProof.setTag(128, 0, 2, true);
            addComponent(respondProof);
            taskTag = new TaskTag("taskNO");
    		taskTag.setTag(128, 1, 2, true);
    		addComponent(taskTag);
            // This link has to stay in place: when RespondType decodes, it reports the type code
            // to respondlist. Because respondType is added before respondlist, the list already
            // knows which alternative its Respond elements carry when its own decoding starts.
            respondType.setListener(respondlist);
        }

        public TBSRespond(String identifier) {
            this();
            setIdentifier(identifier);
        }

    }
}
