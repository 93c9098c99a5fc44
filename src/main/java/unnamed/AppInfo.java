package unnamed;

/**
 * The running app's start time and signed-in user id.
 */
public class AppInfo {
    private volatile long startTime;
    private volatile String userId;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
