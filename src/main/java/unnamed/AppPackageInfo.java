package unnamed;

/**
 * One installed app as the EMM app list reports it. Figures the phone does not tell are "-1".
 */
public class AppPackageInfo {
    public String packageName;
    public String name;
    public String versionName;
    public int versionCode;
    /** Bytes of the app's package file. */
    public long size;
    public long firstInstallTime;
    public long lastUpdateTime;
    public String developer;
    /** Milliseconds in the foreground over the last day. */
    public String runningTime = "-1";
    public String powerConsumption = "-1";
    public String exceptionCount = "-1";
    public String simSendFlow = "-1";
    public String simRecvFlow = "-1";
    public String wifiSendFlow = "-1";
    public String wifiRecvFlow = "-1";
}
