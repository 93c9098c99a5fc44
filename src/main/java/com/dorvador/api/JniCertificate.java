/*
 * A single native that reads a certificate detail for a context, with an int choosing the detail.
 */
package com.dorvador.api;

import java.io.Serializable;

/**
 * 描述：证书接口
 */
class JniCertificate implements Serializable {

    protected native Result GetCertificateInfo(long ctx, int info);
}
