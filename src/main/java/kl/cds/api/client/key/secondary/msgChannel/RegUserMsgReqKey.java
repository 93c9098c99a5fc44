/*
 * Field names for a user registration message, covering certificate type, identity, country,
 * organisation, contact details, certificate validity window, group and free-form user info.
 * Unlike the BaseReqKey subclasses it extends no base class, so its seventeen constants are its
 * only keys.
 */
package kl.cds.api.client.key.secondary.msgChannel;

public class RegUserMsgReqKey
{

	public static final String USER_CERT_TYPE = "user_cert_type";
	
	public static final String USER_IDNO = "user_idno";
	
	public static final String USER_COUNTRY = "user_country";
	
	public static final String USER_ORG_UNIT = "user_org_unit";
	
	public static final String USER_ORG_SUBUNIT = "user_org_subunit";
	
	public static final String USER_ORG_RID = "user_org_rid";
	
	public static final String USER_USER_TYPE = "user_user_type";
	
	public static final String USER_CERT_CN = "user_cert_cn";
	
	public static final String USER_GROUP = "user_group";
	
	public static final String USER_EMAIL = "user_email";
	
	public static final String USER_MOBILEPH = "user_mobileph";
	
	public static final String USER_SEX = "user_sex";
	
	/**
	 * The not-before and not-after keys carry the two ends of the certificate validity period, one
	 * key for each end.
	 */
	public static final String USER_CERT_NOT_BEFORE="user_cert_not_before";
	
	public static final String USER_CERT_NOT_AFTER = "user_cert_not_after";
	
	public static final String USER_NAME = "user_name";
	
	public static final String USER_INFO = "user_info";
	
	public static final String GROUP_CODE = "group_code";
}
