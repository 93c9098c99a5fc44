package kl.security.pki.x509;

import kl.security.asn1.SequenceOf;

/**
 * (javabc X509) <br>
 * 功能：X.509扩展项CRL分布点 <br>
 * 说明：- <br>
 * 原文：-
 */
public class CRLDistributionPoints extends SequenceOf {

    public CRLDistributionPoints() {
	this.setComponentClass(DistributionPoint.class);
	// At least one DistributionPoint is required by the minimum size.
	this.setMinimumSize(1);
    }

    public CRLDistributionPoints(String identifier) {
	this();
	setIdentifier(identifier);
    }

}
