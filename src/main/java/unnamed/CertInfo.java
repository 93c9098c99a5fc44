package unnamed;

/**
 * The certificate the CA service holds: serial, the holder's id (bfz) and validity dates.
 */
public class CertInfo {
    private String certSn;
    private String bfz;
    private String begin;
    private String end;

    public String getCertSn() {
        return certSn;
    }

    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }

    public String getBfz() {
        return bfz;
    }

    public void setBfz(String bfz) {
        this.bfz = bfz;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
