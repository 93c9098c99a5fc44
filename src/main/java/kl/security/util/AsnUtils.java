/*
 * Helpers for X.509 structures. One picks UTCTime or GeneralizedTime for a date around 2050, four
 * build non-critical key identifier extensions, and two rewrite an Extensions list. The PublicKey
 * overloads decode the key's encoding into a SubjectPublicKeyInfo and delegate to the
 * SubjectPublicKeyInfo overloads, which use the SHA-1 digest of the public key value as the
 * identifier. Failures are rethrown as RuntimeException.
 */
package kl.security.util;

import java.security.MessageDigest;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kl.security.asn1.DecodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.pki.x509.AuthorityKeyIdentifier;
import kl.security.pki.x509.Extension;
import kl.security.pki.x509.Extensions;
import kl.security.pki.x509.Identifiers;
import kl.security.pki.x509.SubjectKeyIdentifier;
import kl.security.pki.x509.SubjectPublicKeyInfo;
import kl.security.pki.x509.Time;

/**
 * ASN相关工具类
 */
public class AsnUtils {

	/** 2050年 */
	protected static Date YEAR_2050;
	static{
		// clear() zeroes every field, so YEAR_2050 is 1 Jan 2050 00:00:00 in UTC, the zone
		// used by UTCTime.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.clear();
		calendar.set(Calendar.YEAR, 2050);
        YEAR_2050 = calendar.getTime();
	}
	
	/**
	 * 设置节点实际值，超过2050年使用GeneralizedTime
	 * 
	 * @param time
	 * @param date
	 */
	public static void setActualTimeWith2050YearCheck(Time time, Date date) {

		// Dates from YEAR_2050 on, inclusive, use GeneralizedTime. setActual picks the CHOICE
		// alternative that gets encoded.
		if (!date.before(YEAR_2050)) {
			time.setActual(time.getGeneralizedTime());
			time.getGeneralizedTime().setValue(date);
		} else {
			// For example, 31 Dec 2049 23:59:59 UTC still uses UTCTime, and one second later uses
			// GeneralizedTime.
			time.setActual(time.getUTCTime());
			time.getUTCTime().setValue(date);
		}
	}
	
	/**
	 * 计算发行者密钥标识
	 *
	 * @param publicKey 被计算公钥
	 * @return
	 */
    public static Extension makeAuthorityKeyIdentifier(PublicKey publicKey){
    	
    	if (publicKey == null)
			throw new RuntimeException("计算使用者密钥标识时，公钥参数不能为空");
		
		SubjectPublicKeyInfo ski = new SubjectPublicKeyInfo("publicKeyInfo");
		
		try {
			// A decode failure is rethrown, so no key identifier is computed from an
			// undecoded SubjectPublicKeyInfo.
			ski.decode(publicKey.getEncoded());
			
		} catch (DecodeException e) {
			
			throw new RuntimeException(e);
		}
		
    	// Delegation happens only after a successful decode, so both overloads produce the same
    	// extension for the same key.
    	return makeAuthorityKeyIdentifier(ski);
    }
    /**
	 * 计算发行者密钥标识
	 * 
	 * @param subjectPublicKeyInfo 被计算公钥
	 * @return
	 */
	public static Extension makeAuthorityKeyIdentifier(SubjectPublicKeyInfo subjectPublicKeyInfo) {

		if (subjectPublicKeyInfo == null)
			throw new RuntimeException("计算发行者密钥标识时，公钥参数不能为空");

		Extension ext = null;
		try {
			AuthorityKeyIdentifier aki = new AuthorityKeyIdentifier("AuthorityKeyIdentifier");
			
			MessageDigest sha1 = MessageDigest.getInstance("SHA1");

			// Only the public key value is hashed, not the algorithm identifier around it; SHA-1
			// yields a 20-byte identifier.
			byte[] authorityBytes = sha1.digest((byte[]) subjectPublicKeyInfo
					.getPublicKeyValue());

			// Only the keyIdentifier field is filled before encoding.
			aki.getKeyIdentifier().setValue(authorityBytes);
			
			byte[] akiBytes = aki.encode();

			ext = new Extension("Extension");		
			// The extension carries the encoded AuthorityKeyIdentifier as its value and is marked
			// non-critical.
			ext.getExtnID().setValue(Identifiers.id_ce_authorityKeyIdentifier);
			ext.getCritical().setValue(Boolean.FALSE);
			ext.setExtValue(akiBytes);

		} catch (Exception e) {
			// Checked failures, such as a missing SHA1 digest or an encode error, become
			// unchecked.
			throw new RuntimeException(e);
		}

		return ext;
	}
	/**
	 * 计算用户密钥标识
	 * 
	 * @param publicKey 被计算公钥
	 * @return
	 */
    public static Extension makeSubjectKeyIdentifier(PublicKey publicKey){
    	
    	if (publicKey == null)
			throw new RuntimeException("计算使用者密钥标识时，公钥参数不能为空");
		
		SubjectPublicKeyInfo ski = new SubjectPublicKeyInfo("publicKeyInfo");
		
		try {
			ski.decode(publicKey.getEncoded());
			
		} catch (DecodeException e) {
			
			throw new RuntimeException(e);
		}
		
    	// Follows the same decode-then-delegate path as the authority form.
    	return makeSubjectKeyIdentifier(ski);
    }
    /**
	 * 计算用户密钥标识
	 * 
	 * @param subjectPublicKeyInfo 被计算公钥
	 * @return
	 */
	public static Extension makeSubjectKeyIdentifier(SubjectPublicKeyInfo subjectPublicKeyInfo) {

		if (subjectPublicKeyInfo == null)
			throw new RuntimeException("计算使用者密钥标识时，公钥参数不能为空");

		Extension ext = null;
		try {
			SubjectKeyIdentifier ski = new SubjectKeyIdentifier("SubjectKeyIdentifier");
			MessageDigest sha1 = MessageDigest.getInstance("SHA1");
			OctetString keyIdentifier = new OctetString();
			
			keyIdentifier.setValue(sha1.digest((byte[]) subjectPublicKeyInfo
					.getPublicKeyValue()));
			
			// The digest is placed in a separate OctetString, whose content is copied into ski
			// before encoding.
			ski.copy(keyIdentifier);
			
			byte[] skiBytes = ski.encode();

			ext = new Extension("Extension");		
			ext.getExtnID().setValue(Identifiers.id_ce_subjectKeyIdentifier);
			ext.getCritical().setValue(Boolean.FALSE);
			ext.setExtValue(skiBytes);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return ext;
	}

    /**
     * 将extValue为null或空字节数组的扩展删除
     * @param exts
     */
    protected void cleanNullExtension(Extensions exts){
    	// Extensions keep their original order, and the contents of exts are then replaced in
    	// place, so callers holding exts see the filtered list.
    	Extensions newExts = new Extensions();
    	for(int i=0;i<exts.getComponentCount();i++){
    		Extension ext = (Extension)exts.getComponent(i);
    		// Both a null value and a zero-length array count as empty and are dropped.
    		if(ext.getExtnValue().getValue() == null ||
    				Arrays.equals((byte[])ext.getExtnValue().getValue(), new byte[0])){
    			//空扩展，跳过
    			continue;
    		}
    		newExts.addComponent(ext);
    	}
    	exts.clearComponents();
    	exts.copy(newExts);
    }
    
    /**
     * 移除指定扩展
     * @param exts
     * @param extOID
     */
    public static void removeExtension(Extensions exts,ObjectIdentifier extOID){
    	//移除指定扩展
    	Extensions newExts = new Extensions();
    	// Entries are iterated from the copy because exts is emptied before the loop refills it.
    	newExts.copy(exts);
    	
    	exts.clearComponents();
    	for(int i=0;i<newExts.getComponentCount();i++){
    		Extension ext = newExts.getExtension(i);
    		// Every extension with a matching ID is dropped, duplicates included; the others keep
    		// their order.
    		if(ext.getExtnID().equals(extOID)){
    			continue;
    		}else{
    			exts.addComponent(ext);
    		}
    	}   	
    }
    
}
