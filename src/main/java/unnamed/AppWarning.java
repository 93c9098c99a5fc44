package unnamed;

/**
 * One app warning of an app strategy (a rule the EMM server set that an app broke).
 */
public class AppWarning {
    public String strategyName;
    public String itemStrategyName;
    public String name;
    public int versionCode;
    public String versionName;
    public String publicKey;
    public String behaviorTime;
    public int level;
    public int warnClass;
    public int index;
    public int strategyResult;
}
