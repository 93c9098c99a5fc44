/*
 * Holds the mutable state of one download: a status code, a time, the total and finished byte
 * counts, a percent, an error, a done flag and a progress listener. Each field is written through
 * a plain setter with no checks. Only status, percent, error and callback have getters, so time,
 * length and finished are visible only through toString.
 */
package unnamed;

public final class DownloadStatus {

    private int status;
    private long time;
    private long length;
    private long finished;
    private int percent;
    private com.obvivex.sdk.exception.DownloadException error;
    private boolean done;
    private ProgressListener callback;
    

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setLength(long length) {
        this.length = length;
    }

    public final void setFinished(long finished) {
        this.finished = finished;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Returns the stored DownloadException widened to Exception, or null until setError has been
     * called.
     */
    public final Exception getError() {
        return this.error;
    }

    public final void setError(com.obvivex.sdk.exception.DownloadException error) {
        this.error = error;
    }
    
    public final ProgressListener getCallback() {
        return this.callback;
    }
    
    public final void setCallback(ProgressListener callback) {
        this.callback = callback;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NQDownloadStatus{status=");
        sb.append(this.status);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", length=");
        sb.append(this.length);
        sb.append(", finished=");
        sb.append(this.finished);
        sb.append(", percent=");
        sb.append(this.percent);
        sb.append('}');
        return sb.toString();
    }
}
