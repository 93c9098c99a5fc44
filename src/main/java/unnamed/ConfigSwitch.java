/*
 * Holds two app-wide flags that both start true until a caller turns them off. Each is volatile,
 * so a change made on one thread is seen by readers on other threads without locking.
 */
package unnamed;

/**
 * App-wide switches: mock locations refused, formatted dates cached.
 */
public class ConfigSwitch {
    private volatile boolean mockDisabled = true;
    private volatile boolean dateCacheEnabled = true;

    public boolean isMockDisabled() {
        return mockDisabled;
    }

    public void setMockDisabled(boolean mockDisabled) {
        this.mockDisabled = mockDisabled;
    }

    public boolean isDateCacheEnabled() {
        return dateCacheEnabled;
    }

    public void setDateCacheEnabled(boolean dateCacheEnabled) {
        this.dateCacheEnabled = dateCacheEnabled;
    }
}
