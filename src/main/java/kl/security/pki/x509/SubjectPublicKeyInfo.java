/*
 * Models the algorithm-plus-key-bits pair that wraps a public key and converts it to and from
 * java.security.PublicKey. setPublicKeyValue(PublicKey) fills it from a Java key, taking EC and
 * RSA keys apart through their X.509 encoding and copy. getPublicKey goes the other way: EC and
 * SM2 algorithms go to ECKeyCreator, and all others go to the RSA KeyFactory. copy gives EC and
 * SM2 algorithms special handling of the curve parameters.
 */
package kl.security.pki.x509;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;

import kl.security.asn1.AsnObject;
import kl.security.asn1.BitString;
import kl.security.asn1.DecodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;
import kl.security.ec.asn1.x962.ECParameters;
import kl.security.ec.asn1.x962.Parameters;
import kl.security.ec.util.ECKeyCreator;
import kl.security.gb.OldIdentifiers;

/**
 ASN.1 structure that represents public key information:
 <pre>
 SubjectPublicKeyInfo ::= SEQUENCE {
 algorithm       AlgorithmIdentifier,
 subjectPublicKey    BIT STRING }
 </pre>
 */
public class SubjectPublicKeyInfo
        extends Sequence
{

    /**
     * AlgorithmIdentifier
     */
    private AsymmetricKeyAlgorithmIdentifier mAlgorithm =
            new AsymmetricKeyAlgorithmIdentifier("algorithm");

    /**
     * Subject Public Key
     */
    private BitString mSubjectPublicKey;

    /**
     Default constructor.
     */
    public SubjectPublicKeyInfo()
    {
        super();

        // Components are added in the order algorithm, then subjectPublicKey, which is the order
        // of the SEQUENCE above.
        addComponent(mAlgorithm);

        mSubjectPublicKey = new BitString("subjectPublicKey");
        addComponent(mSubjectPublicKey);
    }


    /**
     Constructor with identifier.

     @param ident Identifier
     */
    public SubjectPublicKeyInfo(String ident)
    {
        this();
        setIdentifier(ident);
    }


    /**
     Accessor.
     */
    public AlgorithmIdentifier getAlgorithm()
    {
        return mAlgorithm;
    }


    /**
     Set Public Key Value.  Should be a BIT STRING encoded by a
     derived class (i.e. RSAPublicKey).
     */
    public void setPublicKeyValue(byte[] pubKey)
    {
        // The bytes become the BIT STRING value as given, and the algorithm identifier is left
        // untouched.
        mSubjectPublicKey.setValue(pubKey);
    }
    public void setPublicKeyValue(PublicKey pubKey)
    {
        // A Java public key's standard encoding is a complete SubjectPublicKeyInfo, so EC and RSA
        // keys are decoded into a temporary and passed to copy. A DecodeException is printed and
        // leaves this object unchanged.
        if(pubKey instanceof ECPublicKey || pubKey.getAlgorithm().equals("RSA")){
        	try {
        		SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo("pubkeyinfo");
				spki.decode(pubKey.getEncoded());
				copy(spki);
			} catch (DecodeException e) {
				e.printStackTrace();
			}
        	
        }else {
        // For any other key type, the full getEncoded() output is stored as the key bits and the
        // algorithm identifier stays as it was.
        mSubjectPublicKey.setValue(pubKey.getEncoded());
        }
    }


    /**
     Get Public Key Value.  Should be a BIT STRING encoded by a
     derived class (i.e. RSAPublicKey).
     */
    public Object getPublicKeyValue()
    {
        return mSubjectPublicKey.getValue();
    }


    /**
     Set algorithm identifier values.
     */
    public void setAlgorithmIdentifierValues(
            ObjectIdentifier alg,
            AsnObject params)
    {
        mAlgorithm.getAlgorithm().copy(alg);
        mAlgorithm.getParameters().setActual(params);
    }
    public PublicKey getPublicKey() {
        // EC/SM2 algorithms go through ECKeyCreator, everything else is treated as RSA
        PublicKey pk;
        // Eight algorithm OIDs select the EC path: the generic EC OID, the gb and OldIdentifiers
        // SM2 variants, and id_bwips_crypto_ecc_curve_curve. That path re-encodes a fresh
        // structure with the same algorithm and key bits, which must be a byte array, and hands it
        // to ECKeyCreator.
        if(mAlgorithm.getAlgorithm().equals(kl.security.pki.ecc.Identifiers.id_ec_public_key)
        		|| mAlgorithm.getAlgorithm().equals(kl.security.gb.Identifiers.id_cn_gmj_algo_sm2) 
        		|| mAlgorithm.getAlgorithm().equals(OldIdentifiers.id_cn_gmj_algo_sm2)
        		|| mAlgorithm.getAlgorithm().equals(kl.security.gb.Identifiers.id_cn_gmj_algo_sm2_sign) 
        		|| mAlgorithm.getAlgorithm().equals(OldIdentifiers.id_cn_gmj_algo_sm2_sign)
        		|| mAlgorithm.getAlgorithm().equals(kl.security.gb.Identifiers.id_bwips_crypto_ecc_curve_curve)
        		|| mAlgorithm.getAlgorithm().equals(kl.security.gb.Identifiers.id_cn_gmj_algo_sm2_enc)
        		|| mAlgorithm.getAlgorithm().equals(OldIdentifiers.id_cn_gmj_algo_sm2_enc)){
            SubjectPublicKeyInfo ecpub = new SubjectPublicKeyInfo();
            ecpub.getAlgorithm().copy(mAlgorithm);
            ecpub.setPublicKeyValue((byte[])mSubjectPublicKey.getValue());

      	try {
				pk = ECKeyCreator.createECPublicKey(ecpub.encode());
			} catch (Exception e) {
				throw new IllegalArgumentException("密钥格式错误: " + e.getMessage(), e);
			}
      	}else {
      	        try {
      	            // Use the SubjectPublicKeyInfo structure directly
      	            X509EncodedKeySpec keySpec = 
      	                new X509EncodedKeySpec(encode());
      	            
      	            // All other algorithms give this object's own encoding to the RSA KeyFactory;
      	            // a key it cannot parse ends in the IllegalArgumentException below.
      	            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      	            
      	            pk =  keyFactory.generatePublic(keySpec);
      	        } catch (Exception e) {
      	            throw new IllegalArgumentException("密钥格式错误: " + e.getMessage(), e);
      	        }
      	}
        

        return pk;
    }
    
    public void copy(SubjectPublicKeyInfo s) {
    	// For these seven OIDs, the algorithm OID is copied and the parameters are rebuilt
    	// according to their kind. If the parameters are none of the three kinds handled, only the
    	// OID is taken and the key bits stay as they were.
    	if(s.getAlgorithm().getAlgorithm().equals(kl.security.pki.ecc.Identifiers.id_ec_public_key)
        		|| s.getAlgorithm().getAlgorithm().equals(kl.security.gb.Identifiers.id_cn_gmj_algo_sm2) 
        		|| s.getAlgorithm().getAlgorithm().equals(OldIdentifiers.id_cn_gmj_algo_sm2)
        		|| s.getAlgorithm().getAlgorithm().equals(kl.security.gb.Identifiers.id_cn_gmj_algo_sm2_sign) 
        		|| s.getAlgorithm().getAlgorithm().equals(OldIdentifiers.id_cn_gmj_algo_sm2_sign)
        		|| s.getAlgorithm().getAlgorithm().equals(kl.security.gb.Identifiers.id_cn_gmj_algo_sm2_enc)
        		|| s.getAlgorithm().getAlgorithm().equals(OldIdentifiers.id_cn_gmj_algo_sm2_enc)){
    		mAlgorithm.getAlgorithm().copy(s.getAlgorithm().getAlgorithm());
    		if(s.getAlgorithm().getParameters().getActual() instanceof Parameters) {
    			mAlgorithm.getParameters().setActual(s.getAlgorithm().getParameters().getActual());
    			mSubjectPublicKey.copy(s.mSubjectPublicKey);
    			
        		} else if(s.getAlgorithm().getParameters().getActual() instanceof ObjectIdentifier) {
        			Parameters ps = new Parameters();
        			// A named-curve OID is wrapped by selecting the namedCurve choice of a new
        			// Parameters; the curve OID object itself, not the Parameters, then becomes
        			// the actual parameter.
        			ps.setActual(ps.getNamedCurve());
        			ps.getNamedCurve().copy(s.getAlgorithm().getParameters().getActual());
        			mAlgorithm.getParameters().setActual(ps.getNamedCurve());
            		mSubjectPublicKey.copy(s.mSubjectPublicKey);
        		} else if(s.getAlgorithm().getParameters().getActual() instanceof ECParameters) {
        			Parameters ps = new Parameters();
        			// Explicit ECParameters are copied into the ecParameters choice, and that
        			// choice's value becomes the actual parameter.
        			ps.setActual(ps.getEcParameters());
        			ps.getEcParameters().copy(s.getAlgorithm().getParameters().getActual());
        			mAlgorithm.getParameters().setActual(ps.getActual());
            		mSubjectPublicKey.copy(s.mSubjectPublicKey);
        			
        		}
    	}
    	else {
    		// For RSA and other algorithms, the parameters are cleared before the superclass copy
    		// runs.
    		mAlgorithm.getParameters().setActual(null);
    		super.copy(s);
    	}
    }
}
