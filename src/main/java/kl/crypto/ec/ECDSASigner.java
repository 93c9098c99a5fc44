/*
 * ECDSA over prime curves. Signing hashes the data with a named JCA digest and cuts the digest to
 * the curve order's length. It then draws a nonce k in [1, n-1] and computes r = x(kG) mod n and s
 * = k⁻¹(e + d·r) mod n. Verification checks that r and s lie in range, then computes u1·G + u2·Q
 * in one interleaved pass and compares its x coordinate mod n with r. Keys of other classes are
 * rebuilt from their encoded form.
 */
package kl.crypto.ec;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

import kl.crypto.ec.math.FpNafMultiplier;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;

public class ECDSASigner {
    public static final BigInteger ZERO = BigInteger.valueOf(0);
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public static final BigInteger TWO = BigInteger.valueOf(2);
    public static final BigInteger THREE = BigInteger.valueOf(3);
    public static final BigInteger FOUR = BigInteger.valueOf(4);
    
    /**
     * Shared by every signature made with this instance, as the source of each nonce k.
     */
    SecureRandom random = new SecureRandom();
    
    public BigInteger[] generateSignatureWithDigest( PrivateKey privateKey,
            byte[] dataToSign, String sDigestAlg ) throws Exception {
        
        BigInteger[] signature;
        
        byte[] digestResult = digest( dataToSign, sDigestAlg );
        
        signature = generateSignatureWithoutDigest( privateKey, digestResult );
        
        return signature;
    }
    
    public BigInteger[] generateSignatureWithoutDigest( PrivateKey privateKey,
            byte[] digestResult ) throws Exception {
        BigInteger[] signature = new BigInteger[2];
        
        KoalEcPrivateKey priv;
        if ( privateKey instanceof KoalEcPrivateKey )
            priv = (KoalEcPrivateKey) privateKey;
        else
            priv = KoalEcPrivateKey.createInstance( privateKey.getEncoded() );
        
        BigInteger n = priv.getParams().getOrder();
        BigInteger e = calculateE( n, digestResult );
        BigInteger r;
        BigInteger s;
        // retry with a new k until both r and s are non-zero
        do {
            BigInteger k;
            do {
                do {
                    // Yields a value in [0, 2^bitLength − 1]; the loop rejects 0 and anything ≥ n,
                    // leaving k in [1, n-1].
                    k = new BigInteger( n.bitLength(), random );
                } while ( k.equals(ZERO) || k.compareTo(n) >= 0 );
                
                ECPoint p =
                        new FpNafMultiplier().multiply( priv.getParams().getGenerator(),
                        k, priv.getParams() );
                BigInteger x1 = p.getAffineX();
                
                // r = 0 gives a signature that the range check in verifySignatureWithoutDigest
                // rejects, so a new k is drawn.
                r = x1.mod(n);
            } while ( r.equals(ZERO) );
            
            BigInteger d = priv.getS();
            // k is non-zero and below n, so the inverse exists whenever n is prime, as it is for
            // the standard curve orders.
            BigInteger kInverse = k.modInverse( n );
            
            // s = 0 is retried because verification must invert s.
            s = kInverse.multiply( e.add( d.multiply(r) ) ).mod( n );
        } while ( s.equals( ZERO) );
        
        signature[0] = r;
        signature[1] = s;
        
        return signature;
    }
    
    public boolean verifySignatureWithDigest( PublicKey publicKey,
            byte[] dataToVerify, BigInteger r, BigInteger s,
            String sDigestAlg ) throws Exception {
        boolean ret;
        
        byte[] digestResult = digest( dataToVerify, sDigestAlg );
        
        ret = verifySignatureWithoutDigest( publicKey, digestResult, r, s );
        
        return ret;
    }
    
    public boolean verifySignatureWithoutDigest( PublicKey publicKey,
            byte[] dataToVerify, BigInteger r, BigInteger s ) throws Exception{
        KoalEcPublicKey pb;
        if (publicKey instanceof KoalEcPublicKey)
            pb = (KoalEcPublicKey) publicKey;
        else
            pb = KoalEcPublicKey.createInstance( publicKey.getEncoded() );
        
        BigInteger n = pb.getParams().getOrder();
        
        BigInteger e = calculateE( n, dataToVerify );
        
        // Checked before modInverse, since s = 0 would make it throw ArithmeticException rather
        // than return false.
        if ( !( ( r.compareTo( ONE ) >= 0 ) &&
                ( r.compareTo( n ) < 0 ) &&
                ( s.compareTo( ONE ) >= 0 ) &&
                ( s.compareTo( n ) < 0 ) ) ) {
            return false;
        }
        
        BigInteger c = s.modInverse( n );
        
        BigInteger u1 = e.multiply(c).mod(n);
        
        BigInteger u2 = r.multiply(c).mod(n);
        
        BigInteger x = implShamirsTrick( pb.getParams().getGenerator(),
                u1, pb.getW(), u2, pb.getParams() ).getAffineX();

        if ( x.mod(n).equals(r) )
            return true;
        else
            return false;
    }
    
    protected BigInteger calculateE( BigInteger n, byte[] dataToSign )
    {
        // The digest is used whole when the order has more bits than it. Otherwise it keeps the
        // leading bitLength/8 bytes. SHA-1 (160 bits) with a 256-bit order is used whole; SHA-512
        // (512 bits) with a 256-bit order keeps 32 bytes.
        if ( n.bitLength() > dataToSign.length * 8 )
        {
            return new BigInteger( 1, dataToSign );
        }
        else
        {
            byte[] trunc = new byte[n.bitLength()/8];
            System.arraycopy( dataToSign, 0, trunc, 0, trunc.length );
            return new BigInteger( 1, trunc );
        }
    }
    
    protected static ECPoint implShamirsTrick( ECPoint P, BigInteger k,
        ECPoint Q, BigInteger l, ECParameterSpec spec )
    {
        // Computes k·P + l·Q by scanning the bits of both scalars from the top: double, then add
        // P+Q, P or Q as the bits say. With k=5 (101) and l=3 (011) it goes P, then 2P+Q, then
        // 4P+2Q+(P+Q) = 5P+3Q.
        int x = Math.max( k.bitLength(), l.bitLength() );
        FpNafMultiplier addOper = new FpNafMultiplier();
        // P+Q is computed once, so a position where both bits are set costs a single addition.
        ECPoint succ = addOper.add( P, Q, spec );
        ECPoint R = ECPoint.POINT_INFINITY;
        for( int i = x - 1; i >= 0; --i )
        {
            R = addOper.twice( R, spec );
            if ( k.testBit( i ) )
            {
                if ( l.testBit( i ) )
                {
                    R = addOper.add( R, succ, spec );
                }
                else
                {
                    R = addOper.add( R, P, spec );
                }
            }
            else if ( l.testBit( i ) )
            {
                R = addOper.add( R, Q, spec );
            }
        }

        return R;
    }

    protected byte[] digest( byte[] messageToDigest, String sDigestAlg )
    throws NoSuchAlgorithmException {
        byte[] digestResult;
        
        // The name is a JCA algorithm such as "SHA-1"; an unknown name throws
        // NoSuchAlgorithmException.
        MessageDigest md = MessageDigest.getInstance( sDigestAlg );
        
        md.update( messageToDigest );
        
        digestResult = md.digest();
        
        return digestResult;
    }
    
    
}
