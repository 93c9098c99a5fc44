package kl.certdevice.bean;

/**
 * 设备信息
 */
public class DeviceInfo {
    /**
     * 版本信息
     */
    private byte majorVersion;
    private byte minorVersion;
    /**
     * 设备厂商信息
     */
    private byte[] manufacturer = new byte[64];
    /**
     * 设备签发者
     */
    private byte[] issuer = new byte[64];
    /**
     * 标签
     */
    private byte[] label = new byte[32];
    /**
     * 序列号
     */
    private byte[] serialNumber = new byte[32];

    /**
     * 设备硬件版本
     */
    private byte hWMajorVersion;
    private byte hWMinorVersion;
    /**
     * 设备固件版本
     */
    private byte firmwareMajorVersion;
    private byte firmwareMinorVersion;
    /**
     * 支持的对称算法
     */
    private int algSymCap;
    /**
     * 支持的非对称算法
     */
    private int algAsymCap;
    /**
     * 支持的杂凑算法
     */
    private int algHashCap;
    /**
     * 设备认证使用的算法
     */
    private int devAuthAlgId;
    private int totalSpace;
    private int freeSpace;
    /**
     * 保留
     */
    private byte[] reserved = new byte[64];

    public byte getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(byte majorVersion) {
        this.majorVersion = majorVersion;
    }

    public byte getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(byte minorVersion) {
        this.minorVersion = minorVersion;
    }

    public Version getMainVersion() {
        Version v = new Version();
        v.setMajor(getMajorVersion());
        v.setMinor(getMinorVersion());
        return v;
    }

    public byte[] getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(byte[] manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturerToString() {
        byte[] bs = getManufacturer();
        return unwrapSpecialCharsToString(bs);
    }

    public byte[] getIssuer() {
        return issuer;
    }

    public void setIssuer(byte[] issuer) {
        this.issuer = issuer;
    }

    public String getIssuerToString() {
        byte[] bs = getIssuer();
        return unwrapSpecialCharsToString(bs);
    }

    public byte[] getLabel() {
        return label;
    }

    public void setLabel(byte[] label) {
        this.label = label;
    }

    public String getLabelToString() {
        byte[] bs = getLabel();
        return unwrapSpecialCharsToString(bs);
    }

    public byte[] getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(byte[] serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumberToString() {
        byte[] bs = getSerialNumber();
        return unwrapSpecialCharsToString(bs);
    }
    
    public byte gethWMajorVersion() {
        return hWMajorVersion;
    }

    public void sethWMajorVersion(byte hWMajorVersion) {
        this.hWMajorVersion = hWMajorVersion;
    }

    public byte gethWMinorVersion() {
        return hWMinorVersion;
    }

    public void sethWMinorVersion(byte hWMinorVersion) {
        this.hWMinorVersion = hWMinorVersion;
    }

    public Version gethWVersion() {
        Version v = new Version();
        v.setMajor(gethWMajorVersion());
        v.setMinor(gethWMinorVersion());
        return v;
    }

    public byte getFirmwareMajorVersion() {
        return firmwareMajorVersion;
    }

    public void setFirmwareMajorVersion(byte firmwareMajorVersion) {
        this.firmwareMajorVersion = firmwareMajorVersion;
    }

    public byte getFirmwareMinorVersion() {
        return firmwareMinorVersion;
    }

    public void setFirmwareMinorVersion(byte firmwareMinorVersion) {
        this.firmwareMinorVersion = firmwareMinorVersion;
    }

    public Version getFirmwareVersion() {
        Version v = new Version();
        v.setMajor(getFirmwareMajorVersion());
        v.setMinor(getFirmwareMinorVersion());
        return v;
    }

    public int getAlgSymCap() {
        return algSymCap;
    }

    public void setAlgSymCap(int algSymCap) {
        this.algSymCap = algSymCap;
    }

    public int getAlgAsymCap() {
        return algAsymCap;
    }

    public void setAlgAsymCap(int algAsymCap) {
        this.algAsymCap = algAsymCap;
    }

    public int getAlgHashCap() {
        return algHashCap;
    }

    public void setAlgHashCap(int algHashCap) {
        this.algHashCap = algHashCap;
    }

    public int getDevAuthAlgId() {
        return devAuthAlgId;
    }

    public void setDevAuthAlgId(int devAuthAlgId) {
        this.devAuthAlgId = devAuthAlgId;
    }

    public int getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(int totalSpace) {
        this.totalSpace = totalSpace;
    }

    public int getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(int freeSpace) {
        this.freeSpace = freeSpace;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    private String unwrapSpecialCharsToString(byte[] bs) {
        if (null == bs || bs.length < 1) {
            return "";
        }
        String str = new String(bs);
        String nullStr = "\u0000";
        if(str.contains(nullStr)) {
            int index = str.indexOf(nullStr);
            return str.substring(0, index);
        }
        return str;
        
    }
}
