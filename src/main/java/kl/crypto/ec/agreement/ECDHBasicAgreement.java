package kl.crypto.ec.agreement;

/**
 * Plain EC Diffie-Hellman (IEEE P1363): the shared value is the x coordinate of d·Q. Bouncy
 * Castle's agreement.
 */
public class ECDHBasicAgreement extends org.bouncycastle.crypto.agreement.ECDHBasicAgreement {
}
