/*
 * Accumulates the results of one scan root: a running file count and byte total, plus the largest
 * files and directories kept in two bounded queues of the same capacity. Scanning code feeds it
 * through addFile and addDirectory; reset clears everything for reuse, after which markStart must
 * be called again.
 */
package unnamed;

import android.os.SystemClock;

import java.io.File;

public class FileScanResult {
    protected static final String LOG_TAG = "FileScanTask";
    /**
     * elapsedRealtime taken at markStart; 0 before that and after reset.
     */
    protected long scanStartTime = 0;
    protected int fileCount = 0;
    protected long totalSize = 0;

    protected final File root;
    final BoundedPriorityQueue<FileInfo> largestFiles;
    final BoundedPriorityQueue<FileInfo> largestDirs;
    protected final int capacity;

    public FileScanResult(File root, int capacity) {
        this.root = root;
        this.largestFiles = new BoundedPriorityQueue<>(capacity);
        this.largestDirs = new BoundedPriorityQueue<>(capacity);
        this.capacity = capacity;
    }

    public void markStart() {
        scanStartTime = SystemClock.elapsedRealtime();
    }

    public BoundedPriorityQueue<FileInfo> getLargestFiles() {
        return largestFiles;
    }

    public BoundedPriorityQueue<FileInfo> getLargestDirs() {
        return largestDirs;
    }

    public void addFile(FileInfo fileInfo) {
        if (fileInfo == null) {
            return;
        }

        ++fileCount;
        totalSize += fileInfo.fileSize;
        // A zero or negative capacity skips ranking while the count and total still update; the
        // queues themselves clamp capacity to at least 1.
        if (capacity > 0) {
            largestFiles.offer(fileInfo);
        }
    }

    public void addDirectory(DirectoryInfo dir) {
        if (dir == null) {
            return;
        }

        if (capacity > 0) {
            largestDirs.offer(dir);
        }
    }

    public File getRoot() {
        return root;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void reset() {
        fileCount = 0;
        totalSize = 0;
        scanStartTime = 0;
        if (largestFiles != null) {
            largestFiles.getQueue().clear();
        }
        if (largestDirs != null) {
            largestDirs.getQueue().clear();
        }
        //require invoke markStart
    }
}
