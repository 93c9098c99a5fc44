/*
 * Describes one download by its source URL, a name and a target File, plus byte counters and a
 * finished flag that callers update as the transfer runs. The three-argument constructor fixes
 * url, name and file. The no-argument constructor leaves them null, and no setters exist to change
 * them later.
 */
package unnamed;

import java.io.File;

public final class DownloadTask {
    private long totalBytes;
    private long bytesDone;
    private String url;
    private String name;
    
    private File file;

    private boolean finished;
    
    public DownloadTask(){
    }
    
    public DownloadTask(String url, String name,File file){
        this.url = url;
        this.name = name;
        this.file = file;
    }
    
    public final String getUrl() {
        return this.url;
    }

    public final File getFile() {
        return this.file;
    }

    public final long getBytesDone() {
        return this.bytesDone;
    }

    public final void setBytesDone(long bytesDone) {
        this.bytesDone = bytesDone;
    }

    public final long getTotalBytes() {
        return this.totalBytes;
    }

    public final void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }
}
