/*
 * Response keys for the scep, crldp, ocsp and cacerts service addresses, plus the mixed-case
 * section name "CaInfo".
 */
package kl.cds.api.client.key.secondary.service;

import kl.cds.api.client.key.BaseRespKey;

public class ServiceAddressRespKey extends BaseRespKey
{
	
	public final static String SCEP = "scep";
	public final static String CRLDP = "crldp";
	public final static String OCSP = "ocsp";
	public final static String CACERTS = "cacerts";
	
	public final static String SECTION = "CaInfo";
	
}
