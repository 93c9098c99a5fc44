/*
 * Holds a major and a minor version byte and prints them as "major.minor"; for example, 1 and 2
 * give "1.2".
 */
package kl.certdevice.bean;

/**
 * 版本号（主版本、次版本）
 */
public class Version {
    private byte major;
    private byte minor;

    public byte getMajor() {
        return major;
    }

    public void setMajor(byte major) {
        this.major = major;
    }

    public byte getMinor() {
        return minor;
    }

    public void setMinor(byte minor) {
        this.minor = minor;
    }

    @Override
    public String toString() {
        // Bytes are signed, so a stored 200 prints as -56.
        return major + "." + minor;
    }
}
