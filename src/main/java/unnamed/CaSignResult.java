package unnamed;

/**
 * A signature made by the CA service: the Base64 signature and the signer's Base64 certificate.
 */
public class CaSignResult {
    private String sign;
    private String cert;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }
}
