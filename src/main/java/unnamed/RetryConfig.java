/*
 * Holds a retry limit that starts at 10 and a backoff that starts at 1 (1 << 0), with methods to
 * restore the limit or set the backoff to 3.
 */
package unnamed;

public final class RetryConfig {

    private int retryLimit = 10;
    private int backoff = 1 << 0;

    public final int getRetryLimit() {
        return this.retryLimit;
    }

    public final void resetRetryLimit() {
        this.retryLimit = 10;
    }

    public final int getBackoff() {
        return this.backoff;
    }

    public final void useSlowBackoff() {
        this.backoff = 3;
    }
}
