/*
 * Models the PKCS#5 PBKDF2 parameters and runs the PBKDF2 derivation itself. derive takes the
 * explicitly specified salt and picks HMAC-SHA1 or HMAC-SHA256 from prf. It then iterates HMAC
 * keyed by the password to fill a fixed 64-byte output, one block at a time.
 */
package kl.security.pki.pkcs5;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.AlgorithmIdentifier;

/**
 *  [PKCS5]
 *  PBKDF2-params ::= SEQUENCE {
 *   salt SaltChoice,
 *   iterationCount INTEGER,
 *   keyLength INTEGER OPTIONAL,
 *   prf AlgorithmIdentifier  -- "prf" for "pseudo-random function."
 *        -- The default is algid-hmacWithSHA1
 *  }
 *  
 *  SaltChoice ::= CHOICE {
 *   specified OCTET STRING,
 *   otherSource AlgorithmIdentifier
 *  }
 */
public class PBKDF2Params extends Sequence
{
    private SaltChoice salt;
    private AsnInteger iterationCount;
    private AsnInteger keyLength;
    private AlgorithmIdentifier prf;
    	
    public PBKDF2Params()
    {
        salt = new SaltChoice("salt");
        addComponent (salt);
        iterationCount = new AsnInteger("iterationCount");
        addComponent (iterationCount);
        keyLength = new AsnInteger("keyLength");
        keyLength.setOptional(true);
        addComponent (keyLength);
        prf = new AlgorithmIdentifier("prf");
        // An absent prf algorithm decodes to HMAC-SHA1.
        prf.getAlgorithm().setDefaultValue(Identifiers.hmacWithSHA1.getValue());
        addComponent (prf);
    }
    
    public PBKDF2Params (String id)
    {
        this();
        setIdentifier(id);
    }

    public SaltChoice getSalt() { return salt; }
    
    public AsnInteger getIterationCount() { return iterationCount; }
    
    public AsnInteger getKeyLength() { return keyLength; }

    public AlgorithmIdentifier getPrf() { return prf; }

    /**
     * Always returns 64 bytes whatever keyLength holds, and callers take a prefix. Only the
     * specified salt is read, never otherSource.
     */
    public byte [] derive (byte [] password) throws Exception
    {
        String algName = null;
        byte [] salt = (byte [])this.salt.getSpecified().getValue();
    		
        byte [] output = new byte[64];
    		
        // A null OID value is treated as HMAC-SHA1, matching the default set in the constructor.
        if (prf.getAlgorithm().getValue() == null || prf.getAlgorithm().equals (Identifiers.hmacWithSHA1)) {
            algName = "HMacSHA1";
        }
        else if (prf.getAlgorithm().equals (Identifiers.hmacWithSHA256)) {
            algName = "HMacSHA256";
        }
    		
        Mac hMac = Mac.getInstance(algName);
        int hLen = hMac.getMacLength();
    		
        SecretKeySpec keySpec = new SecretKeySpec (password, algName);
    		
        // This is the number of HMAC blocks, rounded up. SHA-1 has hLen 20, so 64/20 = 3 with
        // remainder 4, giving 4 blocks. SHA-256 has hLen 32, giving exactly 2 blocks.
        int l = (output.length / hLen) + ((output.length % hLen) == 0 ? 0 : 1);	

        for (int i=0; i<l; i++) {

            // XOR of all U values forms block i of the output
            byte [] DU = new byte[hLen];

            int c = iterationCount.getIntValue();
            byte [] U = null;
    			
            for (int k=0; k<c; k++) {

                // The first U is HMAC(password, salt || INT(i+1)), where the block index is a
                // 4-byte big-endian counter starting at 1. Later rounds hash the previous U.
                if (k == 0) {
                    U = new byte [salt.length + 4];
                    System.arraycopy(salt, 0, U, 0, salt.length);
                    U[salt.length + 0] = (byte)(((i+1) >> 24));
                    U[salt.length + 1] = (byte)(((i+1) >> 16));
                    U[salt.length + 2] = (byte)(((i+1) >> 8));
                    U[salt.length + 3] = (byte)(((i+1) >> 0));
                }
                hMac.init (keySpec);
                U = hMac.doFinal (U);

                for (int j=0; j<hLen; j++)
                    DU[j] = (byte)(DU[j] ^ U[j]);
            }

            // Full blocks copy hLen bytes and the last block copies only the remainder, e.g. 64 -
            // 3*20 = 4 bytes for SHA-1.
            System.arraycopy(DU, 0, output, i * hLen, (i < l-1) ? hLen : output.length - i * hLen);
        }

        return output;
    }
}
